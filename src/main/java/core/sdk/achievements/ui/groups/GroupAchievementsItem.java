/*
 * Lays out a fixed 640 × 130 card from values its caller has already worked out; it reads no saved
 * data. The constructor places every part once. show() animates the card in and later removes it
 * from its parent.
 */
package core.sdk.achievements.ui.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;

/**
 * One achievement level: its title, the level out of the last, the progress and the diamonds it
 * pays. A reached level is drawn green.
 */
public class GroupAchievementsItem extends Group {
    public static float width = 640;
    public static float height = 130;

    public GroupAchievementsItem(String achievementsKey, int maxLevel, int level, String title, String progressTitle, double progressValue, int diamonds) {
        setSize(width, height);
        // The background is 10 px shorter than the card and centred, leaving a 5 px gap above and
        // below so stacked cards stay apart.
        Image background = GUI.createImage(Assets.common.findRegion("rectBackground"), width, height - 10);
        background.setPosition(width / 2, height / 2, Align.center);
        // A progressValue of 1 or more colours the card green. For example, 0.99 keeps the plain
        // background.
        if (progressValue >= 1) background.setColor(Config.COLOR_GREEN);
        addActor(background);

        Label labelTitle = GUI.createLabel(Assets.font, title, Color.WHITE, 0.45f);
        labelTitle.setPosition(20, height - 35, Align.left);
        addActor(labelTitle);

        // For example, level 3 with maxLevel 5 reads "3/5".
        Label labelLevel = GUI.createLabel(Assets.font, String.format("%s/%s", level, maxLevel), Config.COLOR_YELLOW, 0.45f);
        labelLevel.setPosition(20, 35, Align.left);
        addActor(labelLevel);

        Label labelProgress = GUI.createLabel(Assets.font, progressTitle, Color.WHITE, 0.45f);
        labelProgress.setPosition(width / 2, 35, Align.center);
        addActor(labelProgress);

        Image imgDiamond = GUI.createImage(Assets.common.findRegion("diamond"), 40, 40);
        // The 40 px icon is centred at x 510, so its right edge is at 530. The count starts at x
        // 540, leaving a 10 px gap.
        imgDiamond.setPosition(width - 130, height / 2, Align.center);
        addActor(imgDiamond);

        Label labelDiamonds = GUI.createLabel(Assets.font, String.format("+%s", diamonds), Config.COLOR_YELLOW, 0.5f);
        labelDiamonds.setPosition(width - 100, height / 2, Align.left);
        addActor(labelDiamonds);
    }

    /**
     * Pops up, stays a while, then fades out and goes.
     */
    public void show() {
        // The card grows for 0.3 s, holds for 2.5 s and fades for 0.3 s, so it is gone 3.1 s after
        // the call. Scaling happens about the group's origin, which the constructor leaves at its
        // default.
        addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1, 1, 0.3f),
                Actions.delay(2.5f),
                Actions.fadeOut(0.3f),
                Actions.removeActor()));
    }
}
