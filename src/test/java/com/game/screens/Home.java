package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import device.Device;
import org.robolectric.RuntimeEnvironment;

/** Opens the home screen as a returning player sees it. */
final class Home {
    static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }

    /** A saved file of the app, as an earlier run left it, unless the app has written it since. */
    static void saved(String className, String json) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), className);
        if (file.exists()) return;
        try {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tutorial is done, today's gift is claimed and today's no-ads offer was closed. */
    static Device launch(Map<String, Object> remoteConfig) {
        saved("com.game.data.SettingsData", "{\"isCompleteTutorial\":true}");
        saved("com.game.data.DailyRewardData", "{\"isClaimRewardToday\":true,\"lastDateGetReward\":\"" + today() + "\",\"loginStreak\":1,\"claimedReward\":[true,false,false,false,false,false,false]}");
        saved("com.game.iap.services.data.IAPStorageData", "{\"currentDay\":\"" + today() + "\",\"turnOffNotifyNoAdsPack\":true}");
        Device d = Device.launch(remoteConfig);
        d.run(1);
        return d;
    }

    static Device launch() {
        return launch(new HashMap<>());
    }

    static <T extends Actor> T get(Device d, String field) {
        return Device.field(d.screen(), field);
    }
}
