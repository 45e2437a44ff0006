/*
 * Static factories for scene2d Actions that animate an actor's alpha, rotation, scale and
 * position, building fresh Action objects on each call. The looping ones wrap a sequence in
 * forever and never finish. zoomAndShakeIn, fadeIn and the two update pulses do finish: the actor
 * ends at scale 1 with no rotation, at its start position with full alpha, or back at scale 1.
 */
package com.game.iap.dependencies;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class BActions {
    /**
     * Side codes read by fadeIn to choose the direction the actor slides in from.
     */
    public static final int TOP    = 0;
    public static final int LEFT   = 1;
    public static final int BOTTOM = 2;
    public static final int RIGHT  = 3;

    public static Action flickerForever() {

        // Dims to 70% alpha and back, each half taking 0.5s, for a 1s cycle.
        return forever(sequence(
            alpha(0.7f, 0.5f),
            alpha(1f, 0.5f)
        ));
    }

    /**
     * A 0.24s wobble then a 0.5s pause, never ending.
     */
    public static Action shake() {

        // The three +3/-3 pairs cancel out, so each loop ends at the start angle and the rotation
        // never drifts.
        return forever(sequence(
                rotateBy(3, 0.04f),
                rotateBy(-3, 0.04f),
                rotateBy(3, 0.04f),
                rotateBy(-3, 0.04f),
                rotateBy(3, 0.04f),
                rotateBy(-3, 0.04f),
                delay(0.5f)
            ));
    }

    public static Action shakeAndJump() {

        // Runs the wobble in parallel with a hop that starts 0.08s in; both loops last 0.74s, so
        // they stay in step.
        return parallel(
            shake(),
            forever(sequence(
                delay(0.08f),
                moveBy(0, 5, 0.1f),
                moveBy(0, -5, 0.06f),
                delay(0.5f)
            ))
        );
    }

    public static Action chuaDatTen() {

        // Both inner sequences last 2s, so they stay in step: the actor goes wide and short while
        // fading to 60%, then tall and narrow while returning to full alpha.
        return forever(parallel(
            sequence(
                scaleTo(1.05f, 0.95f, 1f, Interpolation.slowFast),
                scaleTo(0.95f, 1.05f, 1f, Interpolation.slowFast)
            ),
            sequence(
                alpha(0.6f, 1f, Interpolation.slowFast),
                alpha(1f, 1f, Interpolation.slowFast)
            )
        ));
    }

    public static Action rotateForever() {

        // Rotation builds up without bound at 20 degrees per second (10 per 0.5s).
        return forever(rotateBy(10, .5f));
    }

    public static Action scaleUpDown() {

        // With k fixed at 1 this swings between 1.02 by 0.98 and 0.98 by 1.02, each leg 0.75s, the
        // same as scaleUpDown(1f).
        float k = 1f;
        return forever(sequence(
            scaleTo(1 + (0.02f * k), 1 - (0.02f * k), 0.375f * 2 * k, Interpolation.slowFast),
            scaleTo(1 - (0.02f * k), 1 + (0.02f * k), 0.375f * 2 * k, Interpolation.slowFast)
        ));
    }

    public static Action scaleUpDown(float k) {

        // k multiplies both the scale targets and the durations, so k = 2 swings between 2.04 by
        // 1.96 and 1.96 by 2.04 at 1.5s per leg, rather than widening the wobble around scale 1.
        return forever(sequence(
            scaleTo(1.02f * k, 0.98f * k, 0.75f * k, Interpolation.slowFast),
            scaleTo(0.98f * k, 1.02f * k, 0.75f * k, Interpolation.slowFast)
        ));
    }

    public static Action zoomAndShakeIn() {

        return zoomAndShakeIn(0);
    }

    public static Action zoomAndShakeIn(float delay) {

        // Scale drops to 0 before the actor is made visible, so nothing shows during the delay.
        // The 0.15s zoom then overshoots to 1.2 while the tilt goes -5, 5, 0 degrees.
        return sequence(
            scaleTo(0, 0),
            visible(true),
            delay(delay),
            parallel(
                sequence(
                    scaleTo(1.2f, 1.2f, 0.05f),
                    scaleTo(1, 1, 0.1f)
                ),
                sequence(
                    rotateTo(-5, 0.05f),
                    rotateTo(5, 0.05f),
                    rotateTo(0, 0.05f)
                )
            )
        );
    }

    public static Action fadeIn(float delay, int side) {

        // The default (200, -200) is always partly overwritten: BOTTOM gives (0, -200), LEFT
        // (-200, 0), TOP (0, 200), and RIGHT or any other value (200, 0).
        float x = 200;
        float y = -200;
        if (side == BOTTOM) {
            x = 0;
        }
        else if (side == LEFT) {
            x = -200;
            y = 0;
        }
        else if (side == TOP) {
            x = 0;
            y = 200;
        }
        else {
            y = 0;
        }

        // The actor jumps out by the offset while hidden and transparent. It then slides back by
        // the same amount over 0.2s as it fades in, so it ends where it started.
        return sequence(
            visible(false),
            moveBy(x, y),
            alpha(0),
            delay(delay),
            visible(true),
            parallel(
                moveBy(-x, -y, 0.2f),
                alpha(1, 0.2f)
            )
        );
    }

    public static Action updateScaleUp() {

        // A 0.2s pulse to 110% that settles at scale 1; updateScaleDown is the same dip to 90%.
        return sequence(
            scaleTo(1.1f, 1.1f, 0.1f),
            scaleTo(1f, 1f, 0.1f)
        );
    }

    public static Action updateScaleDown() {

        return sequence(
            scaleTo(0.9f, 0.9f, 0.1f),
            scaleTo(1f, 1f, 0.1f)
        );
    }
}
