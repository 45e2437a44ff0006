/*
 * Draws a button with a piece icon and the player's background progress as current/maximum, for
 * example 3/5. updateProgress reads the progress again from GameData, so the data must change
 * before it is called. It then plays a sunshine flash behind the button, a pulse and a sound.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.data.GameData;

import core.classes.GUI;

public class GroupButtonAdsProgress extends Group {

    public static Vector2 BTN_SIZE = new Vector2(210, 85);

    public Group groupBtn;
    public Image imgBg;
    public Image imgAds;
    public Label labelProgress;

    public Integer maximumAds;

    public GroupButtonAdsProgress(Integer maximumAds) {
        this.maximumAds = maximumAds;

        this.groupBtn = new Group();
        this.addActor(this.groupBtn);

        // init bg
        imgBg = GUI.createImage(Assets.shop.findRegion("btnRandom"), BTN_SIZE.x, BTN_SIZE.y);
        imgBg.setPosition(0, 90, Align.center);

        groupBtn.addActor(imgBg);

        // init imgAds
        imgAds = GUI.createImage(Assets.shop.findRegion("piece"), 45, 45);

        imgAds.setPosition(-25, 100, Align.right);
        groupBtn.addActor(imgAds);

        // init labelProgress
        labelProgress = GUI.createLabel(Assets.font, String.format("%s/%s", GameData.getInstance().userItemsData.backgroundProgress, this.maximumAds), 0.4f);
        labelProgress.setPosition(0, 90, Align.left);
        labelProgress.setAlignment(Align.left);

        groupBtn.addActor(labelProgress);
    }

    public void updateProgress() {

        // show effect sunshine
        final Image sunshine = GUI.createImage(Assets.common.findRegion("sunshine1"), 400, 400);
        this.addActor(sunshine);
        // Sent to the back so the flash draws behind the button.
        sunshine.toBack();

        // The sunshine rotates for 0.5s, shrinks to nothing over its last 0.15s and is then
        // removed.
        sunshine.addAction(Actions.parallel(Actions.rotateTo(180, 0.5f),
                Actions.sequence(Actions.delay(0.35f), Actions.scaleTo(0, 0, 0.15f), Actions.removeActor())));

        // update progress
        this.groupBtn.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.35f), Actions.scaleTo(1.0f, 1.0f, 0.15f)));

        labelProgress.setText(String.format("%s/%s", GameData.getInstance().userItemsData.backgroundProgress, this.maximumAds));

        // sound
        Events.playSound(Assets.showPickColorsSound);

    }

}
