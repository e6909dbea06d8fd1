package app.DALVELIA;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.IabResult;

/**
 * Once billing is set up, asks which subscriptions the user owns.
 */
class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    final PurchaseSubscription purchaseSubscription;

    SetupFinishedListener(PurchaseSubscription purchaseSubscription) {
        this.purchaseSubscription = purchaseSubscription;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            purchaseSubscription.alert("Problem setting up in-app billing: " + result);
            return;
        }
        purchaseSubscription.mHelper.queryInventoryAsync(purchaseSubscription.mGotInventoryListener);
    }
}
