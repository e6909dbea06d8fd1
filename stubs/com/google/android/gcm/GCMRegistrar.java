// Stand-in for the GCM client library's GCMRegistrar: keeps the registration state in the app's
// SharedPreferences and sends the registration request intent; no push service answers it here.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage("com.google.android.gsf");
        intent.putExtra("sender", String.join(",", senderIds));
        try {
            context.startService(intent);
        } catch (SecurityException | IllegalStateException e) {
            // Nothing can answer the request here.
        }
    }

    public static String getRegistrationId(Context context) {
        // The GCM library also returns an empty string when the app version has changed since the
        // id was stored; this stub never checks the version.
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    public static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    public static boolean isRegisteredOnServer(Context context) {
        // The flag never expires here, unlike the GCM library's on-server flag.
        return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
