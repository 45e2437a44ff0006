/*
 * Root of the shop screen, split into two layers. The back layer holds the equipped background,
 * the top bar and the tabs. The front layer holds short-lived overlays drawn above them: the
 * reward-claim effect and alert messages. Children keep a reference to this group and call its
 * fire* methods to go back, refresh the top bar or refresh the ad buttons, so those calls go
 * through one place. init() must create the layers first, because every later step adds actors to
 * backLayer. Adding the background first keeps it underneath the top bar and the tabs.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;

public class GroupShop extends Group {

    // --- background
    public Group backLayer, frontLayer;
    public Image imgBackground;

    // --- top
    public GroupTop groupTop;

    // --- tabs
    GroupTabs groupTabs;

    // --- event
    public Runnable goBackEvent;

    public GroupShop(Runnable goBackEvent) {
        this.goBackEvent = goBackEvent;
        init();
    }

    public void init() {
        initLayers();
        initBackground();
        initGroupTop();
        initGroupTabs();
    }

    public void initBackground() {
        // The image is 10 units larger than the screen on each axis and centred, so about 5 units
        // overhang every edge. The texture is looked up by the user's equipped background key.
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped), Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        backLayer.addActor(imgBackground);
    }

    public void fireChangeBackgroundEvent() {
        // Only the drawable is swapped, so the image keeps the size and position set in
        // initBackground().
        imgBackground.setDrawable(new TextureRegionDrawable(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped)));
    }

    public void initLayers() {
        backLayer = new Group();
        frontLayer = new Group();
        // With childrenOnly, the layer groups ignore hits on themselves and pass touches only to
        // their children.
        backLayer.setTouchable(Touchable.childrenOnly);
        frontLayer.setTouchable(Touchable.childrenOnly);
        frontLayer.setSize(Config.WIDTH, Config.HEIGHT);
        frontLayer.setPosition(0, 0);
        addActor(backLayer);
        addActor(frontLayer);
    }

    public void initGroupTop() {
        groupTop = new GroupTop(this);
        backLayer.addActor(groupTop);
    }

    public void initGroupTabs() {
        groupTabs = new GroupTabs(this);
        backLayer.addActor(groupTabs);
    }

    public void fireGoBackEvent() {
        goBackEvent.run();
    }

    public void fireUpdateUserWalletEvent() {
        groupTop.updateUserWallet();
    }

    public void fireUpdateUserDiamondEvent() {
        groupTop.updateUserDiamond();
    }

    public void fireUpdateUserInfoWhenBuyItemSuccessEvent() {
        groupTop.updateGroupUser();
    }

    public void fireShowGroupClaimRewardEvent(double rewardValue) {
        // The reward effect starts from the user panel's position in stage coordinates, because
        // frontLayer and the top bar are in different parent groups.
        Vector2 rewardClaimFrom = Util.getActorPositionOnStage(groupTop.groupUser);
        GroupClaimReward groupClaimReward = new GroupClaimReward(
                rewardValue,
                rewardClaimFrom,
                new RunnableAction() {
                    @Override
                    public void run() {
                        // When the claim effect calls this runnable, only the diamond count in the
                        // top bar is refreshed.
                        fireUpdateUserDiamondEvent();
                    }
                }
        );
        frontLayer.addActor(groupClaimReward);
    }

    public void fireUpdateButtonViewAdsEvent() {
        groupTabs.updateButtonViewAds();
    }

    public void fireChangeFrameEquipped() {
        groupTop.updateGroupUser();
    }

    /**
     * Shows a centred text message and then removes it. Two action sequences run in parallel: one
     * fades the message in over 0.2 s, and the other moves it up 20 units over 0.5 s, waits 1.5 s,
     * fades it out over 0.2 s and removes it. That comes to about 2.2 s from start to removal.
     */
    public void alert(final String s) {
        final Group group = new Group();
        Label labelMessage = GUI.createLabel(Assets.font, s, Config.COLOR_WHITE, 0.5f);
        group.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        labelMessage.setPosition(0, 0, Align.center);
        group.addActor(labelMessage);
        // The group starts hidden, and the first action sets alpha to 0 before making it visible.
        // This prevents a frame at full opacity before the fade-in begins.
        group.setVisible(false);
        frontLayer.addActor(group);
        group.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)));
        group.addAction(
                Actions.sequence(
                        Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                        Actions.delay(1.5f),
                        Actions.alpha(0, 0.2f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                group.remove();
                            }
                        }
                )
        );
    }
}
