package sdk.platform.android.unity;

import android.app.Activity;

/**
 * Shows a Unity interstitial the way a rewarded ad is shown (load, then show); the game is not told
 * how it ends.
 */
public class ShowUnityInterstitialAd {
    private final ShowUnityRewardedAd ad = new ShowUnityRewardedAd();

    public void DisplayInterstitialAd(Activity activity, String placementId) {
        // One no-op stands for both outcomes, since the game is not told how an interstitial ends.
        Runnable nothing = () -> { };
        ad.DisplayRewardedAd(placementId, activity, nothing, nothing);
    }
}
