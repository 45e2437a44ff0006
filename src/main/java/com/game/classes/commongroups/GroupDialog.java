/*
 * A base modal dialog: a dark full-screen backdrop and a container holding the panel image, a
 * title and a close button. It starts hidden, with the container 300 units above screen centre.
 * show slides the container to centre while fading it in. hide fades it out, slides it back up,
 * runs callbackOnHided and hides the group. Subclasses add their content to container and may
 * replace callbackOnHided.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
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
import core.classes.GUI;
import core.classes.Util;

public class GroupDialog extends Group {
    public Image dialog;
    /**
     * Panel width and height; the title sits 35 units below the top edge, and subclasses place
     * their buttons from SIZE.y.
     */
    public Vector2 SIZE = new Vector2(580, 500);
    public ActorBackgroundOpacity backgroundOpacity;
    public Group container;
    public Image imgBgTitle;
    public Label labelTitle;
    public GroupBtnBack btnClose;
    public Runnable callbackOnHided;

    public GroupDialog() {
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.8f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        this.addActor(backgroundOpacity);

        container = new Group();
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 300, Align.center);
        this.addActor(container);

        dialog = GUI.createImage(Assets.dialogShort, SIZE.x, SIZE.y);
        dialog.setPosition(0, 0, Align.center);
        container.addActor(dialog);

        labelTitle = GUI.createLabel(Assets.font, Util.locale.get("gameTitle"), Config.COLOR_YELLOW, 0.65f);
        labelTitle.setPosition(0, SIZE.y / 2 - 35, Align.center);
        container.addActor(labelTitle);

        btnClose = new GroupBtnBack();
        // The offset uses the screen half-extents from Config, not the panel size. Once the
        // container is centred, the button's top-right corner lands 50 and 60 units in from the
        // screen corner.
        btnClose.setPosition(Config.WIDTH / 2 - 50, Config.HEIGHT / 2 - 60, Align.top | Align.right);
        container.addActor(btnClose);

        callbackOnHided = new Runnable() {
            @Override
            public void run() {

            }
        };
        Events.touch(btnClose, new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });
        setVisible(false);
    }

    public void show() {
        setVisible(true);
        // Actions are added without clearing earlier ones, so a hide still in progress keeps
        // running and ends with setVisible(false).
        backgroundOpacity.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y, Align.center, 0.3f, Interpolation.fastSlow));
    }

    public void hide() {
        backgroundOpacity.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        // callbackOnHided runs only after the 0.3 s slide finishes, just before the group is
        // hidden.
        container.addAction(Actions.sequence(
                Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 300, Align.center, 0.3f, Interpolation.fastSlow),
                new RunnableAction() {
                    @Override
                    public void run() {
                        callbackOnHided.run();
                        setVisible(false);
                    }
                }
        ));
    }
}
