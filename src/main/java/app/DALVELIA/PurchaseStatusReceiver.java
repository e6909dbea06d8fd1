/*
 * Handles the end of the purchase query for PurchaseSubscription by reading the stored purchased
 * flag rather than anything in the broadcast. A purchaser's screen closes and Splash starts;
 * otherwise the screen builds its purchase layout only now, with the custom title, and fills in
 * the shared fields the rest of PurchaseSubscription uses.
 */
package app.DALVELIA;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

/**
 * After the purchase query: a subscriber goes on to Splash, anyone else sees the purchase screen.
 */
class PurchaseStatusReceiver extends BroadcastReceiver {

    final PurchaseSubscription purchaseSubscription;

    PurchaseStatusReceiver(PurchaseSubscription purchaseSubscription) {
        this.purchaseSubscription = purchaseSubscription;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (purchaseSubscription.moSharedPreferenceManager.getIsPurchased()) {
            purchaseSubscription.finish();
            purchaseSubscription.startSplash();
        } else {
            purchaseSubscription.setContentView(R.layout.purchase_subscription);
            // The title layout can be applied only after the content view is set and only if the
            // custom title feature was requested earlier.
            purchaseSubscription.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
            // moAppGlobalVariables and moTvTitle are filled only on this branch, so they stay
            // unset when a purchaser goes straight to Splash.
            purchaseSubscription.moAppGlobalVariables = (AppGlobalVariables) purchaseSubscription.getApplicationContext();
            purchaseSubscription.moTvTitle = (TextView) purchaseSubscription.findViewById(R.id.tvTitle);
            purchaseSubscription.moTvTitle.setText(purchaseSubscription.getString(R.string.TITLE_PURCHASE_SUBSCRIPTION));
            purchaseSubscription.moTvTitle.setTypeface(purchaseSubscription.moAppGlobalVariables.getTitleBarFont());
        }
    }
}
