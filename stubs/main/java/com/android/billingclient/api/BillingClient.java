/* Stand-in for Google Play Billing (stubs/, see README): only the members this app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects at once and answers on the main looper, as the real client does. Every product asked
 * for is found (its id as title, a plain price). A purchase flow ends cancelled (unpaid) unless a
 * test has called {@link #answerNextPurchaseWith(int)}.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing in this stub. In Play Billing the builder's build() throws unless this was
         * called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without checking that a listener was set. The Play Billing builder throws when it
         * is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static int nextPurchaseResponse = BillingResponseCode.USER_CANCELED;

    /** For tests only: how the next purchase flow ends (OK pays, anything else does not). */
    public static void answerNextPurchaseWith(int responseCode) {
        nextPurchaseResponse = responseCode;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private final List<Purchase> owned = new ArrayList<>();
    private boolean ready;
    private int tokens;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId));
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * Opens no purchase screen in this stub. The outcome is whatever answerNextPurchaseWith set,
     * and the real client instead shows the Play purchase flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = nextPurchaseResponse;
        nextPurchaseResponse = BillingResponseCode.USER_CANCELED;
        List<Purchase> purchases = null;
        if (code == BillingResponseCode.OK) {
            purchases = new ArrayList<>();
            for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParams) {
                Purchase purchase = new Purchase(p.productDetails.productId + "-token-" + (++tokens));
                purchases.add(purchase);
                owned.add(purchase);
            }
        }
        List<Purchase> answer = purchases;
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(code), answer));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean found = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        int code = found ? BillingResponseCode.OK : BillingResponseCode.ERROR;
        main.post(() -> consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> copy = new ArrayList<>(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), copy));
    }
}
