package core.sdk.luckyspinner;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.game.Assets;

/**
 * The spinner's art and sound, loaded when the spinner first uses them; Assets must be loaded
 * by then.
 */
public class AssetsLuckySpinner {
    public static TextureAtlas spinnerAtlas = new TextureAtlas("images/luckyspinner.atlas");
    /**
     * The reference is copied once, when this class loads; a later change to
     * Assets.spinRotationSound is not seen here.
     */
    public static Sound spinRotationSound = Assets.spinRotationSound;
}
