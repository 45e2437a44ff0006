package core.sdk.leaderboard;

import core.sdk.leaderboard.data.DataLeaderboard;

/**
 * The last board read from the server, and the board the screen asks for first.
 */
public class LeaderboardData {
    public static String requestTagName = LeaderboardConfig.GAME_LEADERBOARD_COINS;
    /**
     * Null until the first successful read. Each read replaces it rather than updating it.
     */
    public static DataLeaderboard dataLeaderboard;
}
