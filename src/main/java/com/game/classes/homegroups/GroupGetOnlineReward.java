/*
 * Shows a dialog offering a coin reward for staying online, in one of two states chosen from the
 * time since the last claim. When the cooldown has passed, initAvailable builds a free-claim
 * button and a rewarded-video button that pays a multiple of the reward. Otherwise initRemaining
 * shows a countdown, and startTimeCountdown ticks it each second and swaps to the available state
 * once it runs out. Each state rebuilds groupContent, so only one set of content sits in the
 * container at a time. Claiming credits the wallet, notifies the screen and logs an analytics
 * event, then hides the dialog and shows the claim result.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupGetOnlineReward extends GroupDialog {
    public HomeScreen screen;
    public Group groupContent;
    public Image btnIconVideo;
    public Group btnFree, btnViewVideo;
    public Label labelMessage, labelMoney, labelTimeRemaining;
    /**
     * Reward for a free claim, fixed at construction; the video claim pays this times
     * ONLINE_REWARD_MULTIPLIER.
     */
    public double money;

    public GroupGetOnlineReward(HomeScreen screen) {
        this.screen = screen;
        // Grows linearly with claims already made: with a base of 100 and getRewardCounter at 2,
        // money is 100 * 3 = 300.
        money = GameData.getInstance().remoteConfigData.ONLINE_REWARD_BASE_MONEY * (GameData.getInstance().onlineRewardData.getRewardCounter + 1);
        initContent();
    }

    public void initContent() {
        labelTitle.setText(Util.getTextLocale("onlineReward"));
        // Available once the elapsed milliseconds since lastTimeToGetReward reach
        // ONLINE_REWARD_COUNTDOWN; an elapsed time exactly equal to it counts as available.
        if(System.currentTimeMillis() - GameData.getInstance().onlineRewardData.lastTimeToGetReward >= GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN) {
            initAvailable();
        } else {initRemaining();}
    }

    public void initAvailable() {
        // Drops the previous state's content, such as the countdown, before building this one.
        if(groupContent != null) groupContent.remove();
        groupContent = new Group();
        container.addActor(groupContent);

        labelMessage = GUI.createLabel(Assets.font, Util.locale.get("givemoney"), Color.WHITE, 0.5f);
        labelMessage.setPosition(0, 75, Align.center);
        labelMessage.setAlignment(Align.center);
        groupContent.addActor(labelMessage);

        labelMoney = GUI.createLabel(Assets.font, String.format("+%s", Util.convertMoneyToString(money)),
                Config.COLOR_YELLOW, 0.8f);
        labelMoney.setPosition(0, -50, Align.center);
        groupContent.addActor(labelMoney);

        btnFree = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("free"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnFree.setPosition(-140, - SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 40, Align.center);
        groupContent.addActor(btnFree);

        btnViewVideo = GUI.createButton(Assets.common.findRegion("btnBlue"),
                String.format("%s x%s", Util.locale.get("viewVideo"), GameData.getInstance().remoteConfigData.ONLINE_REWARD_MULTIPLIER),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.35f);
        btnViewVideo.setPosition(140, - SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 40, Align.center);
        groupContent.addActor(btnViewVideo);

        btnIconVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        btnIconVideo.setPosition(230, - SIZE.y / 2 - Config.BTN_SIZE.y / 2, Align.center);
        groupContent.addActor(btnIconVideo);

        // With no rewarded ad ready, the video button and icon get the ads-status treatment and
        // the free button moves to x=0 to sit centred alone; otherwise it stays at x=-140 beside
        // the video button at x=140.
        if(!GUI.checkRewardAvailable()) {
            GUI.updateGroupAdsRewardStatus(btnViewVideo);
            GUI.updateGroupAdsRewardStatus(btnIconVideo);
            btnFree.setPosition(0, - SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 40, Align.center);
        } else {btnFree.setPosition(-140, - SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 40, Align.center);}

        Events.touch(btnFree, new RunnableAction() { @Override public void run() {
            GameData.getInstance().userData.changeWallet(money);
            screen.fireGetOnlineRewardEvent();

            PlatformProxy.getInstance().analyticsController.trackCustomEvent("get_online_reward");

            // Set before hide() so the claim result is shown once the dialog has finished hiding.
            callbackOnHided = new Runnable() { @Override public void run() {
                screen.showGroupClaimRewardEvent(money);
            }};
            hide();
        }});

        Events.touch(btnViewVideo, new RunnableAction() { @Override public void run() {
            try {
                // The first runnable runs when the ad rewards the player and pays money times the
                // multiplier, e.g. 300 * 2 = 600; the second reports a failed ad. An exception
                // thrown while requesting the ad shows a different, can-not-load message instead.
                PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() { @Override public void run() {
                    GameData.getInstance().userData.changeWallet(money * GameData.getInstance().remoteConfigData.ONLINE_REWARD_MULTIPLIER);
                    screen.fireGetOnlineRewardEvent();

                    PlatformProxy.getInstance().analyticsController.trackCustomEvent("get_online_reward");

                    callbackOnHided = new Runnable() { @Override public void run() {
                        screen.showGroupClaimRewardEvent(money * GameData.getInstance().remoteConfigData.ONLINE_REWARD_MULTIPLIER);
                    }};
                    hide();
                }}, new Runnable() { @Override public void run() {
                    screen.alert(Util.locale.get("adFailMessage"));
                }});
            } catch (Exception e) {
                screen.alert(Util.locale.get("adCanNotLoadMessage"));
            }
        }});
    }

    public void initRemaining() {
        if(groupContent != null) groupContent.remove();
        groupContent = new Group();
        container.addActor(groupContent);

        labelMessage = GUI.createLabel(Assets.font, Util.locale.get("nextRewardOn"), Color.WHITE, 0.5f);
        labelMessage.setPosition(0, 75, Align.center);
        labelMessage.setAlignment(Align.center);
        groupContent.addActor(labelMessage);

        // Milliseconds left: with a countdown of 600000 and 450000 elapsed, 150000 remain.
        long remainingTime = GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN -
                (System.currentTimeMillis() - GameData.getInstance().onlineRewardData.lastTimeToGetReward);
        labelTimeRemaining = GUI.createLabel(Assets.font, String.format("+%s", Util.convertMillisToMinuteAndSecond(remainingTime)),
                Config.COLOR_YELLOW, 0.8f);
        labelTimeRemaining.setPosition(0, -50, Align.center);
        groupContent.addActor(labelTimeRemaining);

        startTimeCountdown();
    }

    public void startTimeCountdown() {
        final Timer timer = new Timer();
        // Runs right away and then every second until stopped; once remainingTime goes negative
        // the dialog switches to the available state and the timer is stopped, though this tick
        // still writes the label.
        timer.scheduleTask(new Timer.Task() { @Override public void run() {
            long remainingTime = GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN -
                    (System.currentTimeMillis() - GameData.getInstance().onlineRewardData.lastTimeToGetReward);
            if(remainingTime < 0){
                initAvailable();
                timer.stop();
            }
            updateTimeRemaining(remainingTime);
        }}, 0,1);
    }

    /**
     * Later ticks write the formatted time without the leading plus sign used when the label was
     * created.
     */
    public void updateTimeRemaining(long remainingTime) {labelTimeRemaining.setText(Util.convertMillisToMinuteAndSecond(remainingTime));}
}
