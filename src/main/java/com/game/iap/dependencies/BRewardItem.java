/*
 * Builds one reward tile: the reward type's icon, a 40 by 40 red dot, and the amount as short
 * money text. The dot and the label are both centred on the icon's middle.
 */
package com.game.iap.dependencies;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.iap.services.assets.IAPAssets;

import core.classes.GUI;
import core.classes.Util;

public class BRewardItem extends Group {
    public BRewardItem(String typeReward, Double valueReward) {

        Image item = RewardManager.getRewardImage(typeReward);
        addActor(item);

        Image dot = GUI.createImage(IAPAssets.atlas.findRegion("dotRed"), 40, 40);
        dot.setPosition(item.getWidth() / 2, item.getHeight() / 2, Align.center);
        addActor(dot);

        // Added after the dot so the text draws on top of it.
        Label label = GUI.createLabel(IAPAssets.font, Util.convertMoneyToShortString(valueReward), 0.4f);
        label.setPosition(item.getWidth() / 2, item.getHeight() / 2, Align.center);
        addActor(label);
    }
}
