/*
 * Plays a reward pop-up over a full-screen backdrop with zero alpha. A container at screen centre
 * holds a spinning sunshine image, a particle effect and the amount label. Scheduled actions
 * started in the constructor drive the whole sequence: the label pops in over 0.3 s and the
 * sunshine appears at 0.36 s. At 1.5 s the container flies to the given world position, shrinks to
 * nothing, runs onFinished and removes this whole group. The reward sound plays as soon as the
 * group is built.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;

import core.classes.ActorBackgroundOpacity;
import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Util;

public class  GroupClaimReward extends Group {
    public ActorBackgroundOpacity backgroundOpacity;
    public Group container;
    public Image sunshine;

    public ActorParticleEffect effect;
    public Group btnClaim;
    public Group labelMoney;

    public GroupClaimReward(double amount, Vector2 worldPosTargetToMoving , RunnableAction onFinished) {
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        this.addActor(backgroundOpacity);

        container = new Group();
        container.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(container);

        sunshine = GUI.createImage(Assets.common.findRegion("sunshine"), 300, 300);
        sunshine.setColor(255, 255, 255, 1);
        container.addActor(sunshine);
        sunshine.setVisible(false);
        // Once visible, the sunshine rotates 5 degrees every 0.1 s, or 50 degrees per second,
        // until the group is removed.
        sunshine.addAction(Actions.sequence(
                Actions.delay(0.36f),
                Actions.visible(true),
                Actions.forever(
                        Actions.rotateBy(5, 0.1f)
                )
        ));

        effect = new ActorParticleEffect(Assets.effectClaimReward, false);
        effect.setPosition(0, 0);
        container.addActor(effect);

        labelMoney = GUI.createGroupLabel(Assets.font,
                String.format("%s", Util.convertMoneyToString(amount)),
                Config.COLOR_YELLOW, 1);
        labelMoney.setVisible(false);
        // Both branches run in parallel. Scale snaps to 0 and grows to 1 over 0.3 s, while alpha
        // is forced to 0 before the label is made visible, so it never appears at full opacity
        // first.
        labelMoney.addAction(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(0, 0),
                        Actions.scaleTo(1, 1, 0.3f)
                ),Actions.sequence(
                        Actions.alpha(0),
                        Actions.visible(true),
                        Actions.alpha(1, 0.3f)

                )
        ));
        container.addActor(labelMoney);

        // The fly-out starts after about 1.5 + 0.5 + 0.1 = 2.1 s. onFinished is placed directly in
        // the sequence, so it runs once, just before the group removes itself.
        container.addAction(Actions.sequence(
                Actions.delay(1.5f),
                Actions.moveToAligned(worldPosTargetToMoving.x, worldPosTargetToMoving.y, Align.center, 0.5f),
                Actions.scaleTo(0f, 0f, 0.1f),
                onFinished,
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                })
        ));
        Events.playSound(Assets.openRewardSound);
    }

    /**
     * Builds a claim button a third of the screen height below the container origin, hidden until
     * a 0.3 s delay passes. Touching it removes this whole group, which cuts short the scheduled
     * fly-out.
     */
    public void initListener() {
        Group button = GUI.createButton(Assets.common.findRegion("btnGreen"), "Nhận", Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.6f);
        button.setPosition(0, - Config.HEIGHT / 3, Align.center);
        button.setVisible(false);
        button.addAction(Actions.sequence(
                Actions.delay(0.3f),
                Actions.visible(true)
        ));
        Events.touch(button, new RunnableAction() {
            @Override
            public void run() {
                remove();
            }
        });
    }
}
