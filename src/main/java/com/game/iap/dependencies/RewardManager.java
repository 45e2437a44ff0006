/*
 * Maps reward type keys to icons and to changes in the player's saved balances. Only COIN and
 * DIAMOND are handled by getRewardImage and claimReward; other keys get the coin icon and claim
 * nothing.
 */
package com.game.iap.dependencies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;
import com.game.data.GameData;

import core.classes.GUI;

@SuppressWarnings("ConstantConditions")
public class RewardManager {

    public static final String REWARD_COIN         = "COIN";
    public static final String REWARD_DIAMOND      = "DIAMOND";
    public static final String REWARD_ITEM_UNDO    = "ITEM_UNDO";
    public static final String REWARD_ITEM_HINT    = "ITEM_HINT";
    public static final String REWARD_ITEM_EYE     = "ITEM_EYE";
    public static final String REWARD_PUZZLE       = "PUZZLE";
    public static final String REWARD_DIAMOND_COIN = "DIAMOND_COIN";

    public static final Vector2 REWARD_SIZE = new Vector2(80, 80);

    public static Image getRewardImage(String rewardType) {

        return getRewardImage(rewardType, 1.0f);
    }

    public static Image getRewardImage(String rewardType, float size) {

        Image reward = null;
        // size scales the 80 by 80 base, so 0.5 gives a 40 by 40 image.
        float w = REWARD_SIZE.x * size;
        float h = REWARD_SIZE.y * size;

        // A null rewardType throws NullPointerException here, as any switch on a String does.
        switch (rewardType) {
            case REWARD_COIN:
                reward = GUI.createImage(Assets.common.findRegion("coin"), w, h);
                break;

            case REWARD_DIAMOND:
                reward = GUI.createImage(Assets.common.findRegion("diamond"), w, h);
                break;

            // Every other key, such as ITEM_HINT or PUZZLE, falls back to the coin icon.
            default:
                reward = GUI.createImage(Assets.common.findRegion("coin"), w, h);
                break;
        }

        return reward;
    }

    public static void claimReward(String rewardType, double amount) {

        switch (rewardType) {
            case REWARD_COIN:
                GameData.getInstance().userData.changeWallet(amount);
                break;

            case REWARD_DIAMOND:
                // The cast drops the fraction, so an amount of 2.9 becomes 2.
                GameData.getInstance().userData.changeDiamonds((int) amount);
                break;
        }
    }
}
