/*
 * Wraps the Play Core review API in two steps. initInAppReview creates a ReviewManager and
 * asynchronously requests a ReviewInfo. showInAppReview later uses the manager and reviewInfo
 * fields to launch the review flow on the launcher activity. Init must therefore run first, and
 * its request must have succeeded before a show does anything.
 */
package sdk.platform.android;

import android.content.Context;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.raltebex.skip10.AndroidLauncher;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import core.sdk.platform.IInAppReviewController;

public class InAppReviewUtils extends AndroidApplication implements IInAppReviewController {
    public static InAppReviewUtils inAppReviewUtils;

    public ReviewManager manager;
    public ReviewInfo reviewInfo = null;

    public static InAppReviewUtils getSharedInstance() {
        if (inAppReviewUtils == null) {
            inAppReviewUtils = new InAppReviewUtils();
        }

        return inAppReviewUtils;
    }

    public void init(Context context) {
        initInAppReview(context);
    }

    public void initInAppReview(Context context) {
        manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // On failure reviewInfo stays null, which makes later showInAppReview calls return
                // silently.
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                }
            }
        });
    }

    @Override
    public void showInAppReview(final Runnable fallback) {
        // While the request is pending or has failed, reviewInfo is null and the call returns
        // without launching anything or running the fallback.
        if (reviewInfo != null) {
            // The flow is launched on the activity taken from the launcher's static instance, not
            // on this object.
            Task<Void> flow = manager.launchReviewFlow(AndroidLauncher.getActivity(AndroidLauncher.instance), reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // The flow has finished; if it failed, show the fallback dialog instead.
                    if(!task.isSuccessful()) {
                        // Runs only when a launched flow reports failure; fallback is invoked
                        // without a null check.
                        fallback.run();
                    }
                }
            });
        }
    }

}
