/*
 * Computes achievement levels from player statistics and pays diamond rewards for them. Each key
 * maps to a progress value read from GameData, an ascending target list and a per-level diamond
 * multiplier. checkProcessData turns a value and its targets into a level and saves it through
 * AchievementsItemData. The list builder then makes one display item per reached level and pays
 * any unclaimed level as it goes. The new-achievement path compares a fresh level with the stored
 * one, pays the stored level's reward and saves the advance; its batch form runs each known key.
 */
package core.sdk.achievements;

import com.game.data.GameData;

import core.classes.Util;
import core.sdk.achievements.data.AchievementsItemData;
import core.sdk.achievements.ui.AchievementsScreen;
import core.sdk.achievements.ui.groups.GroupAchievementsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AchievementsService {
    /**
     * Scans from the end for the highest target the value reaches and takes that index plus one as
     * the level, clamped to the last index; nextTarget is the target at the level's index. With
     * targets 0,3,5,7,15,30 and value 6, index 2 matches, giving level 3 and next target 7. Value
     * 30 matches index 5, so level 6 clamps to 5 and the next target stays 30. A value below every
     * target keeps level 1. The list must be non-empty, because index maxLevel is read.
     */
    public static AchievementsItemData checkProcessData(String achievementsKey,List<Double> listTarget, Double currentUserValue) {
        int currentLevel = 1;
        int maxLevel = listTarget.size() -1;
        for (int i = listTarget.size()-1; i>=0; i--) {
            if (currentUserValue >= listTarget.get(i)) {
                currentLevel = i + 1;
                break;
            }
        }
        if (currentLevel > maxLevel) {
            currentLevel = maxLevel;
        }
        Double nextTarget = listTarget.get(currentLevel);

        AchievementsItemData achievementsItemData = new AchievementsItemData(achievementsKey);
        // Loads stored state first so the received-diamond flags survive; only the progress fields
        // are overwritten before saving. Passing the last target records completion, as the
        // new-achievement check does.
        achievementsItemData.loadData();
        if (currentUserValue >= listTarget.get(maxLevel)) achievementsItemData.completedAll = true;
        achievementsItemData.listTarget = listTarget;
        achievementsItemData.maxLevel = maxLevel;
        achievementsItemData.currentUserLevel = currentLevel;
        achievementsItemData.currentUserValue = currentUserValue;
        achievementsItemData.nextTarget = nextTarget;
        achievementsItemData.saveData();

        return achievementsItemData;
    };

    /**
     * Builds items from the current level down to 1, so the highest level comes first. Item i
     * shows target i, value divided by that target as progress, and a reward of the key's diamonds
     * times i. With a login value of 6 at level 3, level 3 shows 6/7 and pays nothing, level 2
     * shows 1.2 and pays 20, and level 1 shows 2.0 and pays 10.
     */
    public static ArrayList<GroupAchievementsItem> createListAchievementsItem(String achievementsKey){
        Double currentUserValue = getUserValueByKey(achievementsKey);
        List<Double> listTarget = getListTargetByKey(achievementsKey);

        int diamond = getDiamondsByKey(achievementsKey);

        AchievementsItemData achievementsItemData = checkProcessData(achievementsKey, listTarget,currentUserValue);

        ArrayList<GroupAchievementsItem> listItem = new ArrayList<>();
        for (int i = achievementsItemData.currentUserLevel; i > 0; i--) {
            // The locale text is formatted with the short amount, and the result is then formatted
            // again with the full amount.
            String title = String.format(String.format(
                    Util.getTextLocale(achievementsKey),
                    Util.convertMoneyToShortString(listTarget.get(i))),
                    Util.convertMoneyToString(listTarget.get(i))
            );
            // Every item shares this label, which is the stored value over the next target rather
            // than the item's own target.
            String progressTitle = String.format("%s/%s",
                    Util.convertMoneyToShortString(achievementsItemData.currentUserValue),
                    Util.convertMoneyToShortString(achievementsItemData.nextTarget));

            double progressValue = currentUserValue/listTarget.get(i);
            // nhan thuong
            if(progressValue >= 1 && !achievementsItemData.checkLevelReceiveDiamonds(i)) {
                achievementsItemData.setLevelReceiveDiamonds(i);
                achievementsItemData.saveData();
                GameData.getInstance().userData.changeDiamonds(diamond * i);
                if(AchievementsScreen.getInstance() != null) {
                    AchievementsScreen.getInstance().updateDiamonds();
                }
            }
            listItem.add(new GroupAchievementsItem(achievementsKey, achievementsItemData.maxLevel, i,title,progressTitle,progressValue,diamond * i));
        }
        return listItem;
    };

    /**
     * Returns an item only when the value reaches a level above the stored one and the key is not
     * yet complete; otherwise it returns null and saves nothing. The reward is for the stored
     * level, not the new one. With login targets, a stored level of 1 and a value of 3, index 1
     * matches and the new level is 2. Ten diamonds are paid for level 1, and the next target
     * becomes 5.
     */
    public static GroupAchievementsItem processNewAchievementsItem(String achievementsKey,Double currentUserValue){
        AchievementsItemData achievementsItemData = new AchievementsItemData(achievementsKey);
        List<Double> listTarget = getListTargetByKey(achievementsKey);
        achievementsItemData.loadData();

        int maxLevel = listTarget.size() -1;
        GroupAchievementsItem groupAchievementsItem = null;
        int newLevel = 1;
        for (int i = listTarget.size()-1; i >= 0; i--) {
            if (currentUserValue >= listTarget.get(i)) {
                newLevel = i + 1;
                break;
            }
        }

        // cập nhật levele
        if (newLevel > achievementsItemData.currentUserLevel && !achievementsItemData.completedAll) {
            // The title uses the target just reached, at index newLevel-1, formatted as the list
            // formats its titles: the short amount, then the full one.
            String title = String.format(String.format(
                    Util.getTextLocale(achievementsKey),
                    Util.convertMoneyToShortString(listTarget.get(newLevel-1))),
                    Util.convertMoneyToString(listTarget.get(newLevel-1))
            );
            // Built before the stored next target is replaced, and from a stored value that this
            // method never updates.
            String progressTitle = String.format("%s/%s",
                    Util.convertMoneyToShortString(achievementsItemData.currentUserValue),
                    Util.convertMoneyToShortString(achievementsItemData.nextTarget));
            // Reaching the last target gives a level one past the last index. Clamping keeps the
            // nextTarget read in range, and completedAll then blocks further advances.
            if (newLevel > maxLevel) {
               achievementsItemData.completedAll = true;
               newLevel = maxLevel;
            }
            // Both the flag and the gift use the level held before this advance, so they must run
            // before currentUserLevel is overwritten.
            achievementsItemData.setLevelReceiveDiamonds(achievementsItemData.currentUserLevel);
            int giftDiamond = getDiamondsByKey(achievementsKey) * achievementsItemData.currentUserLevel;
            achievementsItemData.currentUserLevel = newLevel;
            GameData.getInstance().userData.changeDiamonds(giftDiamond);
            achievementsItemData.nextTarget = listTarget.get(newLevel);
            achievementsItemData.listTarget = listTarget;
            achievementsItemData.saveData();

            groupAchievementsItem = new GroupAchievementsItem(achievementsKey, maxLevel,
                    achievementsItemData.currentUserLevel,title,progressTitle,1.0,giftDiamond);
        }

        return groupAchievementsItem;
    }

    /**
     * Processes every key in this fixed order, so each key's reward is paid and saved even after
     * an earlier key produced an item. Only the first item is returned, or null if no key
     * advanced.
     */
    public static GroupAchievementsItem processNewChAchievementsItem() {
        List<String> listAchievementKey = Arrays.asList(
                "achievementsKeyCompleteGame",
                "achievementsKeyUserReachMoney",
                "achievementsKeyUserWinGame",
                "achievementsKeyUserWinStreakGame",
                "achievementsKeyUserLoginStreak"
        );

        GroupAchievementsItem groupAchievementsItem = null;
        for (int i = 0; i < listAchievementKey.size(); i++) {
            String achievementKey = listAchievementKey.get(i);
            Double userValue = getUserValueByKey(achievementKey);
            GroupAchievementsItem result = processNewAchievementsItem(achievementKey,userValue);
            if(result != null && groupAchievementsItem == null) {
                groupAchievementsItem = result;
            }
        }
        return groupAchievementsItem;
    }

    public static Double getUserValueByKey(String key) {
        // Integer counters are widened to Double by adding 0d; an unknown key counts as 0.
        switch (key) {
            case "achievementsKeyUserLoginStreak":
                return GameData.getInstance().dailyRewardData.loginStreak + 0d;
            case "achievementsKeyUserReachMoney":
                return GameData.getInstance().userData.wallet;
            case "achievementsKeyUserWinGame":
                return GameData.getInstance().userData.gameWon + 0d;
            case "achievementsKeyUserWinStreakGame":
                return GameData.getInstance().userData.winningStreak + 0d;
            case "achievementsKeyCompleteGame":
                return GameData.getInstance().userData.gamePlayed + 0d;
            default:
                return 0d;
        }
    }

    /**
     * Each list starts at 0, so any non-negative value reaches at least level 1. Unknown keys give
     * an empty list.
     */
    public static List<Double> getListTargetByKey(String achievementKey) {
        switch (achievementKey) {
            case "achievementsKeyUserLoginStreak":
                return Arrays.asList(0d,3d,5d,7d,15d,30d);
            case "achievementsKeyUserReachMoney":
                return Arrays.asList(0d,1000000d,5000000d,10000000d,100000000d,1000000000d);
            case "achievementsKeyCompleteGame":
                return Arrays.asList(0d,1d,3d,10d,20d,30d);
            case "achievementsKeyUserWinGame":
                return Arrays.asList(0d,1d,5d,15d,30d,50d);
            case "achievementsKeyUserWinStreakGame":
                return Arrays.asList(0d,3d,5d,7d,9d,15d);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Per-level multiplier: level i pays this value times i, so level 3 of the win-streak key pays
     * 60. Unknown keys get 5.
     */
    public static Integer getDiamondsByKey(String key) {
        switch (key) {
            case "achievementsKeyUserLoginStreak":
                return 10;
            case "achievementsKeyUserReachMoney":
                return 15;
            case "achievementsKeyUserWinGame":
                return 10;
            case "achievementsKeyUserWinStreakGame":
                return 20;
            case "achievementsKeyCompleteGame":
                return 10;
            default:
                return 5;
        }
    }
}
