/*
 * Draws a watch-video button that offers an amount of a currency. The amount is shown as + and a
 * shortened number beside a coin, diamond or piece icon. disable strips its listeners and greys
 * each child, so the button stays visible but stops reacting.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;

import core.classes.GUI;
import core.classes.Util;

public class GroupButtonViewAds extends Group {

    public static Vector2 BTN_SIZE = new Vector2(210, 85);

    public Image imgBg;
    public Image imgAds;
    public Label labelMoney;
    public Image imgCurrency;

    public GroupButtonViewAds(String currency, Double amount) {
        this.imgBg = GUI.createImage(Assets.shop.findRegion("btnViewVideo"), BTN_SIZE.x, BTN_SIZE.y);
        this.imgBg.setPosition(0, 90, Align.center);
        this.addActor(imgBg);

        this.imgAds = GUI.createImage(Assets.shop.findRegion("adsIcon"), 120, 120);
        this.imgAds.setPosition(-BTN_SIZE.x / 3 - 30, 100, Align.center);
        this.imgAds.setRotation(10);
        this.addActor(imgAds);

        // The label's right edge is at x 35 (210 / 3 - 35) and the icon is centred at 70, so the
        // amount ends just left of the icon.
        this.labelMoney = GUI.createLabel(Assets.font, String.format("+%s", Util.convertMoneyToShortString(amount)), 0.5f);
        this.labelMoney.setPosition(BTN_SIZE.x / 3 - 35, 90, Align.right);
        this.labelMoney.setAlignment(Align.right);
        this.addActor(this.labelMoney);

        this.imgCurrency = GUI.createImage(Assets.common.findRegion("coin"), 45, 45);
        // Only the TICKET branch resets the icon to 45 by 45 after swapping its drawable.
        if (currency.equals("DIAMOND")) {
            this.imgCurrency.setDrawable(new TextureRegionDrawable(Assets.common.findRegion("diamond")));
        } else if (currency.equals("TICKET")) {
            this.imgCurrency.setDrawable(new TextureRegionDrawable(Assets.shop.findRegion("piece")));
            this.imgCurrency.setSize(45, 45);
        }
        this.imgCurrency.setPosition(BTN_SIZE.x / 3, 90, Align.center);

        this.addActor(this.imgCurrency);

    }

    public void disable() {
        // Removes every listener on this group, then tints only direct children with the
        // 0x555555FF grey; nested actors are not visited.
        this.clearListeners();
        for (int i = 0; i < this.getChildren().size; i++) {
            this.getChild(i).setColor(new Color(0x555555FF));
        }
    }
}
