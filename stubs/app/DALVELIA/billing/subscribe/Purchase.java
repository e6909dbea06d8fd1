// Stand-in for the in-app billing helper's Purchase: one purchase record (sku, token, state, payload).
package app.DALVELIA.billing.subscribe;

public class Purchase {
    private final String sku;
    private final String token;
    private final int purchaseState;
    private final String developerPayload;

    public Purchase(String sku, String token, int purchaseState, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
