package com.game.data;

/**
 * Whether the shop notice has been seen (the shop visited once).
 */
public class NotifyData {
    public boolean isNotifyChristmas;

    public void claimNotify() {
        // Set only here. No method of this class clears it.
        isNotifyChristmas = true;
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, NotifyData.class);
    }
}
