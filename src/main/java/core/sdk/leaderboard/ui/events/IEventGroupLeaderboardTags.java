package core.sdk.leaderboard.ui.events;

/**
 * Told when the player switches to another board's tab.
 */
public interface IEventGroupLeaderboardTags {
    /**
     * Receives the new board's tag, for example LeaderboardConfig.GAME_LEADERBOARD_COINS.
     */
    void fireGroupLeaderboardTagsTagChange(String requestTagName);
}
