/*
 * Counts today's free-diamond and background-unlock videos and saves after each increment. Both
 * counters start at zero, and currentDate is the day the object was built.
 */
package com.game.data;

/**
 * Today's rewarded videos in the shop.
 */
public class ShopData {
    /** yyyy-MM-dd */
    public String currentDate;
    public int freeDiamondCounter;
    public int unlockBackgroundCounter;

    public ShopData() {
        currentDate = DailyRewardData.today();
    }

    public void getFreeDiamond() {
        freeDiamondCounter += 1;
        saveToFile();
    }

    public void viewVideoUnlockBackground() {
        unlockBackgroundCounter += 1;
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, ShopData.class);
    }
}
