package core.sdk.platform;

import com.game.Config;

/**
 * When ads may be shown: an interstitial at most once every Config.SHOW_INTERSTITIALADS_COUNTDOWN
 * milliseconds, rewarded ads whenever ads are on. The checks run on the render thread and the
 * update on the UI thread.
 */
public class AdsRemoteConfigData {
    private final boolean isAdsOn;
    /**
     * Volatile so a time written on the UI thread is seen by the render thread. It starts at 0, so
     * the first check passes whenever ads are on.
     */
    private volatile long lastTimeShowInterstitial;

    public AdsRemoteConfigData(boolean isAdsOn) {
        this.isAdsOn = isAdsOn;
    }

    public boolean checkValidToShowInterstitial() {
        // With a 30000 ms countdown and a show at time t, this stays false until t + 30000.
        return isAdsOn && System.currentTimeMillis() - lastTimeShowInterstitial >= Config.SHOW_INTERSTITIALADS_COUNTDOWN;
    }

    public void updateWhenShowInterstitial() {
        lastTimeShowInterstitial = System.currentTimeMillis();
    }

    public boolean checkValidToShowReward() {
        return isAdsOn;
    }
}
