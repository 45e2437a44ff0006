/*
 * Exercises each entry point of the home screen as a returning player. Most tests start from
 * Home.launch; a few first write saved files with Device.saved so the launch reads them. Taps go
 * through Device, and screen fields are reached by name with Device.field, so a renamed field
 * fails only when the test runs. Results are checked in three places: the text on screen,
 * GameData's singleton and the files read with DataStorage.loadFile. The reward countdown and
 * leaderboard requests run off the game frames, so those checks wait in real time with waitUntil.
 */
package com.game.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.Assets;
import com.game.data.GameData;

import core.DataStorage;
import device.Device;
import device.Returning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class HomeTest {

    @Test
    public void userPanelShowsThePlayerAndOpensUserInfo() {
        Device d = Home.launch();
        assertTrue(d.screen() instanceof HomeScreen);
        Object user = Device.field(d.screen(), "groupUser");
        Object avatar = Device.field(user, "groupUserAvatar");
        // Both images use region "1" at start; the texts checked next are 500 and 0 for the wallet
        // and diamonds, and the shown name.
        assertEquals("1", Device.region(Device.field(avatar, "imgAvatar")));
        assertEquals("1", Device.region(Device.field(avatar, "imgFrame")));
        assertTrue(d.shows("500"));
        assertTrue(d.shows("0"));
        assertTrue(d.shows("You"));

        d.tap(Home.get(d, "groupUser"));
        assertTrue(d.screen() instanceof UserInfoScreen);
    }

    @Test
    public void userInfoRenamesPicksAnAvatarAndRefusesAnEmptyName() {
        Device d = Home.launch();
        d.tap(Home.get(d, "groupUser"));
        d.tap(Home.get(d, "groupUserInfo"));
        TextField field = Device.field(Home.get(d, "groupEditUserNameField"), "textField");

        // Confirming while the field is still empty must keep the prompt up rather than save.
        d.tapText("Confirm");
        assertTrue("an empty name is refused", d.shows("Enter your name"));

        // Tapping the libGDX field opens a native Android AlertDialog for input; the text is typed
        // into its EditText and accepted with the positive button.
        d.tap(field);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Ana");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the click's handlers run, then one game frame runs before
        // the libGDX field is read.
        shadowOf(Looper.getMainLooper()).idle();
        d.frame();
        assertEquals("Ana", field.getText());
        d.tapText("Confirm");
        assertFalse(d.shows("Enter your name"));
        assertTrue(d.shows("Ana"));

        // Avatar choices are picked out by width 120 plus region "4", which separates the choice
        // from other images drawn with the same region.
        d.tap(d.all(Image.class, i -> i.getWidth() == 120 && "4".equals(Device.region(i))).get(0));
        assertEquals("4", GameData.getInstance().userItemsData.avatarEquipped);
        d.tapText("Continue");
        assertTrue(d.screen() instanceof HomeScreen);
        assertTrue(d.shows("Ana"));
        // The quoted name must be in the saved UserData file, and the relaunch below must show
        // both name and avatar from it.
        assertTrue(DataStorage.loadFile("com.game.data.UserData").contains("\"Ana\""));

        d = Home.launch();
        Object avatar = Device.field(Home.get(d, "groupUser"), "groupUserAvatar");
        assertEquals("4", Device.region(Device.field(avatar, "imgAvatar")));
        assertTrue(d.shows("Ana"));
    }

    @Test
    public void settingsTurnSoundsOffChangeTheLanguageAndOpenTheTutorial() {
        Device d = Home.launch();
        // Background music starts with home; Music turns it off at once, and Sound effects clears
        // the effect flag.
        assertTrue(Assets.backgroundSound.isPlaying());
        d.tap(Home.get(d, "btnSetting"));
        d.tapText("Music");
        assertFalse(Assets.backgroundSound.isPlaying());
        d.tapText("Sound effects");
        assertFalse(GameData.getInstance().settingsData.isBackgroundSoundOn);
        assertFalse(GameData.getInstance().settingsData.isEffectSoundOn);
        // The flag must already be saved right after the tap.
        assertTrue(DataStorage.loadFile("com.game.data.SettingsData").contains("\"isEffectSoundOn\":false"));

        d.tapText("Language");
        d.tapText("Français");
        d.tapText("Close");
        assertTrue(d.screen() instanceof HomeScreen);
        // Home text switches to French without a relaunch, so later taps must use French labels
        // such as Comment jouer.
        assertTrue(d.shows("Quotidien"));

        d.tap(Home.get(d, "btnSetting"));
        d.tapText("Comment jouer");
        assertTrue(d.screen() instanceof TutorialScreen);

        // The relaunch reads the saved setting, so the music must stay silent.
        d = Home.launch();
        assertFalse("music stays off", Assets.backgroundSound.isPlaying());
    }

    @Test
    public void dailyGiftOpensOnTheFirstVisitOfTheDayAndTheVideoDoublesIt() {
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 24 * 3600 * 1000L).toString();
        // A finished tutorial sends the launch to home. The daily file says the gift was claimed
        // yesterday at streak 1 with only the first slot taken, so today offers day 2.
        Device.saved("com.game.data.SettingsData", "{\"isCompleteTutorial\":true}");
        Device.saved("com.game.data.DailyRewardData", "{\"isClaimRewardToday\":true,\"lastDateGetReward\":\"" + yesterday + "\",\"loginStreak\":1,\"claimedReward\":[true,false,false,false,false,false,false]}");
        Device d = Device.launch().run(1);
        assertTrue(d.shows("Daily gift"));
        assertTrue(d.texts().toString(), d.shows("Login streak: 2"));
        d.tapText("Claim");
        assertTrue(d.shows("+1.000"));
        // The video doubles the 1000 just shown: 500 in the wallet plus 2 × 1000 gives 2500, and
        // slot index 1 becomes claimed.
        d.tapText("Video x2").run(3);
        assertEquals(2500, GameData.getInstance().userData.wallet, 0);
        assertTrue(GameData.getInstance().dailyRewardData.isClaimRewardToday);
        assertTrue(GameData.getInstance().dailyRewardData.claimedReward[1]);
        assertFalse(d.shows("Daily gift"));

        d = Device.launch().run(1);
        assertFalse("claimed today", d.shows("Login streak: 2"));
        // The no-ads offer opens over home on this launch and has to be closed before the gift
        // button can be tapped.
        d.tap(com.game.iap.services.IAPManager.groupNoAdsPurchase.btnClose);
        d.tap(Home.get(d, "btnDailyGift"));
        assertTrue(d.shows("Login streak: 2"));
        // Reopened after claiming, the panel shows the streak with no Claim button.
        assertFalse(d.shows("Claim"));
    }

    @Test
    public void onlineRewardPaysWhenTheCountdownIsOverUpToTheDailyMaximum() {
        Device d = Home.launch();
        d.tap(Home.get(d, "btnOnlineReward"));
        // The first reward is 100: Free pays it once, so 500 becomes 600 and the counter becomes
        // 1.
        assertTrue(d.shows("+100"));
        d.tapText("Free").run(3);
        assertEquals(600, GameData.getInstance().userData.wallet, 0);
        assertEquals(1, GameData.getInstance().onlineRewardData.getRewardCounter);

        d.tap(Home.get(d, "btnOnlineReward"));
        assertTrue(d.shows("Next reward in"));
        // the countdown ticks on libGDX's timer thread, in real time
        Device home = d;
        // Either the full 10:00 or a value just after the first ticks is accepted, since the wait
        // may land on either; Free must not show while counting.
        assertTrue(d.texts().toString(), d.waitUntil(3000, () -> home.texts().stream().anyMatch(t -> t.matches("10:00|09:5\\d"))));
        assertFalse(d.shows("Free"));

        java.util.Map<String, Object> remote = new java.util.HashMap<>();
        // Remote values set a zero countdown and a daily maximum of 1, so the second reward, 200,
        // is due at once. Video x3 then pays 3 × 200, taking 600 to 1200, and the counter reaches
        // 2.
        remote.put("value_reward", "{\"ONLINE_REWARD_COUNTDOWN\":0,\"ONLINE_REWARD_MAX_COUNTER\":1}");
        d = Returning.home(remote);
        d.tap(Home.get(d, "btnOnlineReward"));
        assertTrue(d.shows("+200"));
        d.tapText("Video x3").run(3);
        assertEquals(1200, GameData.getInstance().userData.wallet, 0);
        assertEquals(2, GameData.getInstance().onlineRewardData.getRewardCounter);
        d.tap(Home.get(d, "btnOnlineReward"));
        // With the counter at 2 over a maximum of 1, Free stays hidden; going to achievements and
        // back must rebuild home without showing it again.
        assertFalse("past the daily maximum", d.shows("Free"));
        d.tap(Home.get(d, "btnAchievement"));
        d.tap(Home.get(d, "btnBack"));
        d.tap(Home.get(d, "btnOnlineReward"));
        assertFalse("still past it on a rebuilt home", d.shows("Free"));
    }

    @Test
    public void luckySpinnerPaysTheSliceUnderThePointerDoubledByTheVideoThenCoolsDown() {
        java.util.Map<String, Object> remote = new java.util.HashMap<>();
        // Eight prizes and a 60000 ms wait come from remote config, so the wheel must show these
        // values and not 100K.
        remote.put("lucky_spinner", "{\"waitTimeToGetSpin\":60000,\"listItemMoney\":[11,22,33,44,55,66,77,88]}");
        Device d = Returning.home(remote);
        d.tap(Home.get(d, "btnSpin"));
        Object spinner = Home.get(d, "groupLuckySpinner");
        assertTrue(d.shows("Lucky spin"));
        assertTrue("the wheel shows the prizes it pays", d.shows("11") && d.shows("88") && !d.shows("100K"));
        d.tap(Device.field(spinner, "btnSpin")).run(9);
        com.badlogic.gdx.scenes.scene2d.Group wheel = Device.field(spinner, "groupSpinner");
        // Works out which slice sits under the pointer. Rotation is folded into 0 to 360, divided
        // by 45 degrees per slice and rounded, and % 8 turns 360 back into 0. For example, -100
        // folds to 260; 260 / 45 is 5.78, which rounds to 6, the 77 prize.
        int slice = Math.round(((wheel.getRotation() % 360) + 360) % 360 / 45f) % 8;
        int money = GameData.getInstance().luckySpinnerRemoteData.listItemMoney.get(slice);
        d.tapText("Video x2").run(3);
        // The video doubles the slice, so the wallet is 500 plus 2 × money.
        assertEquals(500 + 2 * money, GameData.getInstance().userData.wallet, 0);
        assertEquals(1, GameData.getInstance().luckySpinnerData.spinCounter);
        assertFalse(Device.<Image>field(spinner, "btnSpin").isVisible());

        d = Home.launch();
        d.tap(Home.get(d, "btnSpin"));
        // After relaunch, the 60000 ms wait shows as 00:5x since some time has passed, and the
        // spin button stays hidden.
        assertTrue(d.texts().toString(), d.texts().stream().anyMatch(t -> t.matches("00:5\\d")));
        assertFalse(Device.<Image>field(Home.get(d, "groupLuckySpinner"), "btnSpin").isVisible());
    }

    @Test
    public void achievementsListTheTracksAndPayReachedLevelsOnce() {
        // One game played and one won are saved, so opening achievements should pay level 1 of
        // both tracks, 20 diamonds in all.
        Device.saved("com.game.data.UserData", "{\"gamePlayed\":1,\"gameWon\":1,\"wallet\":500,\"diamonds\":0}");
        Device d = Home.launch();
        d.tap(Home.get(d, "btnAchievement"));
        assertTrue(d.screen() instanceof core.sdk.achievements.ui.AchievementsScreen);
        assertTrue(d.shows("Achievements"));
        assertTrue(d.texts().toString(), d.shows("Play 1 games"));
        assertTrue(d.shows("Win 5 games"));
        assertTrue(d.shows("Win 3 games in a row"));
        assertTrue(d.shows("Own 1M coins"));
        assertTrue(d.shows("Play 3 days in a row"));
        assertEquals("games played and games won pay level 1", 20, (int) GameData.getInstance().userData.diamonds);
        assertTrue(d.shows("20"));

        d.tap(Home.get(d, "btnBack"));
        assertTrue(d.screen() instanceof HomeScreen);
        d.tap(Home.get(d, "btnAchievement"));
        // Opening the screen again must not pay the same levels twice.
        assertEquals("paid once", 20, (int) GameData.getInstance().userData.diamonds);
    }

    @Test
    public void leaderboardLoadsTheBoardsRenamesAndGoesBack() throws Exception {
        // Seeds the test server with one player on the coins board and one on the diamonds board.
        Device.server().addPlayer("Top", core.sdk.leaderboard.LeaderboardConfig.GAME_LEADERBOARD_COINS, 1_000_000);
        Device.server().addPlayer("Gem", core.sdk.leaderboard.LeaderboardConfig.GAME_LEADERBOARD_DIAMONDS, 900);
        Device d = Home.launch();
        d.tap(Home.get(d, "btnLeaderBoard"));
        // A player with no saved name gets the name prompt before the board.
        assertTrue("a player who never set a name is asked for one", d.waitUntil(5000, () -> d.shows("Enter your name")));
        core.sdk.leaderboard.ui.LeaderboardScreen board = (core.sdk.leaderboard.ui.LeaderboardScreen) d.screen();
        // The text is set directly on the field; Close then sends it, and the server must record
        // Ann for this game and device id.
        Device.<TextField>field(board.groupEditUserInfo, "textField").setText("Ann");
        d.tapText("Close");
        assertTrue(d.waitUntil(5000, () -> d.shows("Top")));
        assertEquals("Ann", Device.server().nameOfDevice("YOUR_GAME_ID", "123456789ABCXYZ"));
        assertTrue(d.shows("Coins"));
        assertTrue(d.shows("1M"));

        d.tapText("Diamonds");
        assertTrue(d.waitUntil(5000, () -> d.shows("Gem")));
        assertFalse(d.shows("Top"));

        // peek returns the table's last child; tapping it opens the rename prompt again.
        d.tap(board.groupLeaderboardTable.getChildren().peek());
        assertTrue(d.shows("Enter your name"));
        TextField field = Device.field(board.groupEditUserInfo, "textField");
        field.setText("Zed");
        // The table reference is kept so the wait below can tell when the board has been rebuilt
        // after the rename.
        Object tableBeforeClose = board.groupLeaderboardTable;
        d.tapText("Close");
        assertTrue(d.waitUntil(5000, () -> "Zed".equals(Device.server().nameOfDevice("YOUR_GAME_ID", "123456789ABCXYZ"))));
        assertTrue("the rebuilt board shows its table", d.waitUntil(5000, () -> board.groupLeaderboardTable != tableBeforeClose));

        d.tap(((core.sdk.leaderboard.ui.LeaderboardScreen) d.screen()).btnBack);
        assertTrue(d.screen() instanceof HomeScreen);

        Device again = Home.launch();
        again.tap(Home.get(again, "btnLeaderBoard"));
        assertTrue(again.waitUntil(5000, () -> again.shows("Top")));
        // With the name saved, the second visit goes straight to the board.
        assertFalse("the name is asked for once", again.shows("Enter your name"));

        Device offline = Home.launch();
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // nothing listening there. Requests to that URL then fail, and the error text must show.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            core.sdk.leaderboard.LeaderboardConfig.SERVICE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api";
        }
        offline.tap(Home.get(offline, "btnLeaderBoard"));
        assertTrue(offline.waitUntil(5000, () -> offline.shows("Cannot reach the leaderboard")));
        Device.server();
    }

    @Test
    public void moreGamesOpensTheStorePages() {
        Device d = Home.launch();
        d.tap(Home.get(d, "btnMoreGame"));
        assertTrue(d.shows("More games"));
        d.tap(d.image("icon_raltebex_skipbo"));
        // The icon tap starts an activity whose data string is that game's store page.
        android.content.Intent intent = shadowOf(d.activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.skipbo.cardgame", intent.getDataString());
        d.tap(Device.field(Home.get(d, "groupMoreGame"), "btnClose"));
        assertFalse(d.shows("More games"));
    }

    @Test
    public void shopSellsFramesAndCardBacksUnlocksBackgroundsAndGivesDiamonds() {
        // 10000 coins and no diamonds are saved: enough for the frame bought below, but too little
        // for the next one once 5000 is spent.
        Device.saved("com.game.data.UserData", "{\"wallet\":10000,\"diamonds\":0}");
        Device d = Home.launch();
        assertTrue(d.shows("New items in the shop!"));
        d.tap(Home.get(d, "btnShop"));
        assertTrue(d.screen() instanceof ShopScreen);
        assertTrue(GameData.getInstance().notifyData.isNotifyChristmas);
        com.game.classes.shopgroups.GroupShop shop = d.all(com.game.classes.shopgroups.GroupShop.class, g -> true).get(0);
        com.game.classes.shopgroups.GroupTabs tabs = Device.field(shop, "groupTabs");
        com.game.classes.shopgroups.FrameTab frames = tabs.frameTab;

        // The frame at index 2 has id "3" and costs 5000, leaving 5000, and 5K must appear on the
        // popup; buying also equips it and updates the header avatar.
        d.tap(frames.groupItems.get(2).getChild(1));
        d.tapText("Buy").run(1);
        assertEquals(5000, GameData.getInstance().userData.wallet, 0);
        assertEquals("3", GameData.getInstance().userItemsData.frameEquipped);
        assertEquals("the header shows it", "3", Device.region(Device.field(Device.field(shop.groupTop.groupUser, "groupUserAvatar"), "imgFrame")));
        assertTrue(d.shows("You got a new item!"));
        assertTrue(d.shows("5K"));
        d.tapText("Claim");
        // The frame at index 3 is refused as unaffordable and not added; tapping index 0 re-equips
        // the owned frame "1".
        d.tap(frames.groupItems.get(3).getChild(1));
        assertTrue(d.shows("Not enough coins"));
        assertFalse(GameData.getInstance().userItemsData.frames.contains("4"));
        d.tap(frames.groupItems.get(0).getChild(1));
        assertEquals("1", GameData.getInstance().userItemsData.frameEquipped);

        // Watching an ad pays 5 diamonds and counts one of the day's free diamond videos.
        d.tap(frames.groupButtonViewAds).run(3);
        assertEquals(5, (int) GameData.getInstance().userData.diamonds);
        assertEquals(1, GameData.getInstance().shopData.freeDiamondCounter);

        d.tap(tabs.tabsTitle.get(1));
        com.game.classes.shopgroups.BackCardTab backs = tabs.backCardTab;
        d.tap(backs.groupItems.get(1).getChild(1));
        d.tapText("Buy").run(1);
        d.tapText("Claim");
        assertTrue(GameData.getInstance().userItemsData.backCards.contains("2"));
        assertEquals("2", GameData.getInstance().userItemsData.backCardEquipped);

        d.tap(tabs.tabsTitle.get(2));
        // On the backgrounds tab an ad raises unlock progress to 1, which here is enough to unlock
        // and equip bg6.
        d.tap(tabs.backgroundTab.groupButtonViewAds).run(4);
        assertEquals(1, (int) GameData.getInstance().userItemsData.backgroundProgress);
        assertTrue(GameData.getInstance().userItemsData.backgrounds.contains("bg6"));
        assertEquals("bg6", GameData.getInstance().userItemsData.backgroundEquipped);
        d.tapText("Claim");

        // Leaving the shop clears the new items notice on home.
        d.tap(shop.groupTop.btnBack);
        assertTrue(d.screen() instanceof HomeScreen);
        assertFalse(d.shows("New items in the shop!"));
    }

    @Test
    public void playWithFriendIsUnderDevelopmentAndPlayOfflineOpensSelectMode() {
        Device d = Home.launch();
        d.tap(Home.get(d, "btnOnline"));
        assertTrue(d.shows("This feature is coming soon."));
        d.tap(Home.get(d, "btnOffline"));
        assertTrue(d.screen() instanceof SelectModeScreen);
    }
}
