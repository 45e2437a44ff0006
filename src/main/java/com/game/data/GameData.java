/*
 * A singleton that holds every persisted data object and runs startup loading. load fills the
 * fields by reflection from storage, pulls remote config and applies the day-based resets. It then
 * connects the leaderboard, starts music and restores play settings. The order matters: the reset
 * steps and later steps read fields that loadData must fill first, and the remote-config step
 * writes into settingsData.
 */
package com.game.data;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.game.Assets;
import com.game.classes.PlayingData;

import core.DataStorage;
import core.classes.Util;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardService;
import core.sdk.platform.PlatformProxy;

import java.lang.reflect.Field;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class GameData {
    public SettingsData settingsData;
    public LanguageData languageData;
    public RemoteConfigData remoteConfigData;
    public DailyRewardData dailyRewardData;
    public OnlineRewardData onlineRewardData;
    public LuckySpinnerData luckySpinnerData;
    public LuckySpinnerRemoteData luckySpinnerRemoteData;
    public ArrBotData arrBotData;
    public NotifyData notifyData;
    public UserItemsData userItemsData;
    public ShopData shopData;
    public UserData userData;

    /**
     * Created lazily by initInstance on first access, then shared by every caller.
     */
    public static GameData instance;

    public static void load() {
        initInstance();
        loadData(SettingsData.class);
        loadData(LanguageData.class);
        loadData(UserData.class);
        loadData(OnlineRewardData.class);
        // The remote spinner values are pulled before the stored spinner data is loaded.
        loadLuckySpinnerData();
        loadData(DailyRewardData.class);
        loadData(ArrBotData.class);
        loadData(UserItemsData.class);
        loadData(ShopData.class);
        loadData(NotifyData.class);

        // This step writes settingsData.gameLimitedTime, so SettingsData must already be loaded.
        getRemoteConfigDataFromFireBase();

        // Each reset reads a loaded object, so these must come after the loadData calls.
        resetDailyRewardDataOnNewDay();
        resetOnlineRewardDataOnNewDay();
        resetShopDataOnNewDay();
        loadLeaderboardServices();
        loadDefaultAssets();

        restorePlayingData();
        initBackgroundData();
    }

    public static void initInstance() {
        if (instance == null) {
            instance = new GameData();
        }
    }

    public static GameData getInstance() {
        initInstance();
        return instance;
    }

    /**
     * The target field is found by turning the class's simple name into a field name, which must
     * match a public field of GameData. A field that already holds a value is kept, so loading
     * again does not replace it. Any exception, such as a missing field or a storage error, is
     * swallowed and the field stays as it was, possibly null.
     */
    public static <T> void loadData(Class<T> c) {
        initInstance();
        try {
            Field f = GameData.class.getField(Util.convertClassNameToFieldName(c.getSimpleName()));
            if (f.get(instance) == null) {
                f.set(instance, DataStorage.loadData(c));
            }
        } catch (Exception e) {
        }
    }

    public static <T> boolean saveData(T data, Class<T> c) {
        return DataStorage.saveData(data, c);
    }

    public static void resetOnlineRewardDataOnNewDay() {
        // java.sql.Date gives a local yyyy-MM-dd string; any mismatch with the stored date,
        // earlier or later, replaces the data with a fresh saved object.
        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

        if (!instance.onlineRewardData.currentDate.equals(currentDate)) {
            instance.onlineRewardData = new OnlineRewardData();
            instance.onlineRewardData.saveToFile();
        }
    }

    public static void resetShopDataOnNewDay() {
        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

        if (!instance.shopData.currentDate.equals(currentDate)) {
            instance.shopData = new ShopData();
            instance.shopData.saveToFile();
        }
    }

    public static void resetDailyRewardDataOnNewDay() {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = null;
        java.util.Date d1 = null;
        try {
            currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
            d1 = myFormat.parse(instance.dailyRewardData.lastDateGetReward);
            java.util.Date d2 = myFormat.parse(currentDate);


            // The gap is rounded to whole days, so a 23- or 25-hour day across a clock change
            // counts as one. A gap of 0 days, or a negative one, changes nothing.
            long diffInDays = Math.round((d2.getTime() - d1.getTime()) / (1000.0 * 60 * 60 * 24));
            // A one-day gap extends the login streak; two or more days resets it.
            if (diffInDays == 1) instance.dailyRewardData.updateLoginStreak();
            else if (diffInDays >= 2) instance.dailyRewardData.resetLoginStreak();

        } catch (ParseException e) {
            // A date that cannot be parsed only logs a trace, and the streak is left as it is.
            e.printStackTrace();
        }
    }

    public static void loadLeaderboardServices() {
        // The first action pushes the stored name and wallet, then requests the coins leaderboard;
        // the second action does nothing.
        LeaderboardService.getUserOfDevice(new RunnableAction() {
            @Override
            public void run() {
                LeaderboardService.updateCurrentUserName(GameData.getInstance().userData.name);
                GameData.getInstance().userData.updateUserLeaderboard();
                LeaderboardService.getLeaderboardUser(null, null, LeaderboardConfig.GAME_LEADERBOARD_COINS);
            }
        }, new RunnableAction() {
            @Override
            public void run() {
            }
        });
    }

    public static void loadLuckySpinnerData() {
        LuckySpinnerRemoteData.loadFromRemoteConfigData();
        loadData(LuckySpinnerRemoteData.class);
        loadData(LuckySpinnerData.class);
    }

    public static void loadDefaultAssets() {
        // Looping and volume are set even when music is off, so a later play call uses them.
        Assets.backgroundSound.setLooping(true);
        Assets.backgroundSound.setVolume(0.4f);
        if (GameData.getInstance().settingsData.isBackgroundSoundOn) {
            Assets.backgroundSound.play();
        }

    }

    public static void getRemoteConfigDataFromFireBase() {
        // A fetched "value_reward" string overwrites the stored RemoteConfigData file before
        // loading. Without one, the previously saved file is used. Because loadData fills only a
        // null field, calling this again after remoteConfigData is set does not read the new file.
        String data = PlatformProxy.getInstance().analyticsController.getConfigStringValue("value_reward", null);

        if (data != null) {
            DataStorage.saveFile(RemoteConfigData.class.getName(), data);
        }
        loadData(RemoteConfigData.class);

        getInstance().settingsData.gameLimitedTime = getInstance().remoteConfigData.GAME_LIMITED_TIME;
    }

    public static void restorePlayingData() {
        PlayingData.setBetMoney(getInstance().settingsData.betMoney);
        PlayingData.setStockPileSize(getInstance().settingsData.stockPileSize);
    }

    public static void initBackgroundData() {
        // The map is rebuilt on each call; its keys bg1 to bg10 are the background names used in
        // UserItemsData.
        BackgroundData.backgrounds = new HashMap<>();
        BackgroundData.backgrounds.put("bg1", Assets.bg1);
        BackgroundData.backgrounds.put("bg2", Assets.bg2);
        BackgroundData.backgrounds.put("bg3", Assets.bg3);
        BackgroundData.backgrounds.put("bg4", Assets.bg4);
        BackgroundData.backgrounds.put("bg5", Assets.bg5);
        BackgroundData.backgrounds.put("bg6", Assets.bg6);
        BackgroundData.backgrounds.put("bg7", Assets.bg7);
        BackgroundData.backgrounds.put("bg8", Assets.bg8);
        BackgroundData.backgrounds.put("bg9", Assets.bg9);
        BackgroundData.backgrounds.put("bg10", Assets.bg10);
    }
}
