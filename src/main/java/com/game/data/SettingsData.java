/*
 * Holds the sound, speed, tutorial, time-limit and table settings, and every mutator writes the
 * whole object through GameData. A new object starts with both sounds on, normal speed, the
 * tutorial not done and no time limit. The bet and stock pile start at the first entries of their
 * Config lists. updatePlayingData stores the bet, player count and stock pile size together.
 */
package com.game.data;

import com.game.Config;

/**
 * Sound, tutorial and table settings. Every mutator saves at once.
 */
public class SettingsData {
    public boolean isBackgroundSoundOn;
    public boolean isEffectSoundOn;
    public boolean isCompleteTutorial;
    public boolean isFastMode;
    /**
     * Seconds; -1 means unlimited.
     */
    public int gameLimitedTime;
    public Double betMoney;
    public Integer numOfPlayer;
    public Integer stockPileSize;

    public SettingsData() {
        isBackgroundSoundOn = true;
        isEffectSoundOn = true;
        isCompleteTutorial = false;
        isFastMode = false;
        gameLimitedTime = -1;
        // numOfPlayer is not set here, so it stays null until updatePlayingData runs.
        betMoney = Config.ARR_BET_MONEY.get(0);
        stockPileSize = Config.ARR_STOCK_PILE_SIZE.get(0);
    }

    public void turnOnBackgroundSound() {
        isBackgroundSoundOn = true;
        saveToFile();
    }

    public void turnOffBackgroundSound() {
        isBackgroundSoundOn = false;
        saveToFile();
    }

    public void turnOnEffectSound() {
        isEffectSoundOn = true;
        saveToFile();
    }

    public void turnOffEffectSound() {
        isEffectSoundOn = false;
        saveToFile();
    }

    public void turnOnFastMode() {
        isFastMode = true;
        saveToFile();
    }

    public void turnOffFastMode() {
        isFastMode = false;
        saveToFile();
    }

    public void completeTutorial() {
        isCompleteTutorial = true;
        saveToFile();
    }

    public void updateGameLimitedTime(int gameLimitedTime) {
        this.gameLimitedTime = gameLimitedTime;
        saveToFile();
    }

    /**
     * The three table values are stored with a single save. The ints are boxed into the Integer
     * fields.
     */
    public void updatePlayingData(double betMoney, int numOfPlayer, int stockPileSize) {
        this.betMoney = betMoney;
        this.numOfPlayer = numOfPlayer;
        this.stockPileSize = stockPileSize;
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, SettingsData.class);
    }
}
