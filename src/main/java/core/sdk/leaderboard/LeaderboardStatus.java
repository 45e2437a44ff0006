package core.sdk.leaderboard;

import core.DataStorage;

/**
 * Whether the player has set a name for the board; saved, so the name is asked for once.
 */
public class LeaderboardStatus {
    private static LeaderboardStatus instance;
    public boolean isEditedUserName;

    public static LeaderboardStatus getInstance() {
        // Loaded on first use and cached. Later changes to the stored file are not read again.
        if (instance == null) instance = DataStorage.loadData(LeaderboardStatus.class);
        return instance;
    }

    public void setIsEditedUserName() {
        isEditedUserName = true;
        // Saved at once, so the flag survives a restart.
        DataStorage.saveData(this, LeaderboardStatus.class);
    }
}
