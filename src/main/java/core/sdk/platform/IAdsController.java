package core.sdk.platform;

/**
 * Interstitial, rewarded and banner ads. A rewarded ad runs its success runnable only when it has
 * been watched to the end, and its fail runnable otherwise.
 */
public interface IAdsController {
    boolean isNetworkConnected();

    void showInterstitialAds();

    void forceShowInterstitialAds();

    boolean checkAdsInterstitialAvailable();

    boolean checkAdsRewardAvailable();

    /**
     * The Unity rewarded implementation posts both runnables to the render thread.
     */
    void showRewardedAds(Runnable runnableSuccess, Runnable runnableFail);

    void forceShowRewardedAds(Runnable runnableSuccess, Runnable runnableFail);

    void showBannerPlayingAd(Runnable runnable);

    void hideBannerPlayingAd();

    void showBannerMenuAd(Runnable onLoadSuccess);

    void hideBannerMenuAd();

    void onResumeBannerAd();

    void onPauseBannerAd();

    void onDestroyBannerAd();
}
