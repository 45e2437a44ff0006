package com.game.data;

/**
 * The game's reward and table numbers. Remote config ("value_reward") may replace any of them;
 * the ones it leaves out keep these defaults.
 */
public class RemoteConfigData {
    /** Seconds; -1 means unlimited. */
    public int GAME_LIMITED_TIME = -1;
    /**
     * The other two limits: 300 s is five minutes, 600 s is ten.
     */
    public int GAME_LIMITED_TIME_2 = 300;
    public int GAME_LIMITED_TIME_3 = 600;

    public int DAILY_REWARD_DAY_1 = 500;
    public int DAILY_REWARD_DAY_2 = 1000;
    public int DAILY_REWARD_DAY_3 = 5;
    public int DAILY_REWARD_DAY_4 = 2000;
    public int DAILY_REWARD_DAY_5 = 3000;
    public int DAILY_REWARD_DAY_6 = 5000;
    public int DAILY_REWARD_DAY_7 = 20;

    public double ONLINE_REWARD_BASE_MONEY = 100;
    /** Milliseconds between two online rewards. */
    public long ONLINE_REWARD_COUNTDOWN = 600000;
    public int ONLINE_REWARD_MAX_COUNTER = 5;
    public int ONLINE_REWARD_MULTIPLIER = 3;

    public double FREE_DIAMOND_PER_DAY = 5;
    public double TICKET_PER_ADS = 1;

    /** The wallet needed to sit at a table is the bet times this. */
    public double MULTIPLIER_BET_MONEY_TO_START = 5;
    /**
     * With the multiplier above set to 5, a bet of 1000 needs 5000 in the wallet.
     */
    public double NOT_ENOUGH_MONEY_REWARD = 300;
    public int NOT_ENOUGH_MONEY_REWARD_MULTIPLIER = 3;

    /** Milliseconds a bot thinks before each move. */
    public long BOT_THINKING_MODE_FAST = 500;
    /**
     * Slow mode waits 1.5 s per move, three times the fast wait.
     */
    public long BOT_THINKING_MODE_SLOW = 1500;
}
