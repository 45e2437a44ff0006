/*
 * Wraps Google Play Billing for one-time in-app products as a process-wide singleton. init builds
 * the BillingClient with a purchase listener and starts its connection. getProductDetails and
 * getProductMoneyPackDetails then query prices and give each actor its id, its price and a
 * runnable that opens the purchase flow. Purchase results come back through the listener, which
 * reports success, cancel or failure to the current actor and consumes each newly bought item.
 * onResumeInAppPurchase repeats the consume step for unacknowledged purchases. Every method reads
 * the shared client and current actor, so init must run before the others.
 */
package sdk.platform.android.inapppurchase;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import core.sdk.platform.IInAppPurchaseActor;
import core.sdk.platform.IInAppPurchaseController;

import java.util.ArrayList;
import java.util.List;

import sdk.platform.android.BaseAndroidLauncher;

public class InAppPurchaseUtils implements IInAppPurchaseController {
    /**
     * Static, so one client serves every method; it stays null until initInAppPurchase builds it
     * and is set back to null when the service disconnects.
     */
    private static BillingClient billingClient;
    private static InAppPurchaseUtils inAppPurchaseUtils;
    /**
     * Receives purchase outcomes from the listener built in initInAppPurchase. It is set by
     * getProductDetails or, for packs, when a pack's purchase runnable runs, and stays null until
     * one of those happens.
     */
    private  IInAppPurchaseActor actor = null;
    /**
     * Lazily creates the single instance on the first call; later calls return that same object.
     */
    public static InAppPurchaseUtils getSharedInstance() {
        if (inAppPurchaseUtils == null) {
            inAppPurchaseUtils = new InAppPurchaseUtils();
        }
        return inAppPurchaseUtils;
    }

    public void init() {
        initInAppPurchase();
    }

    /**
     * Any exception while building the client or starting the connection is caught and dropped, so
     * the caller gets no signal of failure.
     */
    public void initInAppPurchase() {
        try {
            final Activity activity = BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance);

            PurchasesUpdatedListener purchasesUpdatedListener =
                    new PurchasesUpdatedListener() {

                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                            // Only an OK result with a non-null list counts as success. Each item
                            // that is PURCHASED and not yet acknowledged is reported to the
                            // current actor and then consumed, so pending or already handled
                            // purchases are skipped.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                                            !purchase.isAcknowledged()) {
                                        actor.eventPurchaseComplete("token");
                                        verifyPayment(purchase);
                                    }
                                }
                            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                                // Handle an error caused by a user cancelling the purchase flow.
                                actor.eventPurchaseUserCancel();
                            } else {
                                // Every code other than OK and USER_CANCELED, and an OK with a
                                // null list, is reported to the actor as a failure.
                                actor.eventPurchaseFail();
                            }
                        }
                    };

            // enablePendingPurchases lets the library accept pending payments; those arrive in a
            // non-PURCHASED state and are skipped by the check above.
            billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdatedListener)
                    .build();
            connectToGooglePlayBilling();
        } catch (Exception ex) {

        }
    }
    /**
     * Assumes billingClient is non-null; if it is null, the call fails inside the try and no
     * connection attempt is made.
     */
    public void connectToGooglePlayBilling() {
        try {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // On disconnect the old client is closed if it is still ready, and the shared
                    // field is cleared before connect is called again.
                    if (billingClient != null) {
                        if (billingClient.isReady()) {
                            billingClient.endConnection();
                        }
                        billingClient = null;
                    }
                    connectToGooglePlayBilling();
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Products are queried when a purchase button asks for them; a query made here
                    // had no button to answer and failed on it.
                }
            });
        } catch (Exception ex) {

        }
    }
    /**
     * Consumes the purchase by its token so the same one-time product can be bought again. Success
     * only logs and shows a toast, and a non-OK result is ignored.
     */
    public void verifyPayment(Purchase purchase) {
        try {
            final Activity activity = BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance);

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            billingClient.consumeAsync(ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build(), (billingResult, s) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    Log.d("TestA2d","Item consumed");
                    Toast.makeText(activity, "Consumed!", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Queries the single hard-coded product. When details come back OK, the actor gets the product
     * id, a display price and a runnable that opens the Play purchase sheet. The actor is stored
     * first so that results from that flow reach it.
     */
    @Override
    public void getProductDetails(IInAppPurchaseActor actor) {
        try {
            this.actor =actor;
            final List<String> productIds = new ArrayList<String>();
            // Used only to pass the id to actor.init; the query below sets the same id separately,
            // so both must be changed together.
            productIds.add("purchase_no_ads");

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId("purchase_no_ads")
                                                    .setProductType(BillingClient.ProductType.INAPP)
                                                    .build()))
                            .build();

            final Activity activity = BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance);

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        final TextView textView = new TextView(activity);
                        Button options = new Button(activity);

                        // Takes the first returned detail, since only one product was requested.
                        ProductDetails itemInfo = list.get(0);
                        // For VND prices, a fixed symbol is removed from the formatted price and
                        // another suffix is appended; other currencies pass the formatted price
                        // unchanged.
                        if(itemInfo.getOneTimePurchaseOfferDetails().getPriceCurrencyCode().equals("VND") )
                        {
                            actor.init( productIds.get(0),itemInfo.getOneTimePurchaseOfferDetails().getFormattedPrice().toString().replace("\u20ab","").concat(" \u0111"));
                        }else{
                            actor.init( productIds.get(0),itemInfo.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        }
                        // The runnable is not run here; the actor holds it and starts the flow
                        // when it chooses. The outcome arrives later through the purchase
                        // listener, not through launchBillingFlow's return value.
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                BillingResult billingResult =
                                        billingClient.launchBillingFlow(
                                                activity,
                                                BillingFlowParams.newBuilder()
                                                        .setProductDetailsParamsList(
                                                                ImmutableList.of(
                                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                                .setProductDetails(itemInfo)
                                                                                .build()
                                                                )
                                                        )
                                                        .build()
                                        );
                            }
                        };
                        actor.setRunnableAfterButtonClick(runnable);

                        textView.setText(itemInfo.getTitle());

                        options.setText(itemInfo.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        options.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runnable.run();
                            }
                        });
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Queries several products in one request and pairs the results with productIds and actors by
     * position. actors needs at least as many entries as productIds, and the returned details are
     * taken in that same order.
     */
    @Override
    public void getProductMoneyPackDetails(final List<String> productIds, IInAppPurchaseActor[] actors) {
        try {
            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of();
            final ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<QueryProductDetailsParams.Product>();
            for (String productId : productIds) {
                // Each id becomes an INAPP product entry, in the order of productIds.
                list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
            }

            productList = ImmutableList.copyOf(list);
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    productList)
                            .build();



            final Activity activity = BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance);

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        final TextView textView = new TextView(activity);
                        Button options = new Button(activity);

                        // Example: ids [a, b] with actors [x, y] give x.init(a, price of list[0])
                        // and y.init(b, price of list[1]).
                        for(int i=0; i< productIds.size();i++){
                            ProductDetails itemInfo = list.get(i);

                            System.out.println("itemInfo"+itemInfo);
                            if(itemInfo.getOneTimePurchaseOfferDetails().getPriceCurrencyCode().equals("VND") )
                            {
                                // Unlike the single-product path, this VND branch removes a
                                // two-character sequence before appending the suffix.
                                actors[i].init( productIds.get(i),itemInfo.getOneTimePurchaseOfferDetails().getFormattedPrice().toString().replace("\u00a0\u20ab","").concat(" \u0111"));
                            }else{
                                actors[i].init( productIds.get(i),itemInfo.getOneTimePurchaseOfferDetails().getFormattedPrice());
                            }
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    BillingResult billingResult =
                                            billingClient.launchBillingFlow(
                                                    activity,
                                                    BillingFlowParams.newBuilder()
                                                            .setProductDetailsParamsList(
                                                                    ImmutableList.of(
                                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                                    .setProductDetails(itemInfo)
                                                                                    .build()
                                                                    )
                                                            )
                                                            .build()
                                            );
                                }
                            };
                            // Copies the loop index so the anonymous runnable captures a final
                            // value.
                            final int finalI = i;
                            actors[i].setRunnableAfterButtonClick(new Runnable() {
                                @Override
                                public void run() {
                                    runnable.run();
                                    // Makes the tapped pack's actor current so the purchase
                                    // listener reports this flow's outcome to it.
                                    actor =actors[finalI];
                                }
                            });

                            textView.setText(itemInfo.getTitle());

                            options.setText(itemInfo.getOneTimePurchaseOfferDetails().getFormattedPrice());
                            options.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    runnable.run();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Rechecks owned INAPP purchases and consumes each one that is PURCHASED and unacknowledged.
     * Unlike the purchase listener, it notifies no actor.
     */
    @Override
    public void onResumeInAppPurchase() {
        try {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                for (Purchase purchase : list) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                                            !purchase.isAcknowledged()) {
                                        verifyPayment(purchase);
                                    }
                                }
                            }
                        }
                    }
            );
        } catch (Exception ex) {

        }
    }

}
