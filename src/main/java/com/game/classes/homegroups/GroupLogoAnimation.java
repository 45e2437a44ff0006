/*
 * Builds an animated home-screen logo from a row of four card images and two bobbing text images.
 * Each card loops forever: it pops open from zero width, swings side to side, collapses, and is
 * given a new random face while collapsed, so the swap is never seen. The two text images bob
 * vertically in opposite phase.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupLogoAnimation extends Group {

    public GroupLogoAnimation() {init();}

    void init() {
        initCards();
        initText();
    }

    /**
     * Picks a card number via Util.getRandomNumberInRange between Config.CARD_MIN_VALUE and
     * CARD_MAX_VALUE and wraps its atlas region, whose names are the card numbers.
     */
    TextureRegionDrawable getRandomCardDrawable() {
        int numberCard = Util.getRandomNumberInRange(Config.CARD_MIN_VALUE, Config.CARD_MAX_VALUE);
        return new TextureRegionDrawable(Assets.card.findRegion(String.valueOf(numberCard)));
    }

    void initCards() {
        List<Image> cards = new ArrayList<>();
        for(int i = 0; i < 4; i++) {
            Image card;
            // The last card always starts as the Skip-Bo card; the other three start random, and
            // all four are redrawn at random after each cycle.
            if(i == 3)
                card = GUI.createImage(Assets.card.findRegion(String.valueOf(Config.SKIPBO_VALUE)));
             else {
                 int numberCard = Util.getRandomNumberInRange(Config.CARD_MIN_VALUE, Config.CARD_MAX_VALUE);
                 card = GUI.createImage(Assets.card.findRegion(String.valueOf(numberCard)));
             }
            card.setScale(0.8f);
            // A bottom origin makes scaling and rotation pivot at the card's base.
            card.setOrigin(Align.bottom);
            // Spreads the cards 100 units apart: x is -200, -100, 0 and 100 for i from 0 to 3.
            card.setPosition(i * 100 - 200, 0, Align.bottom);
            // One cycle: instant horizontal collapse, tilt to -12 degrees, 0.5 s expand, three 2.4
            // s swings between 12 and -12 degrees (7.2 s), 0.5 s collapse, then the face swap.
            card.addAction(Actions.forever(
                    Actions.sequence(
                            Actions.scaleTo(0, 0.7f),
                            Actions.rotateTo(-12),
                            Actions.scaleTo(0.7f, 0.7f, 0.5f, Interpolation.swingOut),
                            Actions.repeat(3, Actions.sequence(
                                    Actions.rotateTo(12, 1.2f, Interpolation.swing),
                                    Actions.rotateTo(-12, 1.2f, Interpolation.swing)
                            )),
                            Actions.scaleTo(0, 0.7f, 0.5f, Interpolation.swingIn),
                            Actions.run(new Runnable() { @Override public void run() {
                                card.setDrawable(getRandomCardDrawable());
                            }})))
            );

            this.addActor(card);
            cards.add(card);
        }
    }

    void initText() {
        Image colorText = GUI.createImage(Assets.homeLogo.findRegion("color"));
        colorText.setPosition(-170, -20, Align.center);
        this.addActor(colorText);
        // Moves down 20 then back up over 2.4 s, returning to its start each loop; the cards text
        // below does the reverse.
        colorText.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, -20, 1.2f, Interpolation.swing),
                Actions.moveBy(0, 20, 1.2f, Interpolation.swing)
        )));

        Image cardsText = GUI.createImage(Assets.homeLogo.findRegion("cards"));
        cardsText.setPosition(70, -40, Align.center);
        this.addActor(cardsText);
        cardsText.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 20, 1.2f, Interpolation.swing),
                Actions.moveBy(0, -20, 1.2f, Interpolation.swing)
        )));
    }
}
