package com.game.data;

/**
 * Today's online rewards: how many were claimed and when the last one was.
 */
public class OnlineRewardData {
    /** yyyy-MM-dd */
    public String currentDate;
    public int getRewardCounter;
    /** Epoch milliseconds. */
    public long lastTimeToGetReward;

    public OnlineRewardData() {
        // Same yyyy-MM-dd form as DailyRewardData, so the dates compare as strings.
        currentDate = DailyRewardData.today();
        getRewardCounter = 0;
        // 0 is the epoch, which is earlier than any real claim time.
        lastTimeToGetReward = 0;
    }

    public void getReward() {
        // The date is not checked here, and currentDate stays as it was constructed.
        getRewardCounter += 1;
        lastTimeToGetReward = System.currentTimeMillis();
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, OnlineRewardData.class);
    }
}
