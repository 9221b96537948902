// Stand-in for Play Billing's com.android.billingclient.api.BillingResult (billing does not
// resolve here). Only getResponseCode() is called by the app.
package com.android.billingclient.api;

/**
 * No getDebugMessage(), unlike Play Billing's BillingResult.
 */
public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
