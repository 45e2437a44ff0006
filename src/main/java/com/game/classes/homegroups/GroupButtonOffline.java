/*
 * Home-screen button for offline play: a single playOffline image whose touch logs an analytics
 * event. It then opens either mode selection or the tutorial, depending on whether the tutorial is
 * marked complete. The constructor builds only the image and the touch handler. initAnimation is a
 * separate step that adds five small card images and a looping fan animation, driven by an action
 * on the group itself.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.Skip10;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupButtonOffline extends Group {
    public static float ButtonWidth = 330, ButtonHeight = 140;

    public GroupButtonOffline() {
        initElements();
        initEvents();
    }

    public Image image;

    public void initElements() {
        image = GUI.createImage(Assets.common.findRegion("playOffline"));
        image.setPosition(0, 0, Align.center);
        addActor(image);
    }

    /**
     * All five cards share one spot near the button's left edge (x = -165 + 60 = -105, y = 167),
     * scaled to 0.37 and pivoting on their bottom edge. Rotation therefore swings them from a
     * common point like a hand of cards.
     */
    public void initAnimation() {
        Image icon1 = GUI.createImage(Assets.card.findRegion("2-12"));
        Image icon2 = GUI.createImage(Assets.card.findRegion("3-11"));
        Image icon3 = GUI.createImage(Assets.card.findRegion("0-10"));
        Image icon4 = GUI.createImage(Assets.card.findRegion("0-13"));
        Image icon5 = GUI.createImage(Assets.card.findRegion("1-13"));

        icon1.setPosition(-ButtonWidth / 2 + 60, 167, Align.center);
        icon2.setPosition(-ButtonWidth / 2 + 60, 167, Align.center);
        icon3.setPosition(-ButtonWidth / 2 + 60, 167, Align.center);
        icon4.setPosition(-ButtonWidth / 2 + 60, 167, Align.center);
        icon5.setPosition(-ButtonWidth / 2 + 60, 167, Align.center);

        icon1.setOrigin(Align.bottom);
        icon2.setOrigin(Align.bottom);
        icon3.setOrigin(Align.bottom);
        icon4.setOrigin(Align.bottom);
        icon5.setOrigin(Align.bottom);

        icon1.setScale(.37f);
        icon2.setScale(.37f);
        icon3.setScale(.37f);
        icon4.setScale(.37f);
        icon5.setScale(.37f);

        icon1.setRotation(70);
        icon2.setRotation(70);
        icon3.setRotation(70);
        icon4.setRotation(70);
        icon5.setRotation(70);

        // One cycle lasts 5.8 s: fan out, hold for 5 s, fold back, then wait 0.8 s. That final
        // delay equals the longest fold-back duration, so every card is back before the next cycle
        // resets its angle.
        addAction(Actions.forever(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The first three cards get fresh regions each cycle, built from a number
                        // returned by Util.getRandomNumberInRange(0, 3) joined to a fixed suffix;
                        // icon4 and icon5 keep their initial regions.
                        icon1.setDrawable(new SpriteDrawable(new Sprite(Assets.card.findRegion(Util.getRandomNumberInRange(0, 3) + "-12"))));
                        icon2.setDrawable(new SpriteDrawable(new Sprite(Assets.card.findRegion(Util.getRandomNumberInRange(0, 3) + "-11"))));

                        icon3.setDrawable(new SpriteDrawable(new Sprite(Assets.card.findRegion(Util.getRandomNumberInRange(0, 3) + "-10"))));

                        // Resetting to 70 makes every cycle start from the same angle; icon1 is
                        // never rotated and stays at 70 as the back card.
                        icon2.setRotation(70);
                        icon3.setRotation(70);
                        icon4.setRotation(70);
                        icon5.setRotation(70);

                        // Each card turns 14 degrees more than the one before and takes 0.3 s
                        // longer, ending at 56, 42, 28 and 14 degrees, so the cards open one after
                        // another into a fan.
                        icon2.addAction(Actions.rotateBy(-14, .3f, Interpolation.swing));
                        icon3.addAction(Actions.rotateBy(-28, .6f, Interpolation.swing));
                        icon4.addAction(Actions.rotateBy(-42, 0.9f, Interpolation.swing));
                        icon5.addAction(Actions.rotateBy(-56, 1.2f, Interpolation.swing));
                    }
                }),
                Actions.delay(5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Reverses the same angles at a faster pace, 0.2 to 0.8 s, returning all
                        // four cards to 70.
                        icon2.addAction(Actions.rotateBy(14, .2f, Interpolation.swing));
                        icon3.addAction(Actions.rotateBy(28, .4f, Interpolation.swing));
                        icon4.addAction(Actions.rotateBy(42, .6f, Interpolation.swing));
                        icon5.addAction(Actions.rotateBy(56, .8f, Interpolation.swing));
                    }
                }),
                Actions.delay(.8f)
        )));

        addActor(icon1);
        addActor(icon2);
        addActor(icon3);
        addActor(icon4);
        addActor(icon5);
    }

    public void initEvents() {
        Events.touch(this, new RunnableAction() {
            @Override
            public void run() {
                // The event is logged on every touch, before navigating.
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_offline");
                if (GameData.getInstance().settingsData.isCompleteTutorial) {
                    Skip10.getInstance().goSelectModeScreen();
                } else {
                    Skip10.getInstance().goTutorialScreen();
                }
            }
        });
    }
}
