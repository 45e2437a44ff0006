/*
 * Builds a three-layer shop button as a scene2d Group: a glow image, a base image and a diamond
 * image, added in that order so each later layer draws on top of the earlier ones. A flicker
 * effect is attached at the group origin. The glow pulses forever between 0.9 and 1 scale, taking
 * one second each way.
 */
package com.game.iap.classes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.iap.services.assets.IAPAssets;

import core.classes.GUI;

public class BButtonDiamondShop extends Group {

    public BButtonDiamondShop() {
        /*
            button has 3 layers:
            - glow layer: scale up down
            - button layer: base layer
            - diamond layer: diamond asset
         */

        Image imgGlowLayer = GUI.createImage(IAPAssets.atlas.findRegion("diamondShopBtn1"));
        // Align.center puts the glow's centre at (0, 3), three units above the group origin.
        imgGlowLayer.setPosition(0, 3, Align.center);
        addActor(imgGlowLayer);

        addActor(GUI.createImage(IAPAssets.atlas.findRegion("diamondShopBtn")));
        addActor(GUI.createImage(IAPAssets.atlas.findRegion("diamondShop")));

        IAPAssets.showSmallFlickerEffect(this, 0, 0);

        imgGlowLayer.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 1f),
                                Actions.scaleTo(1f, 1f, 1f)
                        )
                )
        );
    }
}
