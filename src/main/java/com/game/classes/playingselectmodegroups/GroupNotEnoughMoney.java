/*
 * Dialog for the select-mode screen that offers the player money when they have too little. The
 * reward is a base amount from remote config, claimed for free or multiplied by a remote-config
 * factor after a rewarded video. Each successful path credits the wallet, then sets
 * callbackOnHided so the screen shows its claim-reward display with the credited amount, then
 * calls hide. Ad failures and exceptions only show an alert: nothing is credited and the dialog
 * stays open.
 */
package com.game.classes.playingselectmodegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.screens.SelectModeScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupNotEnoughMoney extends GroupDialog {
    public SelectModeScreen screen;

    public double money;
    public int multiplier;

    public Label labelMessage;
    public Label labelMoney;

    public Group btnFree;
    public Group btnViewVideo;

    public GroupNotEnoughMoney(SelectModeScreen screen) {
        this.screen = screen;

        // Both values are copied once at construction, so the labels and the credited amounts stay
        // fixed while this dialog exists.
        money = GameData.getInstance().remoteConfigData.NOT_ENOUGH_MONEY_REWARD;
        multiplier = GameData.getInstance().remoteConfigData.NOT_ENOUGH_MONEY_REWARD_MULTIPLIER;

        initContent();
        initListeners();
    }

    public void initContent() {
        // labelTitle, container and SIZE are inherited from GroupDialog.
        labelTitle.setText(Util.getTextLocale("gameTitle"));

        labelMessage = GUI.createLabel(Assets.font, Util.locale.get("notEnoughMoney"), Color.WHITE, 0.5f);
        labelMessage.setPosition(0, 75, Align.center);
        labelMessage.setAlignment(Align.center);
        container.addActor(labelMessage);

        // Only the base amount is shown here, not the multiplied video reward.
        labelMoney = GUI.createLabel(Assets.font, String.format("+%s", Util.convertMoneyToString(money)), Config.COLOR_YELLOW, 0.8f);
        labelMoney.setPosition(0, -50, Align.center);
        container.addActor(labelMoney);

        btnFree = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("free"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // The two buttons sit side by side at x = -140 and +140. Their y is half the dialog height
        // plus half a button plus 10 px below the origin, so each button's top edge lies 10 px
        // under y = -SIZE.y / 2.
        btnFree.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnFree);

        // The caption joins the localized text and the factor, for example "<viewVideo> x3" when
        // the multiplier is 3.
        btnViewVideo = GUI.createButton(Assets.common.findRegion("btnBlue"), String.format("%s x%s", Util.locale.get("viewVideo"), multiplier), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.35f);
        btnViewVideo.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        GUI.updateGroupAdsRewardStatus(btnViewVideo);
        container.addActor(btnViewVideo);
    }

    public void initListeners() {
        Events.touch(btnFree, new RunnableAction() {
            @Override
            public void run() {
                // The wallet is credited before the dialog hides, and the callback is assigned
                // before hide() so it is in place when hiding finishes.
                GameData.getInstance().userData.changeWallet(money);

                callbackOnHided = new Runnable() {
                    @Override
                    public void run() {
                        screen.showGroupClaimRewardEvent(money);
                    }
                };
                hide();
            }
        });

        Events.touch(btnViewVideo, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // The first Runnable runs when the ad reward is granted and the second runs on
                    // ad failure. For example, a base of 500 with a multiplier of 3 credits and
                    // displays 1500.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            GameData.getInstance().userData.changeWallet(money * multiplier);

                            callbackOnHided = new Runnable() {
                                @Override
                                public void run() {
                                    screen.showGroupClaimRewardEvent(money * multiplier);
                                }
                            };
                            hide();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // This is the failure path: the player sees the alert, no money is
                            // credited and the dialog stays open.
                            screen.alert(Util.locale.get("adFailMessage"));
                        }
                    });
                } catch (Exception ex) {
                    screen.alert(Util.locale.get("adCanNotLoadMessage"));
                }
            }
        });
    }
}
