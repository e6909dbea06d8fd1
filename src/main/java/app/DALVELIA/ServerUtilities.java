package app.DALVELIA;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Records whether this device's push registration is known to the server.
 */
public final class ServerUtilities {

    static void register(Context context, String registrationId) {
        GCMRegistrar.setRegisteredOnServer(context, true);
    }

    static void unregister(Context context, String registrationId) {
        GCMRegistrar.setRegisteredOnServer(context, false);
    }
}
