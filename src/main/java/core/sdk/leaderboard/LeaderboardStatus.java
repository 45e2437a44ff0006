package core.sdk.leaderboard;

/**
 * Whether the player has set a name for the board.
 */
public class LeaderboardStatus {
    private static LeaderboardStatus instance;
    public boolean isEditedUserName;

    public static LeaderboardStatus getInstance() {
        if (instance == null) instance = new LeaderboardStatus();
        return instance;
    }

    public void setIsEditedUserName() {
        isEditedUserName = true;
    }
}
