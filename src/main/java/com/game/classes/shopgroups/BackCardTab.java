/*
 * Shop tab that lists six card backs in a scrollable three-column grid. The player can buy them
 * with coins or diamonds, equip owned ones, and watch a rewarded ad for free diamonds. Each grid
 * item holds the card image and one action button chosen from the user's saved items: in-use, use,
 * or buy. A purchase goes through choosingItemToBuy, which checks the balance and opens a confirm
 * dialog, then buyItemSuccess, which charges, grants the card and calls refreshBtnEquip to swap
 * the buttons in place. GameData is the shared state read for ownership and balances and written
 * by every purchase, equip and ad reward.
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
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackCardTab extends Group {
    public Vector2 ITEM_SIZE = new Vector2(220, 300);
    public Vector2 SCROLL_PANE_SIZE = new Vector2(660, 710);
    public String COIN = "COIN";
    public String DIAMOND = "DIAMOND";
    /**
     * The three LIST_ fields are parallel by index: entry i of LIST_BACK_CARD is the atlas region
     * name and item id, and the same index in the price and currency lists gives its cost. All
     * three must keep the same length and order, since createGroupItem, choosingItemToBuy and
     * buyItemSuccess look up each list by one shared index.
     */
    public List<String> LIST_BACK_CARD = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
    public List<Double> LIST_BACK_CARD_PRICE = new ArrayList<>(Arrays.asList(-1.0, 2000.0, 49.0, 3000000.0, 149.0, 9000000.0));
    public List<String> LIST_BACK_CARD_PRICE_CURRENCY = new ArrayList<>(Arrays.asList(COIN, COIN, DIAMOND, COIN, DIAMOND, COIN));
    public GroupShop shop;
    public Group container;
    public Table tableScroll, tableContainer;
    public ScrollPane scrollPane;
    public List<Group> groupItems;
    public Group groupButtons;
    public GroupButtonViewAds groupButtonViewAds;
    public Group groupScrollPane;
    public Vector2 TAB_CONTENT_SIZE;
    /**
     * Index of the card awaiting purchase confirmation; written by choosingItemToBuy and read
     * later by buyItemSuccess and showGroupClaimNewItem, so it is null until a purchase has been
     * started.
     */
    public Integer itemBuyingIndex;

    public BackCardTab(GroupShop shop, Vector2 tabContentSize) {
        this.TAB_CONTENT_SIZE = tabContentSize;
        this.shop = shop;
        init();
    }

    /**
     * The grid is built first so groupItems is filled before any button callback can reach
     * refreshBtnEquip; the ad button group is added afterwards and so draws above the scroll pane.
     */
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

        // The amount shown on the button and the amount granted in the success callback both come
        // from FREE_DIAMOND_PER_DAY, so they always match.
        groupButtonViewAds = new GroupButtonViewAds(DIAMOND, GameData.getInstance().remoteConfigData.FREE_DIAMOND_PER_DAY);
        groupButtons.addActor(groupButtonViewAds);

        updateWhenCheckAds();

        Events.touch(groupButtonViewAds, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // showRewardedAds takes a success runnable and a failure runnable; an
                    // exception thrown while starting the ad is caught below and reported as a
                    // load failure instead.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            PlatformProxy.getInstance().analyticsController.trackCustomEvent("viewed_shop_diamond");
                            // Credits the diamonds (the remote-config value cast to int), records
                            // the claim in shopData, then asks the shop to refresh its ad buttons
                            // and play the claim animation.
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

        // Three items per row: row() is called after indexes 2 and 5, so the six cards form two
        // full rows.
        for (int i = 0; i < LIST_BACK_CARD.size(); i++) {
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
        // setForceScroll(false, true) keeps vertical scrolling active even when the content fits;
        // the pane fills tableContainer, which fixes the visible area at 660 by 710.
        scrollPane.setFillParent(true);

        tableContainer = new Table();
        tableContainer.add(scrollPane);
        tableContainer.setSize(SCROLL_PANE_SIZE.x, SCROLL_PANE_SIZE.y);
        tableContainer.setPosition(0, 0, Align.center);
        groupScrollPane.addActor(tableContainer);
    }

    public Group createGroupItem(Integer index) {
        Group group = new Group();
        // Added to groupItems before any button is made, because initBtnEquip and initBtnEquipped
        // find the item group by its index in groupItems.
        groupItems.add(group);

        Group groupBackCard = new Group();
        // groupBackCard becomes child 0 of the item group and the action button child 1;
        // refreshBtnEquip relies on that order when it removes getChild(1).
        groupBackCard.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 95, Align.center);
        group.addActor(groupBackCard);

        Image bgProfile = GUI.createImage(Assets.shop.findRegion("bgItem"), 200, 190);

        groupBackCard.addActor(bgProfile);

        Image imgBackCard = GUI.createImage(Assets.backCard.findRegion(LIST_BACK_CARD.get(index)), 100, 140);
        imgBackCard.setRotation(-15);
        imgBackCard.setPosition(0, 5, Align.center);

        groupBackCard.addActor(imgBackCard);

        // One of three buttons is chosen: the equipped card gets the in-use label, an owned card
        // gets the use button, and any other card gets a buy button priced from the parallel
        // lists.
        if (GameData.getInstance().userItemsData.backCardEquipped.equals(LIST_BACK_CARD.get(index))) {
            initBtnEquipped(index);
        } else if (GameData.getInstance().userItemsData.backCards.contains(LIST_BACK_CARD.get(index))) {
            initBtnEquip(index);
        } else {
            GroupButtonBuyItem buyItem = new GroupButtonBuyItem(LIST_BACK_CARD_PRICE_CURRENCY.get(index), LIST_BACK_CARD_PRICE.get(index));
            buyItem.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 230, Align.center);
            group.addActor(buyItem);

            Events.touch(buyItem, new RunnableAction() {
                @Override
                public void run() {
                    choosingItemToBuy(index);
                }
            });
        }

        group.setSize(ITEM_SIZE.x, ITEM_SIZE.y);
        return group;
    }

    public void choosingItemToBuy(Integer buyItemIndex) {
        // The currency picks which balance is checked; the confirm dialog opens only when the
        // balance covers the price, e.g. exactly 2000 coins is enough for card "2" since the test
        // is >=. The index is stored before the dialog so its callback knows what to buy.
        if (LIST_BACK_CARD_PRICE_CURRENCY.get(buyItemIndex) == COIN) {
            if (GameData.getInstance().userData.wallet >= LIST_BACK_CARD_PRICE.get(buyItemIndex)) {
                itemBuyingIndex = buyItemIndex;

                GroupConfirmBuyItem confirmBuyItem = new GroupConfirmBuyItem(new Runnable() {
                    @Override
                    public void run() {
                        buyItemSuccess();
                    }
                });

                shop.frontLayer.addActor(confirmBuyItem);
            } else {
                shop.alert(Util.getTextLocale("shopNotEnoughCoin"));
            }
        } else if (LIST_BACK_CARD_PRICE_CURRENCY.get(buyItemIndex) == DIAMOND) {
            if (GameData.getInstance().userData.diamonds >= LIST_BACK_CARD_PRICE.get(buyItemIndex)) {
                itemBuyingIndex = buyItemIndex;

                GroupConfirmBuyItem confirmBuyItem = new GroupConfirmBuyItem(new Runnable() {
                    @Override
                    public void run() {
                        buyItemSuccess();
                    }
                });

                shop.frontLayer.addActor(confirmBuyItem);
            } else {
                shop.alert(Util.getTextLocale("shopNotEnoughDiamond"));
            }
        }
    }

    /**
     * Deducts the price in the item's currency (diamonds use the int part, so 49.0 becomes 49) and
     * fires the matching balance update. It then grants the card and logs an analytics event with
     * the card id. Finally it shows the claim popup and rebuilds the buttons so the bought card
     * now offers the use button.
     */
    public void buyItemSuccess() {
        if (LIST_BACK_CARD_PRICE_CURRENCY.get(itemBuyingIndex) == COIN) {
            GameData.getInstance().userData.changeWallet(-LIST_BACK_CARD_PRICE.get(itemBuyingIndex));
            shop.fireUpdateUserWalletEvent();
        } else if (LIST_BACK_CARD_PRICE_CURRENCY.get(itemBuyingIndex) == DIAMOND) {
            GameData.getInstance().userData.changeDiamonds(-LIST_BACK_CARD_PRICE.get(itemBuyingIndex).intValue());
            shop.fireUpdateUserDiamondEvent();
        }

        GameData.getInstance().userItemsData.addNewBackCard(LIST_BACK_CARD.get(itemBuyingIndex));
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("bought_back_card_" + LIST_BACK_CARD.get(itemBuyingIndex));

        showGroupClaimNewItem();
        refreshBtnEquip();
    }

    public void initBtnEquip(Integer index) {
        Group btnBuyItem = GUI.createButton(Assets.shop.findRegion("btnBuy"), Util.getTextLocale("shopUse"), GroupButtonBuyItem.BTN_SIZE.x, GroupButtonBuyItem.BTN_SIZE.y, Assets.font, 0.3f);
        btnBuyItem.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 230, Align.center);
        groupItems.get(index).addActor(btnBuyItem);
        Events.touch(btnBuyItem, new RunnableAction() {
            @Override
            public void run() {
                // Equipping changes which card is the equipped one, so refreshBtnEquip rebuilds
                // every owned item's button to move the in-use label.
                GameData.getInstance().userItemsData.equipBackCard(LIST_BACK_CARD.get(index));
                refreshBtnEquip();
            }
        });
    }

    public void initBtnEquipped(Integer index) {
        Group btnIncreaseItem = GUI.createButton(Assets.shop.findRegion("btnInUse"), Util.getTextLocale("shopInUse"), GroupButtonBuyItem.BTN_SIZE.x, GroupButtonBuyItem.BTN_SIZE.y, Assets.font, 0.3f);
        btnIncreaseItem.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y - 230, Align.center);
        groupItems.get(index).addActor(btnIncreaseItem);
    }

    public void refreshBtnEquip() {
        for (int i = 0; i < groupItems.size(); i++) {
            if (GameData.getInstance().userItemsData.backCardEquipped.equals(LIST_BACK_CARD.get(i))) {
                // Removing child 1 and adding a new button puts the new one back at index 1,
                // keeping the order later refreshes depend on; cards not owned keep their buy
                // button untouched.
                groupItems.get(i).getChild(1).remove();
                initBtnEquipped(i);
            } else if (GameData.getInstance().userItemsData.backCards.contains(LIST_BACK_CARD.get(i))) {
                groupItems.get(i).getChild(1).remove();
                initBtnEquip(i);
            }
        }
    }

    public void showGroupClaimNewItem() {
        // Larger copy (150 by 210) of the bought card's image, tilted the same way as the grid
        // image.
        Image imgBackCard = GUI.createImage(Assets.backCard.findRegion(LIST_BACK_CARD.get(itemBuyingIndex)), 150, 210);
        imgBackCard.setRotation(-15);
        GroupClaimNewItem groupClaimNewItem = new GroupClaimNewItem(imgBackCard);

        shop.frontLayer.addActor(groupClaimNewItem);
    }

    public void updateButtonViewAds() {
        updateWhenCheckAds();
    }
}
