package core.sdk.leaderboard.ui.groups;

/**
 * What a tab does when it is tapped.
 */
public abstract class GroupLeaderboardTagOnChangeEvent {
    /**
     * The tab this handler was built for, so run() knows which tab was tapped.
     */
    public GroupLeaderboardTag tag;

    public GroupLeaderboardTagOnChangeEvent(GroupLeaderboardTag tag) {
        this.tag = tag;
    }

    public abstract void run();
}
