package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;

import device.Device;
import device.Returning;

/** Opens the home screen as a returning player sees it (device.Returning). */
final class Home {
    /**
     * No remote-config overrides are passed.
     */
    static Device launch() {
        return Returning.home(new HashMap<>());
    }

    /**
     * Reads a named field of the current screen.
     */
    static <T extends Actor> T get(Device d, String field) {
        return Device.field(d.screen(), field);
    }
}
