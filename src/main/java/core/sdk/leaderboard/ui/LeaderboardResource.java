/*
 * Lazily creates one shared instance, which loads the leaderboard atlas on the first getInstance
 * call and keeps a reference to Assets.common.
 */
package core.sdk.leaderboard.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;

import core.classes.GUI;

/**
 * The leaderboard's art, loaded on first use; buttons come from the common atlas.
 */
public class LeaderboardResource {
    private static LeaderboardResource instance;
    public TextureAtlas atlas;
    public TextureAtlas commonAtlas;

    public static LeaderboardResource getInstance() {
        if (instance == null) {
            instance = new LeaderboardResource();
            instance.atlas = new TextureAtlas("images/leaderboard.atlas");
            // This is read only once, so the first getInstance call must come after Assets.common
            // is loaded.
            instance.commonAtlas = Assets.common;
        }
        return instance;
    }

    public Image createImage(LeaderboardResourceName name) {
        // Enum constant names are used as region names, so each one must match a region in the
        // atlas.
        return GUI.createImage(atlas.findRegion(name.name()));
    }
}
