package core.classes;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.iap.dependencies.BActions;

/**
 * The game's effects, applied to an actor. They are the ones in BActions.
 */
public class Tweens {
    /**
     * Returned, not added, so the caller picks the actor. An Action belongs to one actor at a
     * time.
     */
    public static Action touchEffect() {
        return BActions.updateScaleDown();
    }

    /**
     * Side is one of BActions.TOP, LEFT, BOTTOM and RIGHT: where the actor rises from.
     */
    public static void fadeIn(Actor actor, int side, float delay) {
        // BActions.fadeIn takes the delay first and the side second, the reverse of this method.
        actor.addAction(BActions.fadeIn(delay, side));
    }

    public static void zoomIn(Actor actor, float delay) {
        actor.addAction(BActions.zoomAndShakeIn(delay));
    }

    public static void shake(Actor actor) {
        actor.addAction(BActions.shake());
    }

    public static void shakeAndJump(Actor actor) {
        actor.addAction(BActions.shakeAndJump());
    }
}
