package core.sdk.emoji;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Arrays;
import java.util.List;

/**
 * One emoji, by the name of its region. EmojiRandom stands for any of them.
 */
public class ActorEmoji extends Image {
    public static final String EmojiCry = "cry";
    public static final String EmojiAngry = "angry";
    public static final String EmojiBossMask = "bossMask";
    public static final String EmojiRandom = "random";
    /**
     * EmojiRandom is left out. GroupEmojiContainer resolves it to one of these first.
     */
    public static final List<String> EMOJIS = Arrays.asList(EmojiCry, EmojiAngry, EmojiBossMask);

    public ActorEmoji(String name) {
        // The name is also the region name. findRegion returns null for a name the atlas lacks.
        super(AssetsEmoji.emojiContainerAtlas.findRegion(name));
        // Kept as the actor's name so that a tap handler can read which emoji it is.
        setName(name);
    }
}
