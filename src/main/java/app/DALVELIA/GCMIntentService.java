/*
 * Receives Google Cloud Messaging callbacks; only registration and unregistration do any work. On
 * registration it saves the id as the device token and registers it with the server through
 * ServerUtilities, ignoring any exception. On unregistration it tells the server only if
 * GCMRegistrar reports the device as registered there.
 */
package app.DALVELIA;

import android.content.Context;
import android.content.Intent;

import app.DALVELIA.managers.SharedPreferenceManager;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class GCMIntentService extends GCMBaseIntentService {

    SharedPreferenceManager moSharedPreferenceManager = null;

    public GCMIntentService() {
        // The sender id is passed to the base service.
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {
    }

    @Override
    protected void onMessage(Context ctx, Intent loMessage) {
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        moSharedPreferenceManager = new SharedPreferenceManager(context);
        moSharedPreferenceManager.setDeviceToken(registrationId);
        // The token is saved before the server call, so a failed server registration still leaves
        // the id stored on the device.
        try {
            ServerUtilities.register(context, registrationId);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, registrationId);
        }
    }

}
