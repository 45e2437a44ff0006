package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;
import java.util.Map;

import device.Device;

/** Opens the home screen as a returning player sees it. */
final class Home {
    static void saved(String className, String json) {
        Device.saved(className, json);
    }

    /** The tutorial is done, today's gift is claimed and today's no-ads offer was closed. */
    static Device launch(Map<String, Object> remoteConfig) {
        saved("com.game.data.SettingsData", "{\"isCompleteTutorial\":true}");
        saved("com.game.data.DailyRewardData", "{\"isClaimRewardToday\":true,\"lastDateGetReward\":\"" + Device.today() + "\",\"loginStreak\":1,\"claimedReward\":[true,false,false,false,false,false,false]}");
        saved("com.game.iap.services.data.IAPStorageData", "{\"currentDay\":\"" + Device.today() + "\",\"turnOffNotifyNoAdsPack\":true}");
        return Device.launch(remoteConfig).run(1);
    }

    static Device launch() {
        return launch(new HashMap<>());
    }

    static <T extends Actor> T get(Device d, String field) {
        return Device.field(d.screen(), field);
    }
}
