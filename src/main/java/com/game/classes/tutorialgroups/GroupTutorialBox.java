/*
 * Shows a tutorial hint box: a 350×270 panel with a wrapped localized text and an optional down
 * arrow, moved through a fixed list of screen positions. initListPosition must run before init,
 * because init places the box at the first entry. step starts at 0. Each nextStep increments it,
 * moves the box to positions[step - 1] and loads the text "tutorialStep" + step. The list has ten
 * entries, so steps 1 to 10 are valid, and an eleventh call fails in List.get. The box starts
 * invisible with alpha 0, and the first nextStep fades it in.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupTutorialBox extends Group {
    public final Vector2 SIZE = new Vector2(350, 270);
    public Image imgBox;
    public Label labelTutorial;
    public Image imgArrow;
    public Integer step;
    public List<Vector2> positions;

    public GroupTutorialBox() {
        initListPosition();
        init();
    }

    // box position for each tutorial step, in step order
    public void initListPosition() {
        positions = new ArrayList<Vector2>();

        // Entry 0 serves both the initial placement and step 1. Each later entry n is used by step
        // n + 1.
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y));

        // Step 2's box sits 190 units from the right edge, which is why its arrow is shifted right
        // in nextStep.
        positions.add(new Vector2(Config.WIDTH - 190, Config.HEIGHT * 0.1f + 250));

        positions.add(new Vector2(Config.CENTER.x, Config.BUILDING_PILE_POS_Y + 275));

        positions.add(new Vector2(Config.CENTER.x, Config.BUILDING_PILE_POS_Y + 275));

        positions.add(new Vector2(Config.CENTER.x, Config.BUILDING_PILE_POS_Y + 275));

        positions.add(new Vector2(Config.CENTER.x, Config.HEIGHT * 0.1f + 250));

        positions.add(new Vector2(Config.CENTER.x, Config.HEIGHT * 0.1f + 250));

        positions.add(new Vector2(Config.CENTER.x, Config.BUILDING_PILE_POS_Y + 250));

        positions.add(new Vector2(Config.CENTER.x, Config.BUILDING_PILE_POS_Y + 250));

        positions.add(new Vector2(Config.CENTER.x, Config.BUILDING_PILE_POS_Y + 250));

    }

    public void init() {
        step = 0;

        imgBox = GUI.createImage(Assets.common.findRegion("tutorialBox"), SIZE.x, SIZE.y);
        addActor(imgBox);

        imgArrow = GUI.createImage(Assets.common.findRegion("arrowDown"));
        imgArrow.setPosition(0, - SIZE.y / 2, Align.top);
        imgArrow.setVisible(false);
        addActor(imgArrow);

        labelTutorial = GUI.createLabel(Assets.font, "", 0.35f);
        labelTutorial.setPosition(-SIZE.x * 0.45f, 0, Align.center);
        // A 315 width (90% of 350) with wrapping keeps the text inside the box's margins.
        labelTutorial.setWidth(SIZE.x * 0.9f);
        labelTutorial.setWrap(true);
        addActor(labelTutorial);

        setPosition(positions.get(0).x, positions.get(0).y, Align.center);
        setVisible(false);
        // Alpha starts at 0 so the first show fades in from transparent.
        addAction(Actions.alpha(0));
    }

    public void nextStep() {
        step++;
        // step - 1 maps step 1 to index 0 and step 10 to index 9.
        setPosition(positions.get(step-1).x, positions.get(step-1).y, Align.center);
        labelTutorial.setText(Util.getTextLocale("tutorialStep" + step));

        if (step == 2) {
            imgArrow.setVisible(true);
            // x = 350 × 0.35 - 30 = 92.5 puts the arrow right of center. y = -135 - 10 = -145 puts
            // it just below the box's bottom edge.
            imgArrow.setPosition(SIZE.x * 0.35f - 30, - SIZE.y / 2 - 10, Align.center);

        } else if (step == 3) {
            imgArrow.setVisible(true);
            imgArrow.setPosition(0, - SIZE.y / 2 - 10, Align.center);

        } else if (step == 7) {
            imgArrow.setVisible(true);
            imgArrow.setPosition(0, - SIZE.y / 2 - 10, Align.center);
        } else {
            imgArrow.setVisible(false);
        }

        // show runs only when hidden, so consecutive steps don't restart the fade.
        if (!isVisible()) show();
    }

    public void show() {
        setVisible(true);
        addAction(Actions.alpha(1, 0.2f));
    }

    public void hide() {
        addAction(Actions.alpha(0, 0.2f));
        // Visibility is cleared at once while the fade action still runs to alpha 0, so the next
        // show fades in from transparent.
        setVisible(false);
    }

}
