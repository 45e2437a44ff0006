/*
 * Callback target for one purchasable product, set up with its id and name and then told how a
 * purchase ended.
 */
package core.sdk.platform;

public interface IInAppPurchaseActor {
    void init(final String productId,final String productName);
    void eventPurchaseComplete(final String response);
    void eventPurchaseFail();
    void eventPurchaseUserCancel();
    void setRunnableAfterButtonClick(Runnable runnable);
}
