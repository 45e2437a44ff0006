/*
 * Draws one reward badge: a background image with a diamond count above and a coin count below,
 * both placed to the right of the image's centre. The two-argument constructor leaves out the unit
 * words.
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

public class GroupCoinAndDiamond extends Group {

    /**
     * Note the order: coin comes first here, but the diamond line is drawn on top.
     */
    public GroupCoinAndDiamond(double coin, double diamond) {
        this(coin, diamond, false);
    }

    public GroupCoinAndDiamond(double coin, double diamond, boolean hasUnit) {
        Image imgBG = GUI.createImage(IAPAssets.atlas.findRegion("coinAndDiamond"));
        addActor(imgBG);

        // The cast truncates, so 1500.9 shows as "x1500". Without units the format leaves a
        // trailing space, as in "x50 ".
        Label lbDiamond = GUI.createLabel(IAPAssets.font, String.format("x%s %s", (int) diamond, hasUnit ? "diamond" : ""), new Color(0xFF55FCFF), IAPConfig.FONT_SCALE_NORMAL);
        // Both labels share x = half the image width + 10, and sit 25 px above and below its
        // vertical centre.
        lbDiamond.setPosition(imgBG.getWidth() / 2 + 10, 25, Align.left);
        lbDiamond.setAlignment(Align.left);
        addActor(lbDiamond);

        Label lbCoin = GUI.createLabel(IAPAssets.font, String.format("x%s %s", (int) coin, hasUnit ? "coin" : ""), new Color(0xFFDC31FF), IAPConfig.FONT_SCALE_NORMAL);
        lbCoin.setPosition(imgBG.getWidth() / 2 + 10, -25, Align.left);
        lbCoin.setAlignment(Align.left);
        addActor(lbCoin);
    }
}
