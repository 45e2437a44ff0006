/*
 * Draws a buy button with a currency icon on the left and a shortened price on the right; it has
 * no touch handler of its own.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;

import core.classes.GUI;
import core.classes.Util;

public class GroupButtonBuyItem extends Group {

    public static Vector2 BTN_SIZE = new Vector2(155, 65);

    public Image imgBg;
    public Image imgCurrency;
    public Label labelPrice;

    public GroupButtonBuyItem(String currency, Double price) {
        this.imgBg = GUI.createImage(Assets.shop.findRegion("btnBuy"), BTN_SIZE.x, BTN_SIZE.y);
        addActor(imgBg);

        this.imgCurrency = GUI.createImage(Assets.common.findRegion("coin"), 30, 30);
        // Any currency other than "DIAMOND" keeps the coin icon.
        if (currency.equals("DIAMOND")) {
            this.imgCurrency.setDrawable(new TextureRegionDrawable(Assets.common.findRegion("diamond")));
        }
        // The icon is centred at about -51.7, a third of the 155 width left of centre; the price's
        // right edge is at 62.5.
        this.imgCurrency.setPosition(-BTN_SIZE.x / 3, 0, Align.center);
        addActor(this.imgCurrency);

        this.labelPrice = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(price), 0.35f);
        this.labelPrice.setPosition(BTN_SIZE.x / 2 - 15, 0, Align.right);
        this.labelPrice.setAlignment(Align.right);
        addActor(this.labelPrice);
    }
}
