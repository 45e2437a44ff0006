/*
 * Builds a back-button actor from two atlas images: a pad centred on the group origin, with the
 * button image drawn over it. The constructor refreshes the shared static x offset before
 * building.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;

public class GroupBtnBack extends Group {

    public static float xOnRight = Config.WIDTH / 2 - 55;


    public GroupBtnBack() {
        xOnRight = Config.WIDTH / 2 - 55;
        init();
    }

    public void init() {
        Image padRight;
        padRight = GUI.createImage(Assets.common.findRegion("padRight"));
        padRight.setPosition(0, 0, Align.center);
        Image btn = GUI.createImage(Assets.common.findRegion("btnBack"));

        addActor(padRight);
        addActor(btn);
    }
}
