package com.game.data;

import com.badlogic.gdx.graphics.Texture;

import java.util.Map;

/**
 * The background textures by id ("bg1" to "bg10"); GameData fills it on every start.
 */
public class BackgroundData {
    /**
     * Static and null until GameData fills it, so a lookup before then throws
     * NullPointerException.
     */
    public static Map<String, Texture> backgrounds;
}
