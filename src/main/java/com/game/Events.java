/*
 * Static helpers that attach click behaviour to scene2d actors, play sounds gated by the
 * effect-sound setting, and run short visual effects. The touch helpers all react only to pointer
 * 0 and differ in whether they play the click sound and whether the callback waits for the touch
 * tween. Sound playback is deferred through a one-shot Timer per call. The effect helpers build
 * actors, attach actions and add them to a group or stage, leaving the scene2d action system to
 * animate them.
 */
package com.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import core.classes.Tweens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;
import static com.game.Assets.backgroundSound;
import static com.game.Assets.cardsChangeSound;
import static com.game.Assets.clickSound;
import static com.game.Assets.common;
import static com.game.Assets.font;
import static com.game.data.GameData.getInstance;
import static core.classes.GUI.createImage;
import static core.classes.GUI.createLabel;

public class Events {

    /**
     * Pointer 0 is the first finger or the mouse, so extra fingers of a multi-touch are ignored.
     * The callback is appended to the touch tween as an action on the same actor, so it runs only
     * after the tween finishes.
     */
    public static void touch(final Actor act, final RunnableAction callback) {
        act.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    playSound(clickSound);
                    act.addAction(Actions.sequence(Tweens.touchEffect(), callback));
                }
            }
        });
    }

    public static void touchWithoutSound(final Actor act, final RunnableAction callback) {
        act.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    act.addAction(Actions.sequence(Tweens.touchEffect(), callback));
                }
            }
        });
    }
    
    /**
     * Unlike touch, the callback runs synchronously inside the click handler, right after the
     * click sound is scheduled, with no tween in between.
     */
    public static void touchWithoutAnimation(final Actor actor, final RunnableAction callback) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    playSound(clickSound);
                    callback.run();
                }
            }
        });
    }

    /**
     * Same pointer-0 filter as the other helpers, but with no sound and no tween: the callback
     * runs at once.
     */
    public static void touchOnly(final Actor actor, final RunnableAction callback) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    callback.run();
                }
            }
        });
    }

    public static void stopBackgroundSound() {
        backgroundSound.stop();
    }

    public static void playBackgroundSound() {
        backgroundSound.play();
    }

    /**
     * The effect-sound setting is read when the call is made, not when the timer fires, so turning
     * it off during the delay does not cancel a play already scheduled. Each call gets a fresh
     * Timer, which the task stops and clears after its single run; the delay is in seconds.
     */
    public static void playSound(final Music music, float delay) {
        if (getInstance().settingsData.isEffectSoundOn) {
            final Timer timer = new Timer();
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    music.play();
                    timer.stop();
                    timer.clear();
                }
            }, delay);
        }
    }

    public static void playSound(final Music music) {
        playSound(music, 0);
    }

    public static void playSound(final Sound sound, float delay) {
        if (getInstance().settingsData.isEffectSoundOn) {
            final Timer timer = new Timer();
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    // cardsChangeSound is matched by reference and played at 0.4 volume; every
                    // other sound uses its default volume.
                    if (sound == cardsChangeSound) {
                        sound.play(0.4f);
                    }else {
                        sound.play();
                    }
                    timer.stop();
                    timer.clear();
                }
            }, delay);
        }
    }

    public static void playSound(final Sound sound) {
        playSound(sound, 0);
    }

    /**
     * Spawns three 40 by 40 flicker images at random points inside the actor's bounds and sends
     * each up to 200 units away on each axis while fading it out over 0.5 seconds.
     */
    public static void flickerMoveRandom(Group group, final Actor actor) {
        for (int i = 0; i < 3; i++) {
            float x = (float) (Math.random() * actor.getWidth()) + actor.getX();
            float y = (float) (Math.random() * actor.getHeight()) + actor.getY();
            // Math.random() is in [0, 1), so the offset is in [-200, 200); a draw of 0.75 gives
            // 300 - 200 = 100.
            float dx = (float) (Math.random() * 400) - 200;
            float dy = (float) (Math.random() * 400) - 200;

            Image image = createImage(common.findRegion("flicker2"), 40, 40);
            image.setPosition(x, y, Align.center);
            image.addAction(moveToAligned(x + dx, y + dy, Align.center, 0.5f, Interpolation.fastSlow));
            image.addAction(sequence(alpha(0, 0.5f, Interpolation.fastSlow), new RunnableAction() {
                @Override
                public void run() {
                    // the action's own actor, i.e. the flicker image
                    actor.remove();
                }
            }));
            group.addActor(image);
        }
    }

    public static void alert(Stage stage, String content) {
        final Label label = createLabel(font, content, Color.WHITE, 0.5f);
        label.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        label.setVisible(false);
        stage.addActor(label);
        // Alpha is set to 0 before the label becomes visible, so it never shows at full opacity
        // for a frame. The 0.2 s fade-in runs alongside a 0.5 s rise of 20 units, then a 1.5 s
        // pause and a 0.2 s fade precede removal, about 2.2 s in all.
        label.addAction(parallel(
                sequence(alpha(0), visible(true), alpha(1, 0.2f)),
                sequence(
                        moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                        delay(1.5f),
                        alpha(0, 0.2f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                label.remove();
                            }
                        }
                )
        ));
    }
}
