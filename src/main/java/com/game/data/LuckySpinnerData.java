package com.game.data;

/**
 * How many times the wheel was spun, and when last (epoch milliseconds).
 */
public class LuckySpinnerData {
    public long lastSpinTime;
    public long spinCounter;

    /**
     * The caller works out both values; they are stored as given and saved in one write.
     */
    public void updateSpin(long spinCounter, long lastSpinTime) {
        this.spinCounter = spinCounter;
        this.lastSpinTime = lastSpinTime;
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, LuckySpinnerData.class);
    }
}
