/*
 * Holds the match setup and session state as static fields shared across the game: the bet,
 * stock-pile size, seat count, the main player's seat index, the chosen bots and the win and loss
 * counters. When isNewBoard is set, getBotsToPlay rebuilds the pool of bots that can afford the
 * bet and draws three of them without repeating an ID; otherwise it returns the previous pick.
 * resetDataForNewGame sets isNewBoard and clears the bet, so setBetMoney has to come after it and
 * before getBotsToPlay for the wallet check to use the real stake.
 */
package com.game.classes;

import com.badlogic.gdx.math.Vector2;
import com.game.Config;
import com.game.data.BotData;
import com.game.data.GameData;

import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

public class PlayingData {
    /**
     * Session counters are kept only in memory and updated by saveGameStatisticInSession.
     */
    public static Integer gameJoinedCounter = 0, gamePlayedCounter = 0, gameWonCounter = 0, gameLoseCounter = 0, winningStreakCounter = 0, bestWinningStreakCounter = 0;
    public static Long lastTimeShowIntertitialAds = System.currentTimeMillis();
    public static Boolean isNewBoard = true;
    /**
     * Player reads mainPlayerIndex to compute each seat's positionIndex.
     */
    public static Integer mainPlayerIndex = 0, oldLevel = 0, oldLevelScore = 0;
    public static Double betMoney = 0.0;
    public static Integer stockPileSize = 5, numOfPlayer = 4;
    public static Boolean isMainPlayerWinThisGame = false;
    public static List<BotData> botsCanPlay = new ArrayList<>();
    public static Boolean isPause = false;
    public static List<BotData> bots = new ArrayList<>();
    /**
     * Holds the IDs already drawn, which getRandomBotFromBotsCanPlay skips.
     */
    public static List<String> botsID = new ArrayList<>();

    public static void setBetMoney(double money) {
        PlayingData.betMoney = money;
    }

    public static void setStockPileSize(Integer size) {
        PlayingData.stockPileSize = size;
    }

    public static void setNumOfPlayer(int num) {
        PlayingData.numOfPlayer = num;
    }

    public static List<BotData> getBotsToPlay() {
        // On a board that is not new, the same bots come back unchanged.
        if (PlayingData.isNewBoard) {
            findBotsHaveEnoughMoneyToPlay();
            // Fresh lists are made before drawing, so IDs from the previous board no longer block
            // a draw.
            bots = new ArrayList<>();
            botsID = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                BotData botData = getRandomBotFromBotsCanPlay();
                bots.add(botData);
                botsID.add(botData.ID);
            }
        }
        return bots;
    }

    /**
     * A bot qualifies when its wallet is at least the bet times the remote multiplier. The pool is
     * built again for each new board, with guests added until it holds the 3 bots that are drawn.
     */
    public static void findBotsHaveEnoughMoneyToPlay() {
        botsCanPlay.clear();
        for (int i = 0; i < GameData.getInstance().arrBotData.size(); i++) {
            BotData botData = GameData.getInstance().arrBotData.get(i);
            if (botData.wallet >= betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                botsCanPlay.add(botData);
            }
        }
        // fill the remaining seats with generated guest bots
        if (botsCanPlay.size() < 3) {
            while (botsCanPlay.size() < 3) {
                botsCanPlay.add(new BotData() {{
                    name = String.format("Guest%d", Util.getRandomNumberInRange(2000, 9000));
                    // The ID uses the pool size at creation time, so guest IDs differ within one
                    // fill.
                    ID = String.format("fake%d", PlayingData.botsCanPlay.size());
                    frame = String.valueOf(Util.getRandomNumberInRange(1, Config.LIST_FRAME.size()));
                    avatar = String.valueOf(Util.getRandomNumberInRange(1, Config.LIST_AVATAR.size()));
                    rank = 0;
                    // The guest's wallet is the bet plus a random multiple of it between 1 and 10;
                    // with a bet of 100 and a draw of 3, that is 400.
                    wallet = PlayingData.betMoney + Util.getRandomNumberInRange(1, 10) * PlayingData.betMoney;
                    isUser = false;
                }});
            }
        }
    }

    public static BotData getRandomBotFromBotsCanPlay() {
        boolean loop = true;
        BotData randomBot = new BotData();
        while (loop) {
            // Draws at random until it finds a bot whose ID is not in botsID, then removes that
            // bot from the pool so it cannot be drawn again.
            int randomIndex = Util.getRandomNumberInRange(0, botsCanPlay.size() - 1);
            randomBot = botsCanPlay.get(randomIndex);
            if (PlayingData.botsID.indexOf(randomBot.ID) == -1) {
                botsCanPlay.remove(randomIndex);
                botsID.add(randomBot.ID);
                loop = false;
            }
        }
        return randomBot;
    }

    public static void replaceBot(int botIndex, BotData newBot) {
        try {
            // An out-of-range index makes get throw; the exception is swallowed and bots stays
            // unchanged.
            if (PlayingData.bots.get(botIndex) != null) {
                bots.remove(botIndex);
                bots.add(botIndex, newBot);
            }
        } catch (Exception ignored) {
        }
    }

    public static Vector2[] getPlayersPosition() {
        // Seat 0 sits near the bottom and the others stack downward from 85% of the height; with
        // two players, the opponent takes the 72% row.
        Vector2 pos0 = new Vector2(Config.CENTER.x, Config.HEIGHT * 0.1f);
        Vector2 pos1 = new Vector2(Config.CENTER.x, Config.HEIGHT * 0.85f);
        Vector2 pos2 = new Vector2(Config.CENTER.x, Config.HEIGHT * 0.72f);
        Vector2 pos3 = new Vector2(Config.CENTER.x, Config.HEIGHT * 0.59f);

        if (PlayingData.numOfPlayer == 2) return new Vector2[]{pos0, pos2};
        if (PlayingData.numOfPlayer == 3) return new Vector2[]{pos0, pos1, pos2};
        return new Vector2[]{pos0, pos1, pos2, pos3};
    }

    public static void resetDataForNewGame(boolean isNewBoard) {
        PlayingData.betMoney = 0.0;
        PlayingData.oldLevel = GameData.getInstance().userData.level;
        PlayingData.oldLevelScore = GameData.getInstance().userData.levelScore;
        PlayingData.isMainPlayerWinThisGame = false;
        PlayingData.isNewBoard = isNewBoard;
    }

    public static void saveGameStatisticInSession(boolean isWin) {
        gamePlayedCounter++;
        if (isWin) {
            gameWonCounter++;
            winningStreakCounter++;
            // A loss resets the current streak, while the best streak only ever rises.
            if (winningStreakCounter > bestWinningStreakCounter) {
                bestWinningStreakCounter = winningStreakCounter;
            }
        } else {
            gameLoseCounter++;
            winningStreakCounter = 0;
        }
    }

    public static void savePlayingDataToFile() {
        GameData.getInstance().settingsData.updatePlayingData(betMoney, numOfPlayer, stockPileSize);
    }
}
