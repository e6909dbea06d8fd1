// Stand-in for the in-app billing helper's Inventory: the purchases known to the billing stand-in, by sku.
package app.DALVELIA.billing.subscribe;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
