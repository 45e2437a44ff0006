package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;
import java.util.Map;

import device.Device;
import device.Returning;

/** Opens the home screen as a returning player sees it (device.Returning). */
final class Home {
    static Device launch(Map<String, Object> remoteConfig) {
        return Returning.home(remoteConfig);
    }

    static Device launch() {
        return launch(new HashMap<>());
    }

    static <T extends Actor> T get(Device d, String field) {
        return Device.field(d.screen(), field);
    }
}
