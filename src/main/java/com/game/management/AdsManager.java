/*
 * Static helpers that pass ad requests to the platform ads controller reached through
 * PlatformProxy, choosing behaviour by the libGDX application type. On Android a rewarded ad goes
 * to the controller with a failure callback that shows a localized alert on the current screen's
 * stage. On Desktop the success callback runs at once, and on any other type nothing happens.
 */
package com.game.management;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.game.Events;
import com.game.Skip10;
import com.game.iap.services.IAPManager;

import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class AdsManager {
	
	// Show Rewarded
	public static void showRewardedAds(Runnable callbackSuccess) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			// Runs when the controller reports that the ad cannot be shown; it uses the
			// "adCanNotLoadMessage" text, unlike the exception path below.
			Runnable callbackFail = new Runnable() {
				public void run() {
					Events.alert(Skip10.getInstance().getCurrentScreen().stage, Util.getTextLocale("adCanNotLoadMessage"));
				}
			};
			// An exception thrown by the controller call is caught here and shown with the
			// "adFailMessage" text, and the success callback is not run.
			try {
				PlatformProxy.getInstance().adsController.showRewardedAds(callbackSuccess, callbackFail);
			} catch (Exception e) {
				Events.alert(Skip10.getInstance().getCurrentScreen().stage, Util.getTextLocale("adFailMessage"));
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			callbackSuccess.run();
		}
	}
	public static void forceShowRewardedAds(Runnable callbackSuccess) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Runnable callbackFail = new Runnable() {
				public void run() {
					Events.alert(Skip10.getInstance().getCurrentScreen().stage, Util.getTextLocale("adCanNotLoadMessage"));
				}
			};
			try {
				PlatformProxy.getInstance().adsController.forceShowRewardedAds(callbackSuccess, callbackFail);
			} catch (Exception e) {
				Events.alert(Skip10.getInstance().getCurrentScreen().stage, Util.getTextLocale("adFailMessage"));
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			callbackSuccess.run();
		}
	}
	
	// Show Interstitial
	public static void showInterstitialAds() {
		// A stored noAdsToken suppresses the interstitial; only a null token lets the request
		// reach the controller.
		if(IAPManager.getData().iAPStorageData.noAdsToken == null)
			PlatformProxy.getInstance().adsController.showInterstitialAds();
	}
	public static void forceShowInterstitialAds() {
		if(IAPManager.getData().iAPStorageData.noAdsToken == null)
			PlatformProxy.getInstance().adsController.forceShowInterstitialAds();
	}
	
	public static boolean checkAdsRewardAvailable() {
		return PlatformProxy.getInstance().adsController.checkAdsRewardAvailable();
	}
	
}
