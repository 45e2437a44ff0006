/*
 * Platform-side purchase service that fills actors with product details and is told when the app
 * resumes.
 */
package core.sdk.platform;

import java.util.List;

public interface IInAppPurchaseController {
    void getProductDetails(IInAppPurchaseActor inAppPurchaseActor);
    void getProductMoneyPackDetails(List<String> productIds, IInAppPurchaseActor[] inAppPurchaseActors);
    void onResumeInAppPurchase();
}
