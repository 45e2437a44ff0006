package core.sdk.leaderboard.data;

/**
 * A player on a board. The rank the server sends is 0-based; token is set only on the player's
 * own entry.
 */
public class User {
    public String name;
    public Double score = 0d;
    /**
     * 0-based: the top player's rank is 0.
     */
    public Integer rank = 0;
    public String token;
    /**
     * Set by the client on its own row.
     */
    public boolean isCurrentUser;
}
