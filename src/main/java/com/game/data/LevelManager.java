package com.game.data;

/**
 * The score a level needs before the next one.
 */
public class LevelManager {
    /**
     * Changing this moves every level's target, because the later formula adds to it.
     */
    public static int maxLevelScoreFrom1To10 = 10;

    /**
     * Levels up to 10 need maxLevelScoreFrom1To10; each level after that needs 5 more than the one
     * before.
     */
    public static int calculateScoreToReachNextLevel(int level) {
        if (level <= 10) return maxLevelScoreFrom1To10;
        // Level 11 needs 15, level 12 needs 20, level 20 needs 60.
        return maxLevelScoreFrom1To10 + (level - 10) * 5;
    }
}
