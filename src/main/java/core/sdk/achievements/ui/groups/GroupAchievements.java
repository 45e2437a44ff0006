/*
 * Builds one table row for each level item that AchievementsService returns for each key, taking
 * the keys in listAchievementKey order. The table is wrapped in a ScrollPane so more rows than fit
 * can be scrolled.
 */
package core.sdk.achievements.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import core.sdk.achievements.AchievementsService;

import java.util.Arrays;
import java.util.List;

/**
 * The reached levels of every achievement, in a scrolling list.
 */
public class GroupAchievements extends Group {
    public static List<String> listAchievementKey = Arrays.asList(
            "achievementsKeyCompleteGame",
            "achievementsKeyUserReachMoney",
            "achievementsKeyUserWinGame",
            "achievementsKeyUserWinStreakGame",
            "achievementsKeyUserLoginStreak"
    );

    public GroupAchievements() {
        Table table = new Table();
        for (String key : listAchievementKey) {
            for (GroupAchievementsItem item : AchievementsService.createListAchievementsItem(key)) {
                // Each row gets the item's fixed size, and row() starts a new line so the items
                // stack in one column.
                table.add(item).size(GroupAchievementsItem.width, GroupAchievementsItem.height).row();
            }
        }
        ScrollPane scrollPane = new ScrollPane(table);
        // The visible area is six rows tall (6 × 130 = 780) and 640 wide, and any further rows
        // scroll. The group takes the pane's size.
        scrollPane.setSize(GroupAchievementsItem.width, GroupAchievementsItem.height * 6);
        setSize(scrollPane.getWidth(), scrollPane.getHeight());
        scrollPane.setPosition(0, 0, Align.bottomLeft);
        addActor(scrollPane);
    }
}
