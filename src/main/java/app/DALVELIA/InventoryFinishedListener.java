/*
 * Handles the end of the billing inventory query for PurchaseSubscription. On success, a
 * subscription purchase that passes verifyDeveloperPayload is stored through keepPurchase and
 * marks the screen as subscribed; a missing or unverified purchase changes nothing. Whatever the
 * outcome, it then sends the IsPurchasedQueryCompleted broadcast.
 */
package app.DALVELIA;

import android.content.Intent;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.IabResult;
import app.DALVELIA.billing.subscribe.Inventory;
import app.DALVELIA.billing.subscribe.Purchase;

/**
 * Keeps an owned subscription, then tells PurchaseSubscription the query is over.
 */
class InventoryFinishedListener implements IabHelper.QueryInventoryFinishedListener {

    final PurchaseSubscription purchaseSubscription;

    InventoryFinishedListener(PurchaseSubscription purchaseSubscription) {
        this.purchaseSubscription = purchaseSubscription;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isSuccess()) {
            Purchase loPurchase = inventory.getPurchase(PurchaseSubscription.SKU_SUBSCRIPTION);
            if (loPurchase != null && purchaseSubscription.verifyDeveloperPayload(loPurchase)) {
                PurchaseSubscription.keepPurchase(purchaseSubscription.moSharedPreferenceManager, loPurchase);
                purchaseSubscription.mbIsSubscribed = true;
            }
        }
        // Sent on failure too, so whatever listens for it always hears once the query ends;
        // setPackage limits delivery to this app.
        purchaseSubscription.sendBroadcast(new Intent("IsPurchasedQueryCompleted").setPackage(purchaseSubscription.getPackageName()));
    }
}
