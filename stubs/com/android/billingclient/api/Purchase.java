// Stand-in for Play Billing's Purchase (the billing 3 form, with getSku()). Only made by
// BillingClient for a product a test set paid with BillingClient.setTestPurchase.
package com.android.billingclient.api;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;

    Purchase(String sku, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Always false here; in Play Billing it tells whether the purchase was acknowledged.
     */
    public boolean isAcknowledged() {
        return false;
    }
}
