package core.sdk.leaderboard.data;

/**
 * One entry of a board.
 */
public class LeaderboardItem {
    /**
     * All of the entry's data is on the user; this class only wraps it.
     */
    public User user;
}
