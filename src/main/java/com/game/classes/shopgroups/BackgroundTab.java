/*
 * Shop tab that shows ten backgrounds in a scrollable three-column grid and unlocks them through
 * rewarded ads rather than purchase. Each item shows its image and either an in-use label, a use
 * button, or a progress label against its target from LIST_BACKGROUND_TARGET. A successful ad view
 * records the view via shopData and updates progress via userItemsData. A ticket reward
 * animation's callback then refreshes the progress button and runs checkBackgroundUnlocked, which
 * grants each background whose target is reached and rebuilds the item buttons. Equipping and
 * unlocking both notify the shop so it can change the shown background.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackgroundTab extends Group {
    public Vector2 ITEM_SIZE = new Vector2(220, 370);
    public Vector2 SCROLL_PANE_SIZE = new Vector2(660, 710);
    public List<String> LIST_BACKGROUND = new ArrayList<>(Arrays.asList("bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7", "bg8", "bg9", "bg10"));
    /**
     * Parallel to LIST_BACKGROUND: the ad-view progress needed to unlock each background. Entries
     * of -1 are met by any progress of zero or more in checkBackgroundUnlocked, and the largest
     * target, 15, equals maximumAds.
     */
    public List<Integer> LIST_BACKGROUND_TARGET = new ArrayList<>(Arrays.asList(-1, -1, -1, -1, -1, 1, 3, 7, 11, 15));
    public Integer maximumAds = 15;
    public GroupShop shop;
    public Group container;
    public Table tableScroll, tableContainer;
    public ScrollPane scrollPane;
    public List<Group> groupItems;
    public Group groupButtons;
    public GroupButtonViewAds groupButtonViewAds;
    public GroupButtonAdsProgress groupButtonAdsProgress;
    public Group groupScrollPane;
    public Vector2 TAB_CONTENT_SIZE;
    /**
     * Index of the background most recently unlocked; set by checkBackgroundUnlocked just before
     * showGroupClaimNewItem reads it.
     */
    public Integer itemClaimedIndex;

    public BackgroundTab(GroupShop shop, Vector2 tabContentSize) {
        this.TAB_CONTENT_SIZE = tabContentSize;
        this.shop = shop;
        init();
    }

    public void init() {
        initGroupScrollPane();
        initGroupButtons();
    }

    public void updateWhenCheckAds() {
        GUI.updateGroupAdsRewardStatus(groupButtonViewAds);
    }

    public void initGroupButtons() {
        groupButtons = new Group();
        groupButtons.setPosition(TAB_CONTENT_SIZE.x / 2, 0, Align.center);
        addActor(groupButtons);

        // The ad button offers one ticket per view and sits left of the progress button (x -110
        // versus 175 inside groupButtons).
        groupButtonViewAds = new GroupButtonViewAds("TICKET", 1.0);
        groupButtonViewAds.setPosition(-110, 0, Align.center);
        groupButtons.addActor(groupButtonViewAds);

        groupButtonAdsProgress = new GroupButtonAdsProgress(maximumAds);
        groupButtonAdsProgress.setPosition(175, 0, Align.center);
        groupButtons.addActor(groupButtonAdsProgress);

        updateWhenCheckAds();

        Events.touch(groupButtonViewAds, new RunnableAction() {
            @Override
            public void run() {
                try {
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            // Records the view, refreshes the ad button state, then advances
                            // progress, which in turn starts the reward animation and unlock
                            // check.
                            GameData.getInstance().shopData.viewVideoUnlockBackground();
                            updateButtonViewAds();
                            updateProgress();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            shop.alert(Util.locale.get("adFailMessage"));
                        }
                    });
                } catch (Exception e) {
                    shop.alert(Util.locale.get("adCanNotLoadMessage"));
                }
            }
        });

        updateButtonViewAds();
    }

    public void initGroupScrollPane() {
        groupScrollPane = new Group();
        groupScrollPane.setPosition(TAB_CONTENT_SIZE.x / 2, TAB_CONTENT_SIZE.y / 2 + 100, Align.center);
        addActor(groupScrollPane);

        tableScroll = new Table();
        groupItems = new ArrayList<>();

        // Ten items three per row: rows break after indexes 2, 5 and 8, leaving bg10 alone in a
        // fourth row.
        for (int i = 0; i < LIST_BACKGROUND.size(); i++) {
            Group group = createGroupItem(i);
            tableScroll.add(group);
            if ((i + 1) % 3 == 0) {
                tableScroll.row();
            }
        }

        scrollPane = new ScrollPane(tableScroll);
        scrollPane.setForceScroll(false, true);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, true);
        scrollPane.setFillParent(true);

        tableContainer = new Table();
        tableContainer.add(scrollPane);
        tableContainer.setSize(SCROLL_PANE_SIZE.x, SCROLL_PANE_SIZE.y);
        tableContainer.setPosition(0, 0, Align.center);
        groupScrollPane.addActor(tableContainer);
    }

    public Group createGroupItem(Integer index) {
        Group group = new Group();
        groupItems.add(group);

        // The image becomes child 0 and the button or progress widget child 1; refreshBtnEquip
        // depends on that order.
        Image imgProfile = GUI.createImage(BackgroundData.backgrounds.get(LIST_BACKGROUND.get(index)), 150, 260);
        imgProfile.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 130, Align.center);
        group.addActor(imgProfile);

        if (GameData.getInstance().userItemsData.backgroundEquipped.equals(LIST_BACKGROUND.get(index))) {
            initBtnEquipped(index);
        } else if (GameData.getInstance().userItemsData.backgrounds.contains(LIST_BACKGROUND.get(index))) {
            initBtnEquip(index);
        } else {
            // Locked backgrounds show progress as current/target, e.g. progress 3 against bg8's
            // target 7 reads "3/7".
            GroupAdsProgress adsProgress = new GroupAdsProgress(String.format("%s/%s", GameData.getInstance().userItemsData.backgroundProgress, LIST_BACKGROUND_TARGET.get(index)));
            adsProgress.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 300, Align.center);
            group.addActor(adsProgress);
        }

        group.setSize(ITEM_SIZE.x, ITEM_SIZE.y);
        return group;
    }

    public void initBtnEquip(Integer index) {
        Group btnBuyItem = GUI.createButton(Assets.shop.findRegion("btnBuy"), Util.getTextLocale("shopUse"), GroupButtonBuyItem.BTN_SIZE.x, GroupButtonBuyItem.BTN_SIZE.y, Assets.font, 0.3f);
        btnBuyItem.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 300, Align.center);
        groupItems.get(index).addActor(btnBuyItem);
        Events.touch(btnBuyItem, new RunnableAction() {
            @Override
            public void run() {
                GameData.getInstance().userItemsData.equipBackground(LIST_BACKGROUND.get(index));
                refreshBtnEquip();

                // Equipping also tells the shop to swap the displayed background.
                shop.fireChangeBackgroundEvent();
            }
        });
    }

    public void initBtnEquipped(Integer index) {
        Group btnIncreaseItem = GUI.createButton(Assets.shop.findRegion("btnInUse"), Util.getTextLocale("shopInUse"), GroupButtonBuyItem.BTN_SIZE.x, GroupButtonBuyItem.BTN_SIZE.y, Assets.font, 0.3f);
        btnIncreaseItem.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 300, Align.center);
        groupItems.get(index).addActor(btnIncreaseItem);
    }

    public void refreshBtnEquip() {
        for (int i = 0; i < groupItems.size(); i++) {
            if (GameData.getInstance().userItemsData.backgroundEquipped.equals(LIST_BACKGROUND.get(i))) {
                groupItems.get(i).getChild(1).remove();
                initBtnEquipped(i);
            } else if (GameData.getInstance().userItemsData.backgrounds.contains(LIST_BACKGROUND.get(i))) {
                groupItems.get(i).getChild(1).remove();
                initBtnEquip(i);
            } else {
                // A background that is neither equipped nor owned still has the GroupAdsProgress
                // made in createGroupItem at child 1, so the cast holds and only its text is
                // refreshed.
                GroupAdsProgress adsProgress = ((GroupAdsProgress) groupItems.get(i).getChild(1));
                adsProgress.updateProgress(String.format("%s/%s", GameData.getInstance().userItemsData.backgroundProgress, LIST_BACKGROUND_TARGET.get(i)));
            }
        }
    }

    /**
     * Progress is updated first so the analytics event name carries the new value, then the ticket
     * reward animation starts.
     */
    public void updateProgress() {
        GameData.getInstance().userItemsData.updateProgress();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("viewed_background_" + GameData.getInstance().userItemsData.backgroundProgress);

        fireShowGroupClaimRewardEvent();
    }

    public void showGroupClaimNewItem() {
        Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get(LIST_BACKGROUND.get(itemClaimedIndex)), 150, 260);
        GroupClaimNewItem groupClaimNewItem = new GroupClaimNewItem(imgBackground);

        shop.frontLayer.addActor(groupClaimNewItem);
    }

    public void fireShowGroupClaimRewardEvent() {
        // The reward animation aims at the progress button's stage position. The callback passed
        // to GroupClaimReward refreshes that button before checking unlocks, so unlocks follow the
        // shown progress.
        Vector2 iconPosition = Util.getActorPositionOnStage(groupButtonAdsProgress);
        GroupClaimReward groupClaimReward = new GroupClaimReward(GameData.getInstance().remoteConfigData.TICKET_PER_ADS, iconPosition, new RunnableAction() {
            @Override
            public void run() {
                groupButtonAdsProgress.updateProgress();
                checkBackgroundUnlocked();
            }
        });

        shop.frontLayer.addActor(groupClaimReward);
    }

    public void checkBackgroundUnlocked() {
        // Each background not yet owned whose target has been reached is granted in this one pass,
        // each with its own background-change event and claim popup. For example, progress rising
        // to 3 unlocks bg6 (target 1) and bg7 (target 3) if neither was owned. refreshBtnEquip
        // then replaces their progress widgets with use buttons.
        for (int i = 0; i < LIST_BACKGROUND.size(); i++) {
            if (!GameData.getInstance().userItemsData.backgrounds.contains(LIST_BACKGROUND.get(i)) && GameData.getInstance().userItemsData.backgroundProgress >= LIST_BACKGROUND_TARGET.get(i)) {
                itemClaimedIndex = i;
                GameData.getInstance().userItemsData.addNewBackground(LIST_BACKGROUND.get(i));
                shop.fireChangeBackgroundEvent();
                showGroupClaimNewItem();
            }
        }
        refreshBtnEquip();
    }

    public void updateButtonViewAds() {
        updateWhenCheckAds();
    }
}
