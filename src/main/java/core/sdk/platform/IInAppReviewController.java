package core.sdk.platform;

/**
 * The store's in-app review; fallback runs when the review flow cannot be launched.
 */
public interface IInAppReviewController {
    /**
     * Nothing else reports a failed launch, so any alternative has to live in fallback.
     */
    void showInAppReview(Runnable fallback);
}
