package com.game.data;

/**
 * The daily gift: the day of the login streak (1 to 7), whether today's gift is claimed, and which
 * days of the streak are.
 */
public class DailyRewardData {
    public int loginStreak;
    public boolean isClaimRewardToday;
    public boolean[] claimedReward;
    /** yyyy-MM-dd */
    public String lastDateGetReward;

    public DailyRewardData() {
        loginStreak = 1;
        isClaimRewardToday = false;
        claimedReward = new boolean[7];
        lastDateGetReward = today();
    }

    /**
     * java.sql.Date prints the JVM's local date as yyyy-MM-dd, so two days compare as equal
     * strings.
     */
    static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }

    public void claimReward() {
        isClaimRewardToday = true;
        // loginStreak is 1-based, so day 1 marks index 0; a streak outside 1 to
        // claimedReward.length throws ArrayIndexOutOfBoundsException.
        claimedReward[loginStreak - 1] = true;
        lastDateGetReward = today();
        saveToFile();
    }

    /**
     * The next day of the streak; after day 7 it starts again at day 1.
     */
    public void updateLoginStreak() {
        // Worked: 3 % 7 + 1 = 4, and 7 % 7 + 1 = 1. The array's length sets the cycle.
        loginStreak = loginStreak % claimedReward.length + 1;
        // A new cycle clears every day claimed in the last one.
        if (loginStreak == 1) claimedReward = new boolean[claimedReward.length];
        isClaimRewardToday = false;
        lastDateGetReward = today();
        saveToFile();
    }

    public void resetLoginStreak() {
        loginStreak = 1;
        claimedReward = new boolean[claimedReward.length];
        isClaimRewardToday = false;
        lastDateGetReward = today();
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, DailyRewardData.class);
    }
}
