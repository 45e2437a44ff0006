/*
 * The player profile: name, wallet, diamonds, level progress, game stats and a weekly wallet
 * tally, saved through GameData by most changes. Wallet and diamonds are floored at zero.
 * changeWallet and changeDiamonds also push the new total to the leaderboard, while updateWallet
 * and updateDiamonds only save. winTheGame and loseTheGame adjust the stats and priority rate and
 * then award level score, which saves.
 */
package com.game.data;

import core.classes.Util;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardService;

import java.util.ArrayList;

public class UserData {
    public String name;
    public String ID;
    public String socketId;
    public Integer rank;
    public Double wallet;
    public Integer level;
    public Integer levelScore;
    public Integer diamonds;
    public Integer maxLevelScore;
    public String title;
    public Integer gamePlayed;
    public Integer gameWon;
    public Integer winningStreak;
    public Integer bestWinningStreak;
    public ArrayList<String> unlockedModes;
    public Integer priorityRate;
    public int currentWeek;
    public Double walletOfWeek;

    /**
     * These defaults are what a player starts with when no stored profile exists.
     */
    public UserData(){
        name = "You";
        ID = Util.getDeviceID();
        socketId = null;
        rank = 0;
        wallet = 500.0;
        level = 1;
        levelScore = 0;
        diamonds = 0;
        maxLevelScore = LevelManager.maxLevelScoreFrom1To10;
        title = "Normal";
        gamePlayed = 0;
        gameWon = 0;
        winningStreak = 0;
        bestWinningStreak = 0;
        unlockedModes = new ArrayList<>();
        priorityRate = 99;
        currentWeek = 0;
        walletOfWeek = 0.0;
    }

    public void unlockModes(ArrayList<String> modes) {
        unlockedModes.addAll(modes);
        saveToFile();
    }

    public void updateName(String name) {
        this.name = name;
        saveToFile();
    }

    /**
     * The weekly delta is taken from the requested value before clamping. Example: wallet 500 set
     * to -100 gives the week -600, while the wallet becomes 0.
     */
    public void updateWallet(double wallet) {
        changeWalletOfWeek(wallet - this.wallet);

        this.wallet = wallet;
        if (this.wallet < 0) this.wallet = 0.0;

        saveToFile();
    }

    /**
     * The wallet is clamped before the leaderboard push, so the pushed score is never negative.
     * The weekly tally still gets the raw change.
     */
    public void changeWallet(double wallet) {
        this.wallet += wallet;
        if (this.wallet < 0) this.wallet = 0.0;
        changeWalletOfWeek(wallet);
        updateUserWalletToLeaderboard();
        saveToFile();
    }

    /**
     * A different week number restarts the tally at this delta. Within the same week the delta is
     * added and the result is floored at zero.
     */
    public void changeWalletOfWeek(double wallet){
        int currentWeekNumberOfYear = Util.getCurrentWeekNumberOfYear();

        if (currentWeek != currentWeekNumberOfYear){
            currentWeek = currentWeekNumberOfYear;
            this.walletOfWeek = wallet;
        }else{
            this.walletOfWeek += wallet;
            if (walletOfWeek < 0) walletOfWeek = 0.0;
         }
    }

    public void updateDiamonds(int diamonds) {
        this.diamonds = diamonds;

        if (this.diamonds < 0) this.diamonds = 0;

        saveToFile();
    }

    public void changeDiamonds(int diamonds) {
        this.diamonds += diamonds;

        if (this.diamonds < 0) this.diamonds = 0;

        updateUserDiamondToLeaderboard();
        saveToFile();
    }

    public void updateUserWalletToLeaderboard() {
        LeaderboardService.updateCurrentUserScore(wallet, LeaderboardConfig.GAME_LEADERBOARD_COINS);
    }

    public void updateUserDiamondToLeaderboard() {
        LeaderboardService.updateCurrentUserScore(diamonds, LeaderboardConfig.GAME_LEADERBOARD_DIAMONDS);
    }

    public void updateUserLeaderboard() {
        updateUserWalletToLeaderboard();
    }

    public void updateRank(int rank) {
        this.rank = rank;
        saveToFile();
    }

    /**
     * At most one level is gained per call. Example: score 8 with max 10, adding 3 gives 11, so
     * the level goes up, the score becomes 1 and the max is recalculated for the new level.
     */
    public void addScore(int score) {
        levelScore += score;

        if (levelScore >= maxLevelScore) {
            level += 1;
            levelScore -= maxLevelScore;
            maxLevelScore = LevelManager.calculateScoreToReachNextLevel(level);
        }
        saveToFile();
    }

    public void winTheGame() {
        gamePlayed += 1;
        gameWon += 1;
        winningStreak += 1;

        if (winningStreak > bestWinningStreak) {
            bestWinningStreak = winningStreak;
        }
        // The rate drops only once more than four games have been played, counting this one.
        if (gamePlayed > 4) decreasePriorityRate();
        addScore(3);
    }

    public void loseTheGame() {
        gamePlayed += 1;
        winningStreak = 0;
        increasePriorityRate();
        addScore(1);
    }

    public void updateSocketId(String data) {
        socketId = data;

        saveToFile();
    }

    /**
     * Adds 20 capped at 99, so 85 becomes 99; decreasePriorityRate subtracts 10 floored at 0.
     * Neither saves by itself.
     */
    public void increasePriorityRate() {
        priorityRate += 20;
        if (priorityRate > 99) {
            priorityRate = 99;
        }
    }

    public void decreasePriorityRate() {
        priorityRate -= 10;
        if (priorityRate < 0) {
            priorityRate = 0;
        }
    }

    public void saveToFile() {
        GameData.saveData(this, UserData.class);
    }
}
