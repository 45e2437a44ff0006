package core.sdk.leaderboard.ui;

/**
 * The regions of the leaderboard's atlas.
 */
public enum LeaderboardResourceName {
    /**
     * Each name has to match a region in leaderboard.atlas exactly, case included.
     */
    background,
    tableRow,
    tableUserRow,
    star,
    medalTop1,
    medalTop2,
    medalTop3
}
