package app.DALVELIA;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.IabResult;

class SetupFinishedListener2 implements IabHelper.OnIabSetupFinishedListener {

    final Expiration expiration;

    SetupFinishedListener2(Expiration expiration) {
        this.expiration = expiration;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            expiration.alert("Problem setting up in-app billing: " + result);
        }
    }
}
