/*
 * Draws one reward entry: the icon for the given reward type at 0.9 scale, and a short-form "x"
 * count placed to its right.
 */
package com.game.iap.screen.classes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.iap.dependencies.RewardManager;

import core.classes.GUI;
import core.classes.Util;

public class GroupReward extends Group {

    public GroupReward(String type, Double count) {
        Image imgIcon = RewardManager.getRewardImage(type, 0.9f);
        addActor(imgIcon);

        Label lbQuantity = GUI.createLabel(Assets.font, String.format("x%s", Util.convertMoneyToShortString(count)), 0.45f);
        // The label's left edge sits 10 px past half the icon width, and it is lifted 20 px above
        // the point half the icon's height below the origin.
        lbQuantity.setPosition(imgIcon.getWidth() / 2 + 10, -imgIcon.getHeight() / 2 + 20, Align.left);
        lbQuantity.setAlignment(Align.left);
        addActor(lbQuantity);

    }

}
