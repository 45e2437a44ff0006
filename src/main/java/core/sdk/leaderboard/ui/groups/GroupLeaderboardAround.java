/*
 * Requests the coins board when constructed. On success it adds a GroupUserAround for up to COUNT
 * entries around the user's rank, centred on x 0. On failure it adds nothing.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardData;
import core.sdk.leaderboard.LeaderboardService;
import core.sdk.leaderboard.data.LeaderboardItem;

import java.util.List;

/**
 * The players ranked next to the user on the coins board, read afresh; nothing shows when the
 * board cannot be read.
 */
public class GroupLeaderboardAround extends Group {
    public static int COUNT = 3;
    public static float SPACE = 220;

    public GroupLeaderboardAround() {
        LeaderboardService.getLeaderboardUser(new RunnableAction() {
            @Override
            public void run() {
                initUsers();
            }
        }, null, LeaderboardConfig.GAME_LEADERBOARD_COINS);
    }

    void initUsers() {
        List<LeaderboardItem> list = LeaderboardData.dataLeaderboard.leaderboard;
        // The window starts one entry before the rank and is clamped to the list. Rank 5 with ten
        // entries gives indices 4 to 6, and rank 0 gives 0 to 2.
        int from = Math.max(0, Math.min(LeaderboardData.dataLeaderboard.user.rank - COUNT / 2, list.size() - COUNT));
        for (int i = from; i < Math.min(list.size(), from + COUNT); i++) {
            GroupUserAround groupUserAround = new GroupUserAround(list.get(i).user);
            // Entries sit SPACE apart with the window's middle at x 0, giving -220, 0 and 220.
            groupUserAround.setPosition((i - from - COUNT / 2) * SPACE, 0);
            addActor(groupUserAround);
        }
    }
}
