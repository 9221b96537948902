// Stand-in for Play Billing's com.android.billingclient.api.SkuDetails. The app reads getSku()
// and getPrice(). Only a test makes one, through BillingClient.Testing.addProduct.
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;

    SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Public in Play Billing, but package-private in this stub.
     */
    String getType() {
        return type;
    }
}
