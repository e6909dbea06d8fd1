/*
 * Dispatches on the alarm intent's action. An expiring code marks the stored disable request as no
 * longer valid, and a subscription alarm starts a subscription check on a background thread; any
 * other action is ignored.
 */
package app.DALVELIA.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.DALVELIA.managers.RequestManager;
import app.DALVELIA.managers.SubscriptionManager;

/**
 * Receives the alarms AppAlarmManager sets: a disable request's code expiring, and the periodic
 * subscription check.
 */
public class AppAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AppAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("code_expiration_alarm".equals(intent.getAction())) {
            // The stored request is loaded first so that only its validity flag changes before it
            // is saved back and committed.
            RequestManager loRequestManager = new RequestManager(context);
            loRequestManager.loadDisableRequest();
            loRequestManager.setCodeValid(false);
            loRequestManager.saveDisableRequest();
            loRequestManager.commit();
        } else if ("subscription_alarm".equals(intent.getAction())) {
            // The check talks to the web service, so it runs off the main thread.
            new SubscriptionCheckThread(context).start();
        }
    }

    /**
     * Holds the receiver's context so the check can build its SubscriptionManager off the main
     * thread; TAG is passed along as the caller's label.
     */
    class SubscriptionCheckThread extends Thread {
        final Context moContext;

        SubscriptionCheckThread(Context context) {
            moContext = context;
        }

        public void run() {
            new SubscriptionManager(moContext).checkSubscription(TAG);
        }
    }
}
