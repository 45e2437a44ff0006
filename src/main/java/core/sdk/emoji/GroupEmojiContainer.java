package core.sdk.emoji;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Events;

import core.classes.Util;

/**
 * Shows emoji over a player, in the target group. The picker form is also a row of emoji
 * buttons: a tap shows that emoji and runs onEmojiSelected.
 */
public class GroupEmojiContainer extends Group {
    public static float SIZE = 80;
    public Runnable onEmojiSelected;
    private final Group target;

    public GroupEmojiContainer(Group target, boolean isPicker) {
        this.target = target;
        // A display-only container adds no buttons and keeps size 0.
        if (!isPicker) return;
        for (int i = 0; i < ActorEmoji.EMOJIS.size(); i++) {
            final ActorEmoji button = new ActorEmoji(ActorEmoji.EMOJIS.get(i));
            button.setSize(SIZE, SIZE);
            // Buttons sit left to right, SIZE apart: at 0, 80 and 160.
            button.setPosition(i * SIZE, 0);
            addActor(button);
            Events.touch(button, new RunnableAction() {
                @Override
                public void run() {
                    // Shown in target, not in the picker itself.
                    showEmoji(button.getName());
                    // Runs after the emoji is shown. A null callback is skipped.
                    if (onEmojiSelected != null) onEmojiSelected.run();
                }
            });
        }
        // Three emoji × 80 gives a width of 240.
        setSize(ActorEmoji.EMOJIS.size() * SIZE, SIZE);
    }

    /**
     * The emoji pops up in the target for two seconds, replacing the one shown before.
     */
    public void showEmoji(String name) {
        if (ActorEmoji.EmojiRandom.equals(name)) {
            // Resolved to a real emoji before any actor is built.
            name = ActorEmoji.EMOJIS.get(Util.getRandomNumberInRange(0, ActorEmoji.EMOJIS.size() - 1));
        }
        // Removes every child of target, whatever it is, not only emoji.
        target.clearChildren();
        ActorEmoji emoji = new ActorEmoji(name);
        emoji.setSize(SIZE, SIZE);
        // Centred on target's point (0, 0).
        emoji.setPosition(0, 0, Align.center);
        // A centred origin makes the pop scale out from the middle.
        emoji.setOrigin(Align.center);
        emoji.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.2f),
                Actions.delay(2f), Actions.fadeOut(0.3f), Actions.removeActor()));
        target.addActor(emoji);
    }
}
