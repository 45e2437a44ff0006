/*
 * Builds a two-layer no-ads button: the glow image is added first so it draws under the base
 * button image. The glow repeats a cycle forever, scaling to 1.2 and then back to 1.1 while it
 * rotates 90 degrees.
 */
package com.game.iap.classes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.iap.services.assets.IAPAssets;

import core.classes.GUI;

public class BButtonNoAds extends Group {

    public BButtonNoAds() {
        /*
            button has 2 layers:
            - glow layer: scale up down, rotate
            - button layer: base layer
         */

        Image imgGlowLayer = GUI.createImage(IAPAssets.atlas.findRegion("noAdsBtnEffect"));
        addActor(imgGlowLayer);

        Image imgButtonLayer = GUI.createImage(IAPAssets.atlas.findRegion("noAdsBtn"));
        addActor(imgButtonLayer);

        // A parallel action ends when its longest child ends, so both branches take 2 s per cycle.
        // rotateBy is relative, so the rotation keeps adding up across cycles: 90, 180, 270 and
        // then 360 degrees after four cycles.
        imgGlowLayer.addAction(
                Actions.forever(
                        Actions.parallel(
                                Actions.sequence(
                                        Actions.scaleTo(1.2f, 1.2f, 1f),
                                        Actions.scaleTo(1.1f, 1.1f, 1f)
                                ),
                                Actions.rotateBy(90, 2f)
                        )
                )
        );
    }
}
