/*
 * Checks how saved game data is read on launch and written back. Tests write JSON files straight
 * into the app's files directory, start the game with Device.launch, then read GameData's
 * singleton and the stored files. The daily reward streak, the online reward and free diamond
 * counters, and a round trip of several data classes are covered. Each launch reads whatever file
 * the previous step wrote, so the order of writes and launches inside a test matters.
 */
package com.game.data;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import core.DataStorage;
import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class SavedDataTest {

    /**
     * Formats the local date that many days back as yyyy-MM-dd, the form the saved date fields
     * take here. 24L makes the product a long, so days × 86,400,000 ms cannot overflow; in int it
     * would overflow from 25 days on.
     */
    static String daysAgo(int days) {
        return new java.sql.Date(System.currentTimeMillis() - days * 24L * 3600 * 1000).toString();
    }

    /**
     * Writes the JSON under the class's full name in the files directory, the same name these
     * tests pass to DataStorage.loadFile, so the next launch reads it as that class's saved data.
     */
    static void write(Class<?> c, String json) throws IOException {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), c.getName()).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Every state written here has today's claim flag set and all seven slots claimed, so only the
     * date and the streak change what the launch decides.
     */
    static void daily(String lastDate, int streak) throws IOException {
        write(DailyRewardData.class, "{\"isClaimRewardToday\":true,\"lastDateGetReward\":\"" + lastDate + "\",\"loginStreak\":" + streak
                + ",\"claimedReward\":[true,true,true,true,true,true,true]}");
    }

    @Test
    public void theLoginStreakIsKeptTheSameDayAdvancedTheNextDayAndResetAfterAGap() throws IOException {
        daily(daysAgo(0), 3);
        Device.launch();
        assertEquals(3, GameData.getInstance().dailyRewardData.loginStreak);
        assertTrue(GameData.getInstance().dailyRewardData.isClaimRewardToday);

        // Claimed yesterday at streak 3, so the launch advances the streak to 4 and clears today's
        // claim flag.
        daily(daysAgo(1), 3);
        Device.launch();
        assertEquals(4, GameData.getInstance().dailyRewardData.loginStreak);
        assertFalse(GameData.getInstance().dailyRewardData.isClaimRewardToday);
        // No new file is written, so this launch reads what the previous one saved and must not
        // advance the streak again.
        Device.launch();
        assertEquals("a second start the same day", 4, GameData.getInstance().dailyRewardData.loginStreak);

        daily(daysAgo(1), 7);
        Device.launch();
        assertEquals("after day 7 comes day 1", 1, GameData.getInstance().dailyRewardData.loginStreak);
        assertFalse(GameData.getInstance().dailyRewardData.claimedReward[0]);

        // A three-day gap at streak 5 drops back to 1, and slot index 4 is no longer claimed.
        daily(daysAgo(3), 5);
        Device.launch();
        assertEquals(1, GameData.getInstance().dailyRewardData.loginStreak);
        assertFalse(GameData.getInstance().dailyRewardData.claimedReward[4]);
    }

    @Test
    public void onlineRewardsAndShopVideosStartAgainOnANewDay() throws IOException {
        write(OnlineRewardData.class, "{\"currentDate\":\"" + daysAgo(0) + "\",\"getRewardCounter\":3,\"lastTimeToGetReward\":5}");
        write(ShopData.class, "{\"currentDate\":\"" + daysAgo(0) + "\",\"freeDiamondCounter\":2}");
        Device.launch();
        assertEquals(3, GameData.getInstance().onlineRewardData.getRewardCounter);
        assertEquals(2, GameData.getInstance().shopData.freeDiamondCounter);

        // Dated yesterday, both files must have their counters zeroed on launch and be saved again
        // with today's date, as the file checks below show.
        write(OnlineRewardData.class, "{\"currentDate\":\"" + daysAgo(1) + "\",\"getRewardCounter\":3,\"lastTimeToGetReward\":5}");
        write(ShopData.class, "{\"currentDate\":\"" + daysAgo(1) + "\",\"freeDiamondCounter\":2}");
        Device.launch();
        assertEquals(0, GameData.getInstance().onlineRewardData.getRewardCounter);
        assertEquals(0, GameData.getInstance().onlineRewardData.lastTimeToGetReward);
        assertEquals(0, GameData.getInstance().shopData.freeDiamondCounter);
        assertTrue(DataStorage.loadFile(OnlineRewardData.class.getName()).contains(daysAgo(0)));
        assertTrue(DataStorage.loadFile(ShopData.class.getName()).contains(daysAgo(0)));
    }

    @Test
    public void savedDataReadsBackAsItWasWritten() {
        Device.launch();
        GameData.getInstance().settingsData.updatePlayingData(500, 4, 15);
        GameData.getInstance().dailyRewardData.claimReward();
        GameData.getInstance().luckySpinnerData.updateSpin(2, 1234);
        GameData.getInstance().languageData.setSelectedLanguageCode("pt");

        // Reads from storage rather than from the GameData instance, so each assertion proves the
        // update was saved when it was made.
        SettingsData settings = DataStorage.loadData(SettingsData.class);
        assertEquals(500, settings.betMoney, 0);
        assertEquals(15, (int) settings.stockPileSize);
        DailyRewardData daily = DataStorage.loadData(DailyRewardData.class);
        assertTrue(daily.isClaimRewardToday);
        assertTrue(daily.claimedReward[0]);
        assertFalse(daily.claimedReward[1]);
        LuckySpinnerData spinner = DataStorage.loadData(LuckySpinnerData.class);
        assertEquals(1234, spinner.lastSpinTime);
        assertEquals("pt", DataStorage.loadData(LanguageData.class).selectedLanguageCode);
        // The test writes no spinner config, yet loading it still gives eight prize entries.
        assertEquals(8, DataStorage.loadData(LuckySpinnerRemoteData.class).listItemMoney.size());
    }
}
