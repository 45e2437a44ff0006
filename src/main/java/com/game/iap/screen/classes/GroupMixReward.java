/*
 * Draws a badge for a mixed item reward: one background image and three count lines for hint, undo
 * and eye, stacked 50 px apart to the right of the image's centre.
 */
package com.game.iap.screen.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.assets.IAPAssets;

import core.classes.GUI;

public class GroupMixReward extends Group{

    /**
     * The parameter order is undo, hint, eye, but the drawing order from top to bottom is hint (y
     * 50), undo (y 0), eye (y -50).
     */
    public GroupMixReward(double undo, double hint, double eye){
        Image imgBG = GUI.createImage(IAPAssets.atlas.findRegion("mixItem"));
        this.addActor(imgBG);

        // Each count is cast to int, which truncates, so 2.7 hints shows as "x2 hint".
        Label lbHint = GUI.createLabel(IAPAssets.font, String.format("x%s hint", (int)hint), new Color(0xFF55FCFF), IAPConfig.FONT_SCALE_NORMAL);
        lbHint.setPosition(imgBG.getWidth()/2 + 10, 50, Align.left);
        lbHint.setAlignment(Align.left);
        this.addActor(lbHint);

        Label lbUndo = GUI.createLabel(IAPAssets.font, String.format("x%s undo", (int)undo), new Color(0x0AFD03FF), IAPConfig.FONT_SCALE_NORMAL);
        lbUndo.setPosition(imgBG.getWidth()/2 + 10, 0, Align.left);
        lbUndo.setAlignment(Align.left);
        this.addActor(lbUndo);

        Label lbEye = GUI.createLabel(IAPAssets.font, String.format("x%s eye", (int)eye), new Color(0x00FEFBFF), IAPConfig.FONT_SCALE_NORMAL);
        lbEye.setPosition(imgBG.getWidth()/2 + 10, -50, Align.left);
        lbEye.setAlignment(Align.left);
        this.addActor(lbEye);
    }
}
