/*
 * Draws a watch-video button with a tilted ads icon and the localised shopViewVideoToUnlock text,
 * and can be disabled by stripping listeners and greying its children.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;

import core.classes.GUI;
import core.classes.Util;

public class GroupButtonViewAdsBg extends Group {

    public static Vector2 BTN_SIZE = new Vector2(260, 90);

    public Image imgBg;
    public Image imgAds;
    public Label labelDescription;

    public GroupButtonViewAdsBg() {
        imgBg = GUI.createImage(Assets.shop.findRegion("btnViewVideo"), BTN_SIZE.x, BTN_SIZE.y);
        this.addActor(imgBg);

        imgAds = GUI.createImage(Assets.shop.findRegion("adsIcon"), 120, 120);
        imgAds.setPosition(-BTN_SIZE.x / 3 - 30, 10, Align.center);
        imgAds.setRotation(10);
        this.addActor(imgAds);

        labelDescription = GUI.createLabel(Assets.font, Util.getTextLocale("shopViewVideoToUnlock"), 0.3f);
        // Centred 35 right of the middle, clear of the icon centred at about -116.7 (-260 / 3 -
        // 30).
        labelDescription.setPosition(35, 0, Align.center);
        this.addActor(this.labelDescription);
    }

    public void disable() {
        // Once listeners are cleared, touches do nothing; the grey tint is the only visible sign
        // of that.
        this.clearListeners();
        for (int i = 0; i < this.getChildren().size; i++) {
            this.getChild(i).setColor(new Color(0x555555FF));
        }
    }
}
