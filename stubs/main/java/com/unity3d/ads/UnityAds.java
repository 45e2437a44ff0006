/* Stand-in for Unity Ads (stubs/, see README): only the members this app calls. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Initialisation completes at once; an ad loads and, when shown, runs to its end, unless a test has
 * called {@link #failNextAd()}, in which case the next load fails.
 */
public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static boolean initialized;
    private static boolean failNext;
    private static int shown;

    private UnityAds() {
    }

    /** For tests only: the next ad fails to load. */
    public static void failNextAd() {
        failNext = true;
    }

    /** How many ads have been shown to their end. */
    public static int getShownCount() {
        return shown;
    }

    public static void initialize(Context context, String gameId) {
        initialized = true;
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialize(context, gameId);
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (failNext || !initialized) {
            failNext = false;
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "no fill");
        } else {
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // The ad completes even when nothing was loaded; Unity Ads fails the show then.
        listener.onUnityAdsShowStart(placementId);
        shown++;
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
