/*
 * Ends the renewal flow started from Expiration, storing the purchase with the same keepPurchase
 * that PurchaseSubscription uses.
 */
package app.DALVELIA;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.IabResult;
import app.DALVELIA.billing.subscribe.Purchase;
import app.DALVELIA.managers.AppManager;
import app.DALVELIA.managers.PreferenceManager;

/**
 * A renewed subscription is kept, the expiry is cleared and the app goes Home; a failure is shown
 * in an alert.
 */
class PurchaseFinishedListener2 implements IabHelper.OnIabPurchaseFinishedListener {

    final Expiration expiration;

    PurchaseFinishedListener2(Expiration expiration) {
        this.expiration = expiration;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            expiration.alert("Error purchasing: " + result);
            return;
        }
        PurchaseSubscription.keepPurchase(expiration.moSharedPreferenceManager, purchase);
        // A fresh PreferenceManager is loaded before the change and saved after it, so the other
        // stored values keep what was already saved.
        PreferenceManager loPreferenceManager = new PreferenceManager(expiration);
        loPreferenceManager.loadPreference();
        loPreferenceManager.setExpirationNotificationSent(false);
        loPreferenceManager.savePreference();
        ((AppGlobalVariables) expiration.getApplicationContext()).mbIsExpired = false;
        // AppManager.saveSettingsInWatcher runs after the flag is cleared, so it is called with
        // the renewed state already in place.
        AppManager.saveSettingsInWatcher(expiration, false);
        expiration.startHome();
    }
}
