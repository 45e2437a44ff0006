/*
 * Stores one achievement's progress under a path made from the class name and its key. For
 * example, key "achievementsKeyUserWinGame" gives
 * "core.sdk.achievements.data.AchievementsItemData_achievementsKeyUserWinGame". loadData copies
 * every saved field except the key into this object. Changes stay in memory until saveData is
 * called.
 */
package core.sdk.achievements.data;

import core.DataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * One achievement's saved progress, in a file of its own per key: the level reached, the value and
 * next target, and the levels whose diamonds have been paid.
 */
public class AchievementsItemData {
    public String achievementsKey;
    public List<Double> listTarget;
    public int maxLevel;
    public int currentUserLevel = 1;
    public Double currentUserValue = 0d;
    public Double nextTarget = 0d;
    public boolean completedAll;
    public ArrayList<Integer> listLevelReceiveDiamonds = new ArrayList<>();

    public AchievementsItemData() {
    }

    /**
     * The key picks the file, so it must be set through this constructor before loadData or
     * saveData.
     */
    public AchievementsItemData(String achievementsKey) {
        this.achievementsKey = achievementsKey;
    }

    String getPath() {
        return AchievementsItemData.class.getName() + "_" + achievementsKey;
    }

    public void loadData() {
        AchievementsItemData data = DataStorage.loadData(AchievementsItemData.class, getPath());
        listTarget = data.listTarget;
        maxLevel = data.maxLevel;
        currentUserLevel = data.currentUserLevel;
        currentUserValue = data.currentUserValue;
        nextTarget = data.nextTarget;
        completedAll = data.completedAll;
        listLevelReceiveDiamonds = data.listLevelReceiveDiamonds;
    }

    public void saveData() {
        DataStorage.saveData(this, AchievementsItemData.class, getPath());
    }

    public boolean checkLevelReceiveDiamonds(int level) {
        return listLevelReceiveDiamonds.contains(level);
    }

    /**
     * Adding is skipped for a level already listed, so each level appears once. Nothing is saved
     * here.
     */
    public void setLevelReceiveDiamonds(int level) {
        if (!checkLevelReceiveDiamonds(level)) listLevelReceiveDiamonds.add(level);
    }
}
