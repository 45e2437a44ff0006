/*
 * Shows a piece icon followed by a progress text; updateProgress replaces only the text.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;

import core.classes.GUI;

public class GroupAdsProgress extends Group {

    public Label labelProgress;
    public Image imgAds;

    public GroupAdsProgress(String progressText) {
        imgAds = GUI.createImage(Assets.shop.findRegion("piece"), 45, 45);
        // The icon's right edge sits 5 units left of the origin and the label's left edge at the
        // origin, so they line up side by side.
        imgAds.setPosition(-5, 0, Align.right);

        this.addActor(imgAds);

        labelProgress = GUI.createLabel(Assets.font, progressText, 0.35f);
        labelProgress.setPosition(0, 0, Align.left);
        labelProgress.setAlignment(Align.left);

        this.addActor(labelProgress);

    }

    public void updateProgress(String progressText) {
        labelProgress.setText(progressText);

    }

}
