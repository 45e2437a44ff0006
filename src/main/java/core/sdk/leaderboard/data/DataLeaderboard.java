package core.sdk.leaderboard.data;

import java.util.ArrayList;

/**
 * A board as the server sends it: the player's own entry and the entries best first.
 */
public class DataLeaderboard {
    /**
     * GroupLeaderboardAround uses this entry's 0-based rank as an index into leaderboard.
     */
    public User user;
    public ArrayList<LeaderboardItem> leaderboard = new ArrayList<>();
}
