package core.sdk.emoji;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The emoji art (the picker's box and button, and one region per emoji), loaded when it is first
 * used.
 */
public class AssetsEmoji {
    /**
     * Loaded on the class's first use. That use has to be on the render thread, because textures
     * need GL.
     */
    public static TextureAtlas emojiContainerAtlas = new TextureAtlas("images/emoji.atlas");
}
