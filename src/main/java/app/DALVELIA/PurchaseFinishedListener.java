/*
 * Ends a PurchaseSubscription buy flow: a failure shows the result and leaves the screen open for
 * another try, while success stores the purchase, sets mbIsSubscribed, then closes the screen and
 * starts Splash.
 */
package app.DALVELIA;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.IabResult;
import app.DALVELIA.billing.subscribe.Purchase;

/**
 * A failed purchase is shown in an alert; a good one is kept and the app goes on to Splash.
 */
class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    final PurchaseSubscription purchaseSubscription;

    PurchaseFinishedListener(PurchaseSubscription purchaseSubscription) {
        this.purchaseSubscription = purchaseSubscription;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            purchaseSubscription.alert("Error purchasing: " + result);
            // Returning here keeps a failed result from ever being stored as a purchase.
            return;
        }
        PurchaseSubscription.keepPurchase(purchaseSubscription.moSharedPreferenceManager, purchase);
        purchaseSubscription.mbIsSubscribed = true;
        purchaseSubscription.finish();
        purchaseSubscription.startSplash();
    }
}
