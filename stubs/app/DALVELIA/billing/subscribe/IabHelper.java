// Stand-in for the in-app billing helper IabHelper: no billing service is contacted; it answers UNPAID
// (no purchases) unless a test has put a purchase in it with grantPurchase. Listeners are called at once.
package app.DALVELIA.billing.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    private static final Map<String, Purchase> GRANTED = new LinkedHashMap<>();

    private boolean disposed;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Only tests call this: grants a purchase (keyed by sku); null clears all granted purchases. */
    public static void grantPurchase(Purchase p) {
        synchronized (GRANTED) {
            if (p == null) {
                GRANTED.clear();
            } else {
                GRANTED.put(p.getSku(), p);
            }
        }
    }

    public void enableDebugLogging(boolean enable) {
        checkNotDisposed();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (listener != null) {
            // Reports success at once, while the billing library's IabHelper binds to the billing
            // service and reports from its connection callback.
            listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
        }
    }

    public boolean subscriptionsSupported() {
        checkNotDisposed();
        return true;
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        Purchase purchase;
        synchronized (GRANTED) {
            purchase = GRANTED.get(sku);
        }
        if (listener == null) {
            return;
        }
        if (purchase != null) {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(3, "Billing service unavailable on device."), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        checkNotDisposed();
        return false;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        Inventory inventory = new Inventory();
        synchronized (GRANTED) {
            for (Purchase p : GRANTED.values()) {
                inventory.addPurchase(p);
            }
        }
        if (listener != null) {
            // Calls the listener at once on the calling thread, while the library's helper queries
            // on a background thread and posts the result.
            listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
        }
    }

    public void dispose() {
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of.");
        }
    }
}
