/*
 * Plays a one-shot "time up" animation and then runs the caller's done action. A lightly dimmed
 * backdrop stays in place while a container holding a clock and a label drops from the top to the
 * center. The clock then shakes, the label is removed, and the clock grows and fades out. All of
 * it is queued in the constructor, so the sequence starts once a stage acts on the group.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.ActorBackgroundOpacity;
import core.classes.Util;

import static com.badlogic.gdx.math.Interpolation.fastSlow;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.game.Config.CENTER;
import static com.game.Config.HEIGHT;
import static core.classes.GUI.createImage;
import static core.classes.GUI.createLabel;

public class GroupTimeUp extends Group {

    public ActorBackgroundOpacity backgroundOpacity;
    public Group container;

    public GroupTimeUp(final RunnableAction done) {
        // Only 0.1 alpha, so the game stays visible behind the clock; this class never removes the
        // backdrop after done.
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.1f));
        backgroundOpacity.setPosition(CENTER.x, CENTER.y, Align.center);
        addActor(backgroundOpacity);

        container = new Group();
        // Starts centered on the top edge (y = HEIGHT) and slides to CENTER in 0.3 seconds.
        container.setPosition(CENTER.x, HEIGHT, Align.center);
        addActor(container);

        final Image clock = createImage(Assets.common.findRegion("clock"));
        container.addActor(clock);

        final Label labelTimeUp = createLabel(Assets.font, Util.locale.get("timeUp"), Config.COLOR_YELLOW);
        // The label goes 70 below half the clock's height, measured from the container origin.
        labelTimeUp.setPosition(0, -clock.getHeight()/2 - 70, Align.center);
        container.addActor(labelTimeUp);

        container.addAction(
                sequence(
                        moveToAligned(CENTER.x, CENTER.y, Align.center, 0.3f, fastSlow),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Timeline after arrival: a 0.5 s pause; five 0.05 s rotations
                                // that shake ±3 degrees and return to 0 (0.25 s); another 0.5 s
                                // pause; label removal; then 0.3 s of growth. done therefore fires
                                // about 1.85 s after construction.
                                clock.addAction(
                                        sequence(
                                                delay(0.5f),
                                                rotateTo(-3, 0.05f),
                                                rotateTo(3, 0.05f),
                                                rotateTo(-3, 0.05f),
                                                rotateTo(3, 0.05f),
                                                rotateTo(0, 0.05f),
                                                delay(0.5f),
                                                Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        labelTimeUp.remove();
                                                    }
                                                }),
                                                parallel(
                                                        sequence(
                                                                scaleTo(5, 5, 0.3f),
                                                                done
                                                        ),
                                                        alpha(0, 0.3f)
                                                )
                                        )
                                );
                            }
                        })
                )
        );
    }


}
