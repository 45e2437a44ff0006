/* Stand-in for Google Play Billing (stubs/, see README): only the members this app calls. */
package com.android.billingclient.api;

/** A product as the stand-in store lists it: its id as title and a plain price. */
public class ProductDetails {
    public static class OneTimePurchaseOfferDetails {
        public String getPriceCurrencyCode() {
            return "USD";
        }

        /**
         * Fixed here; Play returns the store price.
         */
        public String getFormattedPrice() {
            return "$0.99";
        }
    }

    final String productId;
    private final OneTimePurchaseOfferDetails offer = new OneTimePurchaseOfferDetails();

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }
}
