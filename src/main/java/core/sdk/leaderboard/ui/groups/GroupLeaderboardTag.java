/*
 * A fixed 220 x 80 tab that shows its state by swapping two stacked background images, with its
 * caption centred above them. A tap is only passed on to the registered
 * GroupLeaderboardTagOnChangeEvent and never changes the selection itself. Whoever handles that
 * event must call setSelected() on this tab and on the other tabs.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.classes.GUI;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.ui.LeaderboardResource;
import core.sdk.leaderboard.ui.LeaderboardResourceName;

/**
 * A board's tab: the user-row art when selected, the plain row art otherwise.
 */
public class GroupLeaderboardTag extends Group {
    public static float WIDTH = 220;
    public static float HEIGHT = 80;
    public boolean isSelected;
    private final Image imgNormal;
    private final Image imgSelected;
    private GroupLeaderboardTagOnChangeEvent onChange;

    public GroupLeaderboardTag(String text) {
        setSize(WIDTH, HEIGHT);
        imgNormal = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.tableRow);
        imgSelected = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.tableUserRow);
        // Both images are added before the label, so the caption is drawn over whichever
        // background is visible.
        for (Image image : new Image[]{imgNormal, imgSelected}) {
            image.setSize(WIDTH, HEIGHT);
            addActor(image);
        }
        Group label = GUI.createGroupLabel(LeaderboardConfig.FONT_TEXT, text, Config.COLOR_WHITE, 0.5f);
        label.setPosition(WIDTH / 2, HEIGHT / 2, Align.center);
        addActor(label);
        // Calling setSelected(false) here makes exactly one of the two images visible from the
        // start.
        setSelected(false);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With no handler set, a tap does nothing.
                if (onChange != null) onChange.run();
            }
        });
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        imgSelected.setVisible(selected);
        imgNormal.setVisible(!selected);
    }

    public void setOnChange(GroupLeaderboardTagOnChangeEvent onChange) {
        this.onChange = onChange;
    }
}
