/*
 * Static entry point that decides whether purchase UI appears and shows it on the current screen's
 * stage. init must run first. It sets iapContentStatus and then loads the stored purchase state,
 * the pack config and the assets. initBtnNoAds and initBtnDiamondShop read that status and build
 * buttons only when it equals "show". Each call creates its popups fresh. The no-ads and newbie
 * popups are kept in static fields, so an earlier instance is cleared and removed before its
 * replacement is added. The purchase tokens and the daily notify flags in IAPStorageData decide
 * whether an offer is shown.
 */
package com.game.iap.services;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Events;
import com.game.Skip10;
import com.game.iap.classes.BButtonDiamondShop;
import com.game.iap.classes.BButtonNoAds;
import com.game.iap.classes.dialog.GroupNewbiePackPurchase;
import com.game.iap.classes.dialog.GroupNoAdsPurchase;
import com.game.iap.classes.dialog.GroupPurchaseFail;
import com.game.iap.classes.dialog.GroupPurchaseSuccess;
import com.game.iap.classes.dialog.GroupPurchaseUserCancel;
import com.game.iap.dependencies.GroupClaimReward;
import com.game.iap.dependencies.RewardManager;
import com.game.iap.services.assets.IAPAssets;
import com.game.iap.services.data.IAPDataManager;

import core.sdk.platform.PlatformProxy;

import java.util.List;

public class IAPManager {

    /**
     * Xem giải thích của biến IAP_CONTENT_STATUS_REMOTE_CONFIG_KEY trong IAPConfig
     */
    public static String iapContentStatus;

    /**
     * Must run before any init or show method: those dereference iapContentStatus and
     * getData().iAPStorageData, which stay null until this runs.
     */
    public static void init(){
        getIAPContentStatus();
        IAPDataManager.loadIAPData();
        IAPAssets.loadIAPAssets();
    }

    public static IAPDataManager getData() {
        return IAPDataManager.getInstance();
    }

    /**
     * Desktop builds always get "show". Other platforms take the remote-config string, and the
     * default argument "hide" applies when there is no value.
     */
    public static void getIAPContentStatus() {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            iapContentStatus = IAPConfig.IAP_CONTENT_SHOW;
        } else {
            iapContentStatus = IAPConfig.IAP_CONTENT_HIDE;
            iapContentStatus = PlatformProxy.getInstance().analyticsController.getConfigStringValue(IAPConfig.IAP_CONTENT_STATUS_REMOTE_CONFIG_KEY, IAPConfig.IAP_CONTENT_HIDE);
        }
    }

    /**
     * Popups attach to whichever screen Skip10 reports as current at call time, not to the screen
     * that was current when init ran.
     */
    public static Stage getStageOfScreen() {
        return getGameInstance().getCurrentScreen().stage;
    }

    public static Skip10 getGameInstance() {
        return Skip10.getInstance();
    }

    public static boolean isDesktopLauncher() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }

    /**
     * NO ADS
     */
    public static BButtonNoAds btnNoAds;

    /**
     * The button is built only when the status is "show" and noAdsToken is null, meaning not yet
     * bought. An earlier button is cleared and removed so that at most one is kept. A tap opens
     * the popup with forceShow true, which bypasses the daily dismissal flag.
     */
    public static void initBtnNoAds(Group parent, Vector2 position) {
        if (iapContentStatus.equals(IAPConfig.IAP_CONTENT_SHOW)) {
            if (getData().iAPStorageData.noAdsToken == null) {
                if (btnNoAds != null) {
                    btnNoAds.clear();
                    btnNoAds.remove();
                }
                btnNoAds = new BButtonNoAds();
                btnNoAds.setPosition(position.x, position.y, Align.center);
                parent.addActor(btnNoAds);
                Events.touch(btnNoAds, new RunnableAction() {
                    @Override
                    public void run() {
                        showGroupNoAdsPurchase(true);
                    }
                });
            }
        }
    }

    /**
     * Only detaches the button from its parent. The static reference is kept, and a later
     * initBtnNoAds clears it and replaces it.
     */
    public static void hideBtnNoAds() {
        if (btnNoAds != null) {
            btnNoAds.remove();
        }
    }

    public static GroupNoAdsPurchase groupNoAdsPurchase;

    /**
     * Nothing is shown once noAdsToken is set. Otherwise forceShow overrides the dismissal flag.
     * For example, with turnOffNotifyNoAdsPack true, a call with forceShow false does nothing,
     * while a tap on the button (forceShow true) still opens the popup.
     */
    public static void showGroupNoAdsPurchase(boolean forceShow) {

        System.out.println(" 1 init noads");
        System.out.println(getData().iAPStorageData.noAdsToken);
        System.out.println(getData().iAPStorageData.turnOffNotifyNoAdsPack);

        if (getData().iAPStorageData.noAdsToken == null) {
            if (!getData().iAPStorageData.turnOffNotifyNoAdsPack || forceShow) {
                if (groupNoAdsPurchase != null) {
                    groupNoAdsPurchase.clear();
                    groupNoAdsPurchase.remove();
                }

                System.out.println("init noads");
                groupNoAdsPurchase = new GroupNoAdsPurchase();
                getStageOfScreen().addActor(groupNoAdsPurchase);
                groupNoAdsPurchase.show();
            }
        }

    }

    /**
     * Hiding is left to the popup itself, and the reference stays for the next show call to clean
     * up.
     */
    public static void hideGroupNoAdsPurchase() {
        if (groupNoAdsPurchase != null) {
            groupNoAdsPurchase.hide();
        }
    }

    /**
     * DIAMOND SHOP
     */
    public static void initBtnDiamondShop(Group parent, Vector2 position) {
        // Unlike the no-ads button, no reference is kept and no purchase state is checked, so each
        // call adds another button. A tap switches to the diamond shop screen.
        if (iapContentStatus.equals(IAPConfig.IAP_CONTENT_SHOW)) {
            BButtonDiamondShop btn = new BButtonDiamondShop();
            btn.setPosition(position.x, position.y, Align.center);
            parent.addActor(btn);
            Events.touch(btn, new RunnableAction() {
                @Override
                public void run() {
                    getGameInstance().goDiamondShopScreen();
                }
            });
        }
    }

    /**
     * NEWBIE PACK
     */
    public static GroupNewbiePackPurchase groupNewbiePackPurchase;

    /**
     * Same replace-then-show pattern as the no-ads popup, but with no force option. It appears
     * only while the pack is unbought and not dismissed today. loadIAPDataStorage resets that flag
     * when the day changes.
     */
    public static void showGroupNewbiePackPurchase() {
        if (getData().iAPStorageData.newbiePackToken == null) {
            if (!getData().iAPStorageData.turnOffNotifyNewbiePack) {
                if (groupNewbiePackPurchase != null) {
                    groupNewbiePackPurchase.clear();
                    groupNewbiePackPurchase.remove();
                }

                groupNewbiePackPurchase = new GroupNewbiePackPurchase();
                getStageOfScreen().addActor(groupNewbiePackPurchase);
                groupNewbiePackPurchase.show();
            }
        }
    }

    public static void hideGroupNewbiePackPurchase() {
        if (groupNewbiePackPurchase != null) {
            groupNewbiePackPurchase.hide();
        }
    }

    /**
     * DIALOG PURCHASE USER CANCEL, FAIL, SUCCESS
     */
    public static void showGroupPurchaseUserCancel() {
        // Each result dialog is built new, with no reference kept, so repeated calls each add a
        // separate actor to the stage.
        GroupPurchaseUserCancel groupUserCancel = new GroupPurchaseUserCancel();
        getStageOfScreen().addActor(groupUserCancel);
        groupUserCancel.show();
    }

    public static void showGroupPurchaseFail() {
        GroupPurchaseFail groupFail = new GroupPurchaseFail();
        getStageOfScreen().addActor(groupFail);
        groupFail.show();
    }

    /**
     * The callback is passed to the success dialog unchanged; this method never runs it.
     */
    public static void showGroupPurchaseSuccess(Runnable callBack) {
        GroupPurchaseSuccess groupSuccess = new GroupPurchaseSuccess(callBack);
        getStageOfScreen().addActor(groupSuccess);
        groupSuccess.show();
    }

    /**
     * The two lists are paired by index, so rewardQuantity must be at least as long as rewardType.
     * For example, ["COIN","DIAMOND"] with [1000.0,100.0] claims 1000.0 coins and then 100.0
     * diamonds. Extra quantities are ignored, and a shorter quantity list throws
     * IndexOutOfBoundsException.
     */
    public static void claimRewardOnPurchaseSuccess(List<String> rewardType, List<Double> rewardQuantity) {
        for (int i = 0; i < rewardType.size(); i++) {
            RewardManager.claimReward(rewardType.get(i), rewardQuantity.get(i));
        }
    }

    /**
     * The callback refreshes only the on-screen counters for the reward types present. The screen
     * method is called by name, so the current screen must offer updateUserDiamond or
     * updateUserCoin. A combo of COIN and DIAMOND refreshes both.
     */
    public static void showGroupClaimReward(List<String> rewardType, List<Double> rewardQuantity) {
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                // These are exact, case-sensitive matches against the item type strings used in
                // the packs' listOfItem.
                if (rewardType.contains("DIAMOND")) {
                    getGameInstance().callCurrentScreenMethod("updateUserDiamond");
                }
                if (rewardType.contains("COIN")) {
                    getGameInstance().callCurrentScreenMethod("updateUserCoin");
                }
            }
        };

        GroupClaimReward groupClaimReward = new GroupClaimReward(rewardType, rewardQuantity, callBack);
        getStageOfScreen().addActor(groupClaimReward);
    }
}
