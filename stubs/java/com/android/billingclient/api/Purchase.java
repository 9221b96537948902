// Stand-in for Play Billing's com.android.billingclient.api.Purchase. The app reads
// getPurchaseState(), isAcknowledged() and getPurchaseToken(). Only a test makes one, through
// BillingClient.Testing.deliverPurchase.
package com.android.billingclient.api;

public final class Purchase {

    /**
     * Only PURCHASED is defined here; Play Billing also has UNSPECIFIED_STATE (0) and PENDING (2).
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    Purchase(String purchaseToken, int purchaseState, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
