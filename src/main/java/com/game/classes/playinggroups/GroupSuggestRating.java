/*
 * Shows a rating prompt inside the inherited dialog: a message, five tappable stars and a continue
 * button. Tapping a star fills the stars up to it and hides the dialog, and it opens the store URL
 * only for the two highest stars. The continue button always hides the dialog and opens the store.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.screens.PlayingScreen;

import core.classes.Util;

import java.util.ArrayList;

import static com.game.Config.BTN_SIZE;
import static core.classes.GUI.createButton;
import static core.classes.GUI.createImage;
import static core.classes.GUI.createLabel;
import static core.classes.Util.getTextLocale;

public class GroupSuggestRating extends GroupDialog {

    public ArrayList<Image> stars;

    public Group btnContinue;

    public PlayingScreen screen;

    public GroupSuggestRating(PlayingScreen screen) {
        this.screen = screen;
        initContent();
    }

    public void initContent() {
        labelTitle.setText(getTextLocale("gameTitle"));

        Label label = createLabel(Assets.font, Util.locale.get("rate"), Color.WHITE, 0.5f);
        label.setPosition(0, 75, Align.center);
        container.addActor(label);

        initGroupStars();

        btnContinue = createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("continue"), BTN_SIZE.x, BTN_SIZE.y, Assets.font, 0.45f);
        // Puts the button's center half a button height plus 10 below -SIZE.y/2, so its top edge
        // sits 10 units under that line.
        btnContinue.setPosition(0, -SIZE.y/2 - BTN_SIZE.y/2 - 10, Align.center);
        container.addActor(btnContinue);

        Events.touch(btnContinue, new RunnableAction() {
            @Override
            public void run() {
                hide();
                rateMyFuckingGame();
            }
        });
    }

    public void initGroupStars() {
        stars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Image image = createImage(Assets.common.findRegion("starBack"), 80, 80);
            // Centers the row: i = 0 to 4 gives x = -180, -90, 0, 90 and 180, so the 80-wide stars
            // leave 10-unit gaps.
            image.setPosition((i - 2) * 90, -50, Align.center);
            stars.add(image);
            container.addActor(image);

            // Copied to a final local so each anonymous listener captures its own index.
            final int starIndex = i;
            Events.touch(image, new RunnableAction() {
                @Override
                public void run() {
                    changeDrawableOfStars(starIndex);
                    hide();

                    // Indexes 3 and 4 are the fourth and fifth stars; a lower rating only closes
                    // the dialog.
                    if (starIndex >= 3) {
                        rateMyFuckingGame();
                    }
                }
            });
        }
    }

    /**
     * Fills stars 0 through currentStarIndex inclusive; for example, index 2 fills three stars.
     * Stars above it keep their back image.
     */
    public void changeDrawableOfStars(int currentStarIndex) {
        for (int i = 0; i <= currentStarIndex; i++) {
            stars.get(i).setDrawable(new TextureRegionDrawable(Assets.common.findRegion("starFront")));
        }
    }

    public void rateMyFuckingGame() {
        // Any exception from opening the URI is caught and only printed, so a failed store launch
        // does not propagate to the touch handler.
        try {
            Gdx.net.openURI(Config.STORE_URL);
        } catch (Exception e) {
            System.out.println("Can not open store");
        }
    }
}
