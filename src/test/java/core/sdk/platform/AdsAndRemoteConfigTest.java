/*
 * Covers the ad gate in AdsRemoteConfigData and how it shows in the online-reward dialog, both for
 * a failed rewarded video and when rewarded ads are unavailable. It also covers when interstitials
 * play around the tutorial and on quitting a game. Finally it checks how remote-config values
 * reach the lucky spinner, the online reward, the no-ads button and the diamond shop.
 * UnityAds.failNextAd and getShownCount drive and count ad calls, and
 * FirebaseAnalytics.getLoggedEvents shows which events were logged.
 */
package core.sdk.platform;

import static org.junit.Assert.*;

import com.game.data.GameData;
import com.game.screens.PlayingScreen;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import device.Device;
import device.Returning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class AdsAndRemoteConfigTest {

    @Test
    public void gatesSpaceInterstitialsAndAllowRewards() {
        // The constructor flag acts as availability. With true, both ad kinds pass until an
        // interstitial is shown, after which only interstitials wait out the countdown. With
        // false, neither passes.
        AdsRemoteConfigData gate = new AdsRemoteConfigData(true);
        assertTrue(gate.checkValidToShowInterstitial());
        assertTrue(gate.checkValidToShowReward());
        gate.updateWhenShowInterstitial();
        assertFalse("another one within SHOW_INTERSTITIALADS_COUNTDOWN", gate.checkValidToShowInterstitial());
        assertTrue(gate.checkValidToShowReward());
        AdsRemoteConfigData off = new AdsRemoteConfigData(false);
        assertFalse(off.checkValidToShowInterstitial());
        assertFalse(off.checkValidToShowReward());
    }

    @Test
    public void aFailedRewardedAdPaysNothingAndRewardButtonsFollowAvailability() {
        // Starts from a returning player's home screen with an empty remote config.
        Device d = Returning.home(new HashMap<>());
        d.tap(Device.field(d.screen(), "btnOnlineReward"));
        // The video chosen with Video x3 fails, so the dialog reports it and the test expects the
        // wallet at 500 and the reward counter at 0.
        UnityAds.failNextAd();
        d.tapText("Video x3");
        assertTrue(d.shows("The video did not play to the end."));
        assertEquals(500, GameData.getInstance().userData.wallet, 0);
        assertEquals(0, GameData.getInstance().onlineRewardData.getRewardCounter);

        d = Returning.home(new HashMap<>());
        // Swapping in a false config after launch should leave only the Free option in the
        // online-reward dialog.
        PlatformProxy.getInstance().adsRemoteConfigData = new AdsRemoteConfigData(false);
        d.tap(Device.field(d.screen(), "btnOnlineReward"));
        assertTrue(d.shows("Free"));
        assertFalse("no video while rewarded ads are unavailable", d.shows("Video x3"));
    }

    @Test
    public void interstitialsAreForcedAfterTheTutorialThenGatedAndNeverShownWithNoAds() {
        Device d = Device.launch();
        // On a fresh launch, closing the first dialog and then skipping the tutorial should show
        // exactly one interstitial more than the count taken before the skip.
        d.tapText("Close").run(1);
        int shown = UnityAds.getShownCount();
        d.tapText("Skip").run(1);
        assertTrue(d.screen() instanceof PlayingScreen);
        assertEquals("forced", shown + 1, UnityAds.getShownCount());

        PlayingScreen table = (PlayingScreen) d.screen();
        d.tap(table.groupTop.btnSetting);
        d.tap(table.groupSettings.btnQuit);
        d.tap(table.groupBackToMenu.btnQuit).run(1);
        // Quitting the game right after that forced ad shows none, because the gate's countdown is
        // still running.
        assertEquals("gated: one was shown just now", shown + 1, UnityAds.getShownCount());

        // Deletes the files in the app's files directory and saves a no-ads token. The same Close
        // and Skip steps must then add no interstitial.
        for (File f : RuntimeEnvironment.getApplication().getFilesDir().listFiles()) f.delete();
        Device.saved("com.game.iap.services.data.IAPStorageData", "{\"noAdsToken\":\"1\"}");
        d = Device.launch();
        d.tapText("Close").run(1);
        d.tapText("Skip").run(1);
        assertEquals("no ads bought", shown + 1, UnityAds.getShownCount());
    }

    @Test
    public void remoteConfigChangesTheGameAndUnsetKeysKeepTheDefaults() {
        Device d = Returning.home(new HashMap<>());
        // The values with no remote keys set: 60000 for the spin wait and 600000 for the
        // online-reward countdown.
        assertEquals(60000, GameData.getInstance().luckySpinnerRemoteData.waitTimeToGetSpin);
        assertEquals(600000, GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN);

        Map<String, Object> remote = new HashMap<>();
        remote.put("btn_online", "1");
        remote.put("lucky_spinner", "{\"waitTimeToGetSpin\":5000}");
        remote.put("value_reward", "{\"ONLINE_REWARD_BASE_MONEY\":250}");
        remote.put("showing_btn_no_ads", "show");
        // Remote values arrive as strings. lucky_spinner, value_reward and money_pack hold JSON,
        // while btn_online and showing_btn_no_ads hold plain flags.
        remote.put("money_pack", "{\"diamond_20\":{\"id\":\"2_diamond_20\",\"price\":22000,\"listOfItem\":[\"DIAMOND\"],\"listOfItemQuantity\":[20],\"assetRegion\":\"diamond1\"},\"pack_available\":[\"2_diamond_20\"]}");
        d = Returning.home(remote);
        // The spinner group picks up waitTimeToGetSpin 5000 from the lucky_spinner JSON.
        assertEquals(5000L, (long) Device.<Long>field(Device.field(d.screen(), "groupLuckySpinner"), "waitTimeToGetSpin"));
        d.tap(Device.field(d.screen(), "btnOnline"));
        // With btn_online set, tapping the button should log the btn_online event and not show the
        // coming-soon message.
        assertTrue(FirebaseAnalytics.getInstance(null).getLoggedEvents().contains("btn_online"));
        assertFalse(d.shows("This feature is coming soon."));
        assertNotNull(com.game.iap.services.IAPManager.btnNoAds.getStage());
        d.tap(Device.field(d.screen(), "btnOnlineReward"));
        // ONLINE_REWARD_BASE_MONEY 250 appears as +250 in the online-reward dialog.
        assertTrue(d.shows("+250"));
        d.tap(d.all(com.game.classes.homegroups.GroupGetOnlineReward.class, g -> true).get(0).btnClose);
        d.tap(d.all(com.game.iap.classes.BButtonDiamondShop.class, b -> true).get(0));
        // pack_available names only 2_diamond_20, so the diamond shop should list exactly one
        // purchase button.
        assertEquals(1, d.all(com.game.iap.classes.BButtonPurchase.class, b -> true).size());
    }
}
