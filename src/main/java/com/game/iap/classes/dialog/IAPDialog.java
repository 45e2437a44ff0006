/*
 * Base modal dialog for the IAP screens: a full-screen dim layer plus a container holding the
 * dialog image and an optional close button and title, all hidden until show is called. show fades
 * in and slides the container from 300 units above centre down to centre over 0.3 s. hide reverses
 * that, runs the caller's callback and then detaches the whole dialog from its parent. Subclasses
 * add their content to container, placed relative to its origin at screen centre.
 */
package com.game.iap.classes.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.assets.IAPAssets;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;

public class IAPDialog extends Group {

    public Image dialog, imgBackgroundTitle;

    public ActorBackgroundOpacity backgroundOpacity;

    public Group container;

    /**
     * Null when isHideTitle is true; the subclasses here call setText on it, so they pass false.
     */
    public Label labelTitle;

    /**
     * Null when isHideCloseBtn is true.
     */
    public GroupBtnBack btnClose;

    public IAPDialog(Texture textureOfDialog, Boolean isHideTitle, Boolean isHideCloseBtn) {
        // background opacity
        this.backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0,0,0,0.8f));
        // With touch enabled, taps outside the dialog land on the dim layer instead of reaching
        // actors behind it.
        this.backgroundOpacity.setTouchable(Touchable.enabled);
        this.backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(this.backgroundOpacity);

        // container
        container = new Group();
        // The start point is 300 units above centre, where show slides from and where hide slides
        // back to.
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 300, Align.center);
        addActor(container);

        dialog = GUI.createImage(textureOfDialog);
        container.addActor(dialog);

        // add close btn
        if (!isHideCloseBtn) {
            btnClose = new GroupBtnBack();
            // Offsets are relative to the container's centred origin: with a width of 720, x is
            // 720/2 - 50 = 310, which puts the top-right corner near the screen edge.
            btnClose.setPosition(Config.WIDTH/2f - 50, Config.HEIGHT/2f - 60 , Align.topRight);
            container.addActor(btnClose);

            Events.touch(btnClose, new RunnableAction() {
                @Override
                public void run() {
                    // Calls the no-argument hide, which subclasses override to add their own
                    // closing step.
                    hide();
                }
            });
        }

        // add title layer
        if (!isHideTitle) {
            imgBackgroundTitle = GUI.createImage(IAPAssets.atlas.findRegion("dialogTitle"));
            imgBackgroundTitle.setPosition(0, dialog.getHeight()/2 - 30, Align.center);
            container.addActor(imgBackgroundTitle);

            // Default title text, which each subclass overwrites with setText.
            labelTitle = GUI.createLabel(IAPAssets.font, "Phase Ten", Config.COLOR_WHITE, IAPConfig.FONT_SCALE_NORMAL);
            labelTitle.setPosition(0, dialog.getHeight()/2 - 20, Align.center);
            container.addActor(labelTitle);
        }

        // Stays hidden until show is called.
        setVisible(false);
    }

    // ************* PUBLIC API *************

    public void show() {
        setVisible(true);
        // Alpha animates from its current value to 1 over 0.3 s along a sine curve.
        backgroundOpacity.addAction(Actions.alpha(
                1f, 0.3f, Interpolation.sine
        ));
        // The fade and the slide run together and both take 0.3 s.
        container.addAction(Actions.parallel(
                Actions.alpha(
                        1f, 0.3f, Interpolation.sine
                ),
                Actions.moveToAligned(
                        Config.CENTER.x, Config.CENTER.y, Align.center,
                        0.3f, Interpolation.fastSlow
                )
        ));
    }

    public void hide(Runnable callback) {
        backgroundOpacity.addAction(Actions.alpha(
                0f, 0.3f, Interpolation.sine
        ));
        // The callback and the removal are queued after the slide inside the parallel, so both
        // fire at 0.3 s, when the fade also ends.
        container.addAction(Actions.parallel(
                Actions.alpha(
                        0f, 0.3f, Interpolation.sine
                ),
                Actions.sequence(
                        Actions.moveToAligned(
                                Config.CENTER.x, Config.CENTER.y + 300, Align.center,
                                0.3f, Interpolation.fastSlow
                        ),
                        Actions.run(callback),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Inside the anonymous Runnable this resolves to IAPDialog's
                                // remove, so it detaches the whole dialog and not only the
                                // container.
                                remove();
                            }
                        })
                )
        ));
    }

    public void hide() {
        // No-op callback, so the plain hide only animates out and removes.
        hide(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
