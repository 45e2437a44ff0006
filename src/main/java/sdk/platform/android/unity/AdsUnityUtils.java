/*
 * Shows Unity interstitial and rewarded ads behind the shared IAdsController interface, as a
 * lazily created singleton. init starts the Unity Ads SDK with the configured game id and creates
 * one display helper for each ad kind. The show methods check that the helper exists and that the
 * shared remote config allows a show, unless forced, then post the display to the UI thread. A
 * refused rewarded show still runs the caller's fail callback on the UI thread.
 */
package sdk.platform.android.unity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.unity3d.ads.UnityAds;

import core.sdk.platform.IAdsController;
import core.sdk.platform.PlatformProxy;

import sdk.platform.android.BaseAndroidLauncher;

public class AdsUnityUtils extends AndroidApplication implements IAdsController {
    public static AdsUnityUtils adsUtils;


    private ShowUnityInterstitialAd mInterstitialAd;
    private ShowUnityRewardedAd mRewardedAd;

    public static AdsUnityUtils getSharedInstance() {
        if (adsUtils == null) {
            adsUtils = new AdsUnityUtils();
        }
        return adsUtils;
    }

    /**
     * Must run before any show call; until then both helpers are null, availability checks return
     * false and every show is refused.
     */
    public void init(Context context) {
        // initializing Unity Ads
        UnityAds.initialize(context, AdsUnityConfig.UNITY_PROJECT_ID);
        loadInterstitialAds(context);
        loadRewardAds(context);

    }

    @Override
    public boolean isNetworkConnected() {
        // True only when an active network exists and reports itself connected; a null active
        // network gives false.
        ConnectivityManager cm = (ConnectivityManager) BaseAndroidLauncher.instance.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Only creates a fresh helper through initInterstitialAds, replacing any earlier one; nothing
     * is preloaded here.
     */
    public void loadInterstitialAds(Context context) {
        initInterstitialAds(context);
    }

    public void initInterstitialAds(Context context) {
        mInterstitialAd = new ShowUnityInterstitialAd();
    }

    @Override
    public void forceShowInterstitialAds() {
        // Both no-argument entry points use the COMPLETE_GAME placement; the forced one skips the
        // remote-config check.
        showInterstitialAds(true, "COMPLETE_GAME");
    }

    @Override
    public void showInterstitialAds() {
        showInterstitialAds(false, "COMPLETE_GAME");
    }


    public void forceShowInterstitialAds(String placementId) {
        showInterstitialAds(true, placementId);
    }

    public void showInterstitialAds(String placementId) {
        showInterstitialAds(false, placementId);
    }

    public void showInterstitialAds(boolean isForce, final String placementId) {
        // A show needs the helper plus either remote-config approval or isForce. For example, a
        // forced call still shows when the config refuses, while an unforced one only logs.
        if (mInterstitialAd != null && (checkAdsInterstitialAvailable() || isForce)) {
            Log.d("TAG", "Will show ad.");
            final Activity activityContext = BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mInterstitialAd.DisplayInterstitialAd(activityContext, placementId);
                    // Each display is reported to the shared remote config data right after the
                    // display call, on the UI thread.
                    PlatformProxy.getInstance().adsRemoteConfigData.updateWhenShowInterstitial();
                }
            });
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Needs both the helper and checkValidToShowInterstitial to pass; remote-config approval alone
     * gives false.
     */
    @Override
    public boolean checkAdsInterstitialAvailable() {
        if (mInterstitialAd != null) {
            if (PlatformProxy.getInstance().adsRemoteConfigData.checkValidToShowInterstitial()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    public void loadRewardAds(Context context) {
        initRewardAds(context);

    }

    public void initRewardAds(Context context) {
        mRewardedAd = new ShowUnityRewardedAd();
    }


    @Override
    public boolean checkAdsRewardAvailable() {
        if (mRewardedAd != null) {
            return PlatformProxy.getInstance().adsRemoteConfigData.checkValidToShowReward();
        } else {
            return false;
        }

    }





    @Override
    public void showRewardedAds(final Runnable runnableSuccess,final Runnable runnableFail) {
        // Default rewarded placement for both interface methods; isShowForce decides whether the
        // availability check is skipped.
        showRewardedAds("REWARD_XCOMPLETE_GAME", runnableSuccess, runnableFail,false);
    }

    @Override
    public void forceShowRewardedAds(final Runnable runnableSuccess,final Runnable runnableFail) {
        showRewardedAds("REWARD_XCOMPLETE_GAME", runnableSuccess, runnableFail,true);
    }


    public void showRewardedAds(String placementId,final Runnable runnableSuccess,final Runnable runnableFail) {
        showRewardedAds(placementId, runnableSuccess, runnableFail,false);
    }
    public void forceShowRewardedAds(String placementId,final Runnable runnableSuccess,final Runnable runnableFail) {
        showRewardedAds(placementId, runnableSuccess, runnableFail,true);
    }

    public void showRewardedAds(final String placementId,final Runnable runnableSuccess,final Runnable runnableFail,boolean isShowForce) {
        // Same gate as interstitials: the helper must exist, and either the reward config allows a
        // show or the call is forced.
        if (mRewardedAd != null && (checkAdsRewardAvailable() || isShowForce) ) {
            final Activity activityContext = BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mRewardedAd.DisplayRewardedAd(placementId,activityContext,runnableSuccess ,runnableFail);
                }
            });
        } else {

            // A refused show still answers the caller by running runnableFail, posted to the UI
            // thread where the display would have run.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    runnableFail.run();
                }
            });
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }




    @Override
    public void showBannerPlayingAd(Runnable runnable) {


    }

    @Override
    public void hideBannerPlayingAd() {

    }

    @Override
    public void hideBannerMenuAd() {

    }

    public void initBannerMenu(Context context) {


    }

    public void initLayoutBannerMenu(RelativeLayout layout) {

    }

    @Override
    public void onResumeBannerAd() {

    }

    @Override
    public void onDestroyBannerAd() {

    }

    @Override
    public void onPauseBannerAd() {

    }



    @Override
    public void showBannerMenuAd(Runnable onLoadSuccess) {




    }

}
