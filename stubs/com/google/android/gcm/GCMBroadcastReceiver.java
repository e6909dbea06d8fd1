// Stand-in for the GCM client library's GCMBroadcastReceiver: hands each GCM broadcast it gets to
// the app's own GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        // This starts the service directly with no wake lock, unlike the GCM library's receiver.
        context.startService(intent);
    }
}
