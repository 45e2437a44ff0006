/*
 * Builds the frame tab of the shop: a vertically scrolling grid of frame items, three per row,
 * with a rewarded-ad button below it. Each item shows a frame image and one action button chosen
 * from the player's data. The equipped frame gets In Use, an owned frame gets Use, and any other
 * frame gets a price button. Buying runs through choosingItemToBuy, a confirm dialog and then
 * buyItemSuccess, which charges the player, adds the frame, shows a reward popup and rebuilds the
 * buttons with refreshBtnEquip. The shop parent receives the update events, alerts and popups.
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
import com.game.Config;
import com.game.Events;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameTab extends Group {

    public Vector2 ITEM_SIZE = new Vector2(220, 300);
    /**
     * 660 wide fits exactly three 220-wide items, one grid row; 710 tall shows a little over two
     * 300-tall rows and scrolls for the rest.
     */
    public Vector2 SCROLL_PANE_SIZE = new Vector2(660, 710);

    /**
     * The purchase code compares currencies by reference against these fields, so entries of
     * LIST_FRAME_PRICE_CURRENCY must be these same objects.
     */
    public String COIN = "COIN";
    public String DIAMOND = "DIAMOND";

    public Group container;
    public Group groupPreview;
    public Group groupScrollPane;
    public Group groupButtons;

    public Table tableContainer;
    public ScrollPane scrollPane;
    public Table tableScroll;

    /**
     * The index of a frame here is also its index into LIST_FRAME_PRICE, LIST_FRAME_PRICE_CURRENCY
     * and groupItems, so the price lists need an entry for every frame.
     */
    public List<String> LIST_FRAME = Config.LIST_FRAME;
    /**
     * Item groups in LIST_FRAME order; in each one child 0 is the frame group and child 1 the
     * action button, which refreshBtnEquip relies on when it swaps buttons.
     */
    public List<Group> groupItems;

    public GroupShop shop;
    public Vector2 TAB_CONTENT_SIZE;

    /**
     * Paired by index with LIST_FRAME_PRICE_CURRENCY: for example index 1 costs 2000 coins and
     * index 7 costs 49 diamonds.
     */
    public List<Double> LIST_FRAME_PRICE = new ArrayList<Double>(Arrays.asList(
            -1.0, 2000.0, 5000.0, 19000.0, 49000.0, 99000.0, 499000.0, 49.0, 9000000.0, 499.0));
    public List<String> LIST_FRAME_PRICE_CURRENCY = new ArrayList<String>(Arrays.asList(
            COIN, COIN, COIN, COIN, COIN, COIN, COIN, DIAMOND, COIN, DIAMOND));

    /**
     * Set by choosingItemToBuy before the confirm dialog opens; buyItemSuccess and
     * showGroupClaimNewItem read it, so it must be set before either runs.
     */
    public Integer itemBuyingIndex;

    public GroupButtonViewAds groupButtonViewAds;

    /**
     * init builds every child at once, so TAB_CONTENT_SIZE and shop must be assigned before it
     * runs.
     */
    public FrameTab(GroupShop shop, Vector2 TAB_CONTENT_SIZE) {
        this.TAB_CONTENT_SIZE = TAB_CONTENT_SIZE;
        this.shop = shop;
        init();
    }

    public void init() {
        initGroupPreview();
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

        // The button advertises FREE_DIAMOND_PER_DAY from remote config, the same amount credited
        // after a watched ad.
        groupButtonViewAds = new GroupButtonViewAds(DIAMOND, GameData.getInstance().remoteConfigData.FREE_DIAMOND_PER_DAY);
        groupButtons.addActor(groupButtonViewAds);

        updateWhenCheckAds();

        Events.touch(groupButtonViewAds, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // The first runnable runs when the rewarded ad completes and grants the
                    // reward; the second runs when the ad fails and shows adFailMessage.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            PlatformProxy.getInstance().analyticsController.trackCustomEvent("viewed_shop_diamond");
                            // Credits the diamonds and records the daily free claim in shopData.
                            // It then tells the shop to refresh the ad button and to show the
                            // claim popup with the same amount.
                            GameData.getInstance().userData.changeDiamonds((int) GameData.getInstance().remoteConfigData.FREE_DIAMOND_PER_DAY);
                            GameData.getInstance().shopData.getFreeDiamond();
                            shop.fireUpdateButtonViewAdsEvent();
                            shop.fireShowGroupClaimRewardEvent(GameData.getInstance().remoteConfigData.FREE_DIAMOND_PER_DAY);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            shop.alert(Util.locale.get("adFailMessage"));
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting the ad becomes the adCanNotLoadMessage alert
                    // instead of escaping the touch handler.
                    shop.alert(Util.locale.get("adCanNotLoadMessage"));
                }
            }
        });

        updateButtonViewAds();
    }

    public void initGroupPreview() {
    }

    public void initGroupScrollPane() {

        groupScrollPane = new Group();
        groupScrollPane.setPosition(TAB_CONTENT_SIZE.x / 2,
                TAB_CONTENT_SIZE.y / 2 + 100, Align.center);
        addActor(groupScrollPane);

        tableScroll = new Table();
        groupItems = new ArrayList<>();

        for (int i = 0; i < LIST_FRAME.size(); i++) {

            Group group = createGroupItem(i);
            tableScroll.add(group);

            // Starts a new row after every third item: for i = 2, (2 + 1) % 3 is 0, so items 0 to
            // 2 form the first row.
            if (((i + 1) % 3) == 0) {
                tableScroll.row();
            }
        }

        scrollPane = new ScrollPane(tableScroll);
        // Scrolling is vertical only: forced and overscrolling on y, not on x.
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

    /**
     * Adds the item group to groupItems first, so initBtnEquip and initBtnEquipped, which look it
     * up by index, find it. The frame group is added before any button, which keeps the button at
     * child 1.
     */
    public Group createGroupItem(final Integer index) {

        final Group group = new Group();
        groupItems.add(group);

        final Group groupFrame = new Group();
        // Frame area centred at (110, 205) inside a 220 by 300 item; the buttons sit below it at y
        // 70.
        groupFrame.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 95, Align.center);
        group.addActor(groupFrame);

        {
            groupFrame.addActor(GUI.createImage(Assets.shop.findRegion("bgItem"), 190, 190));
        }

        final Image image = GUI.createImage(Assets.frame.findRegion(LIST_FRAME.get(index)), 150, 150);
        image.setPosition(0, 5, Align.center);
        groupFrame.addActor(image);

        // Equipped is checked before owned, so the equipped frame gets In Use even though it is
        // also in frames.
        if (GameData.getInstance().userItemsData.frameEquipped.equals(LIST_FRAME.get(index))) {
            initBtnEquipped(index);
        } else if (GameData.getInstance().userItemsData.frames.contains(LIST_FRAME.get(index))) {
            initBtnEquip(index);
        } else {
            GroupButtonBuyItem groupButtonBuyItem = new GroupButtonBuyItem(LIST_FRAME_PRICE_CURRENCY.get(index),
                    LIST_FRAME_PRICE.get(index));

            groupButtonBuyItem.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 230, Align.center);
            group.addActor(groupButtonBuyItem);

            Events.touch(groupButtonBuyItem, new RunnableAction() {
                @Override
                public void run() {
                    choosingItemToBuy(index);
                }
            });
        }

        group.setSize(ITEM_SIZE.x, ITEM_SIZE.y);

        return group;
    }

    /**
     * Checks the balance that matches the stored currency, and a price equal to the balance is
     * enough: 49 diamonds buys the 49-diamond frame. On success it stores the index and opens a
     * confirm dialog on the shop's front layer whose callback is buyItemSuccess. Otherwise it
     * alerts that coins or diamonds are short, and a currency matching neither does nothing.
     */
    public void choosingItemToBuy(final Integer itemBuyingIndex) {
        if (LIST_FRAME_PRICE_CURRENCY.get(itemBuyingIndex) == COIN) {
            if (GameData.getInstance().userData.wallet >= LIST_FRAME_PRICE.get(itemBuyingIndex)) {
                this.itemBuyingIndex = itemBuyingIndex;

                GroupConfirmBuyItem groupConfirmBuyItem = new GroupConfirmBuyItem(new Runnable() {
                    @Override
                    public void run() {
                        buyItemSuccess();
                    }
                });
                shop.frontLayer.addActor(groupConfirmBuyItem);
            } else {
                shop.alert(Util.getTextLocale("shopNotEnoughCoin"));
            }
        } else if (LIST_FRAME_PRICE_CURRENCY.get(itemBuyingIndex) == DIAMOND) {
            if (GameData.getInstance().userData.diamonds >= LIST_FRAME_PRICE.get(itemBuyingIndex)) {
                this.itemBuyingIndex = itemBuyingIndex;

                GroupConfirmBuyItem groupConfirmBuyItem = new GroupConfirmBuyItem(new Runnable() {
                    @Override
                    public void run() {
                        buyItemSuccess();
                    }
                });
                shop.frontLayer.addActor(groupConfirmBuyItem);
            } else {
                shop.alert(Util.getTextLocale("shopNotEnoughDiamond"));
            }
        }
    }

    /**
     * Coins go through changeWallet with the negated double; diamonds go through changeDiamonds
     * with the price cast to int, so 49.0 becomes -49. Balances are not checked again here. The
     * frame is then added, the shop notified, the purchase tracked, the popup shown and the
     * buttons rebuilt.
     */
    public void buyItemSuccess() {
        if (LIST_FRAME_PRICE_CURRENCY.get(itemBuyingIndex) == COIN) {
            GameData.getInstance().userData.changeWallet(-LIST_FRAME_PRICE.get(itemBuyingIndex));
            shop.fireUpdateUserWalletEvent();
        } else if (LIST_FRAME_PRICE_CURRENCY.get(itemBuyingIndex) == DIAMOND) {
            GameData.getInstance().userData.changeDiamonds(-(int) LIST_FRAME_PRICE.get(itemBuyingIndex).doubleValue());
            shop.fireUpdateUserDiamondEvent();
        }
        GameData.getInstance().userItemsData.addNewFrame(LIST_FRAME.get(itemBuyingIndex));
        shop.fireChangeFrameEquipped();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("bought_frame_" + LIST_FRAME.get(itemBuyingIndex));
        showGroupClaimNewItem();
        refreshBtnEquip();
    }

    /**
     * Equips the frame, notifies the shop, then rebuilds every owned button, so the previously
     * equipped frame turns back to Use and this one to In Use.
     */
    public void initBtnEquip(final Integer index) {
        final Group group = GUI.createButton(Assets.shop.findRegion("btnBuy"), Util.getTextLocale("shopUse"), GroupButtonBuyItem.BTN_SIZE.x, GroupButtonBuyItem.BTN_SIZE.y, Assets.font, 0.3f);
        group.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 230, Align.center);
        groupItems.get(index).addActor(group);

        Events.touch(group, new RunnableAction() {
            @Override
            public void run() {
                GameData.getInstance().userItemsData.equipFrame(LIST_FRAME.get(index));
                shop.fireChangeFrameEquipped();
                refreshBtnEquip();
            }
        });
    }

    public void initBtnEquipped(Integer index) {
        Group group = GUI.createButton(Assets.shop.findRegion("btnInUse"), Util.getTextLocale("shopInUse"), GroupButtonBuyItem.BTN_SIZE.x, GroupButtonBuyItem.BTN_SIZE.y, Assets.font, 0.3f);
        group.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 230, Align.center);
        groupItems.get(index).addActor(group);
    }

    /**
     * Replaces child 1 of every owned or equipped item with a fresh button; items not owned keep
     * their buy buttons.
     */
    public void refreshBtnEquip() {
        for (int i = 0; i < groupItems.size(); i++) {
            if (GameData.getInstance().userItemsData.frameEquipped.equals(LIST_FRAME.get(i))) {
                groupItems.get(i).getChild(1).remove();
                initBtnEquipped(i);
            } else if (GameData.getInstance().userItemsData.frames.contains(LIST_FRAME.get(i))) {
                groupItems.get(i).getChild(1).remove();
                initBtnEquip(i);
            }
        }
    }

    public void showGroupClaimNewItem() {
        // Builds a new image of the bought frame for the popup, leaving the grid image in its
        // item.
        Image image = GUI.createImage(Assets.frame.findRegion(LIST_FRAME.get(itemBuyingIndex)), 150, 150);

        GroupClaimNewItem groupClaimNewItem = new GroupClaimNewItem(image);
        shop.frontLayer.addActor(groupClaimNewItem);
    }

    public void updateButtonViewAds() {
        updateWhenCheckAds();
    }

}
