// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (old SkuDetails API;
// billing does not resolve here). Only what the app calls: newBuilder(context).setListener(..)
// .enablePendingPurchases().build(), startConnection, isReady, querySkuDetailsAsync,
// launchBillingFlow, acknowledgePurchase, endConnection and the BillingResponseCode constants.
//
// It answers UNPAID: the connection succeeds, no product is known and no purchase ever happens
// on its own. launchBillingFlow only records the request (as if the user left the sheet open).
// Every callback is posted to the main Looper, as Play Billing delivers them.
//
// Test-only hooks, BillingClient.Testing:
//   addProduct(sku, type, price)  a product that querySkuDetailsAsync then reports
//                                 (type "inapp" or "subs", matched with the query's type)
//   deliverPurchase(token)        posts a PURCHASED, unacknowledged purchase to the
//                                 PurchasesUpdatedListener of every connected client
//   launchedSkus()                skus passed to launchBillingFlow, oldest first
//   acknowledgedTokens()          purchase tokens passed to acknowledgePurchase, oldest first
//   answerWith(code)              later querySkuDetailsAsync and launchBillingFlow calls answer
//                                 this response code (no products) instead of OK
//   reset()                       forgets all of the above
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    /**
     * Only some of Play Billing's response codes are here; USER_CANCELED, SERVICE_UNAVAILABLE,
     * ERROR and ITEM_NOT_OWNED are absent, so code that compares against them does not compile
     * against this stub.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    private static final Object LOCK = new Object();
    private static final List<SkuDetails> PRODUCTS = new ArrayList<>();
    private static final List<BillingClient> CONNECTED = new ArrayList<>();
    private static final List<String> LAUNCHED = new ArrayList<>();
    private static final List<String> ACKNOWLEDGED = new ArrayList<>();
    private static int answer = BillingResponseCode.OK;


    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;
    private volatile boolean ended;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * This stub never calls onBillingServiceDisconnected, whereas Play Billing calls it when the
     * connection to the billing service is lost.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (ended) {
                    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED));
                    return;
                }
                ready = true;
                synchronized (LOCK) {
                    if (!CONNECTED.contains(BillingClient.this)) {
                        CONNECTED.add(BillingClient.this);
                    }
                }
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        final int code;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            synchronized (LOCK) {
                code = answer;
                for (SkuDetails details : code == BillingResponseCode.OK ? PRODUCTS : new ArrayList<SkuDetails>()) {
                    if (params.type.equals(details.getType()) && params.skus.contains(details.getSku())) {
                        found.add(details);
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(code), found);
            }
        });
    }

    /**
     * The activity is ignored here, whereas Play Billing shows its purchase flow over that
     * activity.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        synchronized (LOCK) {
            if (answer != BillingResponseCode.OK) {
                return new BillingResult(answer);
            }
            LAUNCHED.add(params.skuDetails.getSku());
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        final int code;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            code = BillingResponseCode.OK;
            synchronized (LOCK) {
                ACKNOWLEDGED.add(params.purchaseToken);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
            }
        });
    }

    public void endConnection() {
        ended = true;
        ready = false;
        synchronized (LOCK) {
            CONNECTED.remove(this);
        }
    }

    /** Test-only hooks; nothing in the app calls them. */
    public static final class Testing {
        private Testing() {
        }

        public static void addProduct(String sku, String type, String price) {
            synchronized (LOCK) {
                PRODUCTS.add(new SkuDetails(sku, type, price));
            }
        }

        public static void deliverPurchase(String purchaseToken) {
            final List<BillingClient> clients;
            synchronized (LOCK) {
                clients = new ArrayList<>(CONNECTED);
            }
            final List<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(purchaseToken, Purchase.PurchaseState.PURCHASED, false));
            post(new Runnable() {
                @Override
                public void run() {
                    for (BillingClient client : clients) {
                        if (client.ready) {
                            client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
                        }
                    }
                }
            });
        }

        public static List<String> launchedSkus() {
            synchronized (LOCK) {
                return new ArrayList<>(LAUNCHED);
            }
        }

        public static List<String> acknowledgedTokens() {
            synchronized (LOCK) {
                return new ArrayList<>(ACKNOWLEDGED);
            }
        }

        public static void answerWith(int responseCode) {
            synchronized (LOCK) {
                answer = responseCode;
            }
        }

        public static void reset() {
            synchronized (LOCK) {
                answer = BillingResponseCode.OK;
                PRODUCTS.clear();
                CONNECTED.clear();
                LAUNCHED.clear();
                ACKNOWLEDGED.clear();
            }
        }
    }
}
