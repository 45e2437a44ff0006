/*
 * Chains a Unity ad load into a show for one placement and reports the outcome back to the game.
 * Each ending posts a runnable to the libGDX render thread. A failed load, a failed show, or a
 * finish other than COMPLETED posts onFailed, and only a COMPLETED finish posts onRewarded. The
 * show-start and click callbacks do nothing.
 */
package sdk.platform.android.unity;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads a Unity rewarded ad and shows it once it has loaded. onRewarded runs once, on the render
 * thread, when the ad is watched to the end; onFailed runs once otherwise.
 */
public class ShowUnityRewardedAd {

    public void DisplayRewardedAd(String placementId, final Activity activity, final Runnable onRewarded, final Runnable onFailed) {
        UnityAds.load(placementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The show starts only after a successful load, and it uses the placement id that
                // the load callback reports.
                UnityAds.show(activity, placementId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        Gdx.app.postRunnable(onFailed);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // A SKIPPED finish ends up here too and counts as a failure, so a skipped
                        // ad gives no reward.
                        Gdx.app.postRunnable(state == UnityAds.UnityAdsShowCompletionState.COMPLETED ? onRewarded : onFailed);
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Gdx.app.postRunnable(onFailed);
            }
        });
    }
}
