/*
 * Callbacks a screen implements so that purchase outcomes reach its dialogs and reward handling.
 */
package com.game.iap.services;

import java.util.List;

public interface IIAPScreen {
    void showGroupPurchaseUserCancel();
    void showGroupPurchaseFail();
    void showGroupPurchaseSuccess();
    void claimRewardOnPurchaseSuccess(List<String> rewardType, List<Double> rewardQuantity);
}
