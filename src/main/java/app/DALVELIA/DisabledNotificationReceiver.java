/*
 * Closes the DisabledNotification screen it was built with on any broadcast it receives; which
 * broadcasts reach it is set wherever it gets registered.
 */
package app.DALVELIA;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The watcher's "normal" broadcast closes the notification.
 */
class DisabledNotificationReceiver extends BroadcastReceiver {

    final DisabledNotification disabledNotification;

    DisabledNotificationReceiver(DisabledNotification disabledNotification) {
        this.disabledNotification = disabledNotification;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        disabledNotification.finish();
    }
}
