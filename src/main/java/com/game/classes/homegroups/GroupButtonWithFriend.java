/*
 * Home-screen button for playing with a friend, switched on or off by a remote config value read
 * once at construction. The constructor adds the button image, then sets enabled and tints the
 * children present at that moment, then installs the touch handler. A disabled button shows a
 * localized under-development alert, and an enabled one only logs an analytics event.
 * initAnimation separately adds a looping sequence that wiggles and reveals three icons.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupButtonWithFriend extends Group {
    public static float ButtonWidth = 330, ButtonHeight = 150;
    public Image image;
    public Image icon1, icon2, icon3;

    public boolean enabled = false;

    public HomeScreen screen;

    public GroupButtonWithFriend(HomeScreen screen) {
        this.screen = screen;

        initElements();
        // Must follow initElements: the tint loop covers only children already added, so anything
        // attached later keeps its own color.
        initCheckEnabled();
        initEvents();
    }

    public void initElements() {
        image = GUI.createImage(Assets.common.findRegion("playWithFriend"));
        image.setPosition(0, 0, Align.center);
        addActor(image);
    }

    public void initEvents() {
        Events.touch(this, new RunnableAction() {
            @Override
            public void run() {
                if (!enabled) {
                    screen.alert(Util.locale.get("functionUnderDevelopment"));
                } else {
                    PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_online");
                }
            }
        });
    }

    /**
     * Each loop lasts 3 s: hide icon2 and icon3; after 0.5 s, wiggle icon1 three times by 5
     * degrees each way (0.6 s); after 1 s, show icon2; after another 1 s, show icon3; then hold
     * 0.5 s. icon1 to icon3 are read when the runnables fire, so they must be assigned and added
     * before the loop starts.
     */
    public  void initAnimation() {
        addAction(Actions.forever(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        icon2.setVisible(false);
                        icon3.setVisible(false);
                    }
                }),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        icon1.addAction(Actions.repeat(3, Actions.sequence(
                                Actions.rotateBy(5, .1f),
                                Actions.rotateBy(-5, .1f)
                        )));
                    }
                }),
                Actions.delay(1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        icon2.setVisible(true);
                        icon3.setVisible(false);
                    }
                }),
                Actions.delay(1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        icon2.setVisible(true);
                        icon3.setVisible(true);
                    }
                }),
                Actions.delay(0.5f)
        )));
    }

    public void initCheckEnabled() {
        // the button is enabled through the remote config value "btn_online"
        enabled = PlatformProxy.getInstance().analyticsController.getConfigIntValue("btn_online", 0) == 1;
        if (enabled) {
            for (Actor actor : getChildren()) {
                actor.setColor(Color.WHITE);
            }
        } else {
            for (Actor actor : getChildren()) {
                // Disabled children have each color channel multiplied by 0x77/0xFF, about 0.47,
                // which dims them to roughly half brightness.
                actor.setColor(new Color(0x777777FF));
            }
        }
    }
}
