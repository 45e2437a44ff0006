/*
 * Shows a full-screen reward popup for a newly obtained item. It has a dark overlay, a
 * congratulation label above, and a rotating sunshine, particle effect and the given image in the
 * centre. A claim button sits below. The image scales and fades in over 0.3s, the button appears
 * at 0.3s and the sunshine at 0.36s. Touching claim removes the button and label, zooms the
 * container and then removes the whole popup.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;

import core.classes.ActorBackgroundOpacity;
import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Util;

public class GroupClaimNewItem extends Group {

    public ActorBackgroundOpacity backgroundOpacity;

    public Group container;
    public Group btnClaim;

    public Label labelCongratulation;

    public Image sunshine;

    public ActorParticleEffect effect;

    public GroupClaimNewItem(Image itemImage) {
        // Covers the whole screen with 80% black, dimming everything behind the popup.
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.8f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        this.addActor(backgroundOpacity);

        this.container = new Group();
        this.container.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        this.addActor(container);

        // init labelCongratulation
        this.labelCongratulation = GUI.createLabel(Assets.font, Util.getTextLocale("shopCongratsClaimNewItem"), Config.COLOR_YELLOW, 0.6f);
        this.labelCongratulation.setPosition(0, Config.HEIGHT / 4f, Align.center);
        this.container.addActor(this.labelCongratulation);

        // init sunshine
        this.sunshine = GUI.createImage(Assets.common.findRegion("sunshine1"), 600, 600);
        this.sunshine.setColor(255, 255, 255, 1);
        this.container.addActor(sunshine);
        sunshine.setVisible(false);
        // Appears after 0.36s, then turns 5 degrees every 0.1s, 50 degrees a second, until the
        // popup is removed.
        sunshine.addAction(Actions.sequence(Actions.delay(0.36f), Actions.visible(true), Actions.forever(Actions.rotateBy(5, 0.1f))));

        // init effect
        this.effect = new ActorParticleEffect(Assets.effectClaimReward, false);
        this.effect.setPosition(0, 0);
        // Added after the sunshine and before the item image, so it draws between the two.
        this.container.addActor(effect);

        // init image
        itemImage.setVisible(false);
        // The image starts hidden at scale 0 and alpha 0, then grows and fades in together over
        // 0.3s.
        itemImage.addAction(Actions.parallel(
                Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.3f)),
                Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.3f))));
        this.container.addActor(itemImage);

        initButtonClaim();

        Events.playSound(Assets.openRewardSound);
    }

    public void initButtonClaim() {
        this.btnClaim = GUI.createButton(Assets.common.findRegion("btnGreen"),
                Util.getTextLocale("shopClaim"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        this.btnClaim.setPosition(0, -Config.HEIGHT / 4f, Align.center);
        this.container.addActor(this.btnClaim);
        this.btnClaim.setVisible(false);
        this.btnClaim.addAction(Actions.sequence(Actions.delay(0.3f), Actions.visible(true)));

        Events.touch(this.btnClaim, new RunnableAction() {
            @Override
            public void run() {
                // Removing the button first means a second touch cannot start the close again.
                btnClaim.remove();
                labelCongratulation.remove();
                // The container grows to 1.5 over 0.3s and shrinks to 0 over 0.15s; only then is
                // the popup removed from its parent.
                container.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.3f),
                        Actions.scaleTo(0, 0, 0.15f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                GroupClaimNewItem.this.remove();
                            }
                        })));
            }
        });
    }

}
