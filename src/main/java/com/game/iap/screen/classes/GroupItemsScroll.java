/*
 * Builds the scrollable list of purchasable money packs from the remote-config pack list. Each
 * listed id that has a detail record becomes one table row. The special newbie pack is drawn as a
 * tall card, and every other pack as a single-height row. Each row's purchase button is recorded,
 * in order, alongside its product id, and off desktop both lists go to the platform purchase
 * controller to load store details. The success callbacks wired in setUpBtnPurchaseEvents grant
 * rewards, and for the newbie pack they also ask the current screen to rebuild the list.
 */
package com.game.iap.screen.classes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.Skip10;
import com.game.iap.classes.BButtonPurchase;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.IAPManager;
import com.game.iap.services.assets.IAPAssets;
import com.game.iap.services.data.IAPMoneyPackDetail;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupItemsScroll extends Group {
    /**
     * The container is 650 px wide and 80% of the screen tall. Each item is 650 by 120, and the
     * newbie card uses twice that height.
     */
    static final Vector2 CONTAINER_SIZE = new Vector2(650, Config.HEIGHT * 0.8f);
    static final Vector2 ITEM_SIZE = new Vector2(650, 120);

    Table tableScroll = new Table();
    ScrollPane scrollPane;
    Table tableContainer;

    BButtonPurchase[] listOfBtnPurchase;
    List<String> productIds = new ArrayList<String>();

    public GroupItemsScroll() {
        String[] pack_available = IAPManager.getData().iAPMoneyPackRemoteConfigData.pack_available;
        // Sized by every listed id; each button is stored at its product id's position, so ids
        // with no detail leave the last slots null.
        listOfBtnPurchase = new BButtonPurchase[pack_available.length];

        // Ids are handled in pack_available order. An id whose detail lookup returns null is
        // skipped with no row and no product id.
        for (int i = 0; i < pack_available.length; i++) {
            IAPMoneyPackDetail moneyPack = IAPManager.getData().iAPMoneyPackRemoteConfigData.getMoneyPackDetail(pack_available[i]);
            if (moneyPack != null) {
                // Passing productIds.size() as the index keeps listOfBtnPurchase and productIds in
                // step, because initItem appends to productIds at that same position.
                initItem(moneyPack, productIds.size());
            }
        }

        // Store details are requested only on non-desktop platforms, so on desktop the buttons
        // keep the prices from moneyPack.price.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            PlatformProxy.getInstance().inAppPurchaseController.getProductMoneyPackDetails(productIds, listOfBtnPurchase);
        }

        scrollPane = new ScrollPane(tableScroll);
        // Scrolling is forced and allowed to overscroll only on the vertical axis, so the list
        // never moves sideways.
        scrollPane.setForceScroll(false, true);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, true);
        scrollPane.setFillParent(false);

        tableContainer = new Table();
        tableContainer.add(scrollPane);
        // The extra 20 px of width matches the newbie card's 670 px container.
        tableContainer.setSize(CONTAINER_SIZE.x + 20, CONTAINER_SIZE.y);
        tableContainer.setPosition(0, -50, Align.center);
        addActor(tableContainer);
    }

    /**
     * Builds one row, adds it to tableScroll as its own table row, and returns its container. The
     * index must equal productIds.size() on entry for the button and product id to share a
     * position.
     */
    Group initItem(IAPMoneyPackDetail moneyPack, int index) {
        Group groupContainer = new Group();
        Group groupItems = new Group();
        groupContainer.addActor(groupItems);
        if (moneyPack.id.equals(IAPConfig.NEWBIE_PACK_KEY)) {
            // For this card the container is 670 by 285 and groupItems' origin is at (335, 135),
            // so offsets inside it are measured from that point.
            groupContainer.setSize(ITEM_SIZE.x + 20, ITEM_SIZE.y * 2 + 45);
            groupItems.setPosition(ITEM_SIZE.x / 2 + 10, ITEM_SIZE.y + 15);

            Image imgBG = GUI.createImage(IAPAssets.atlas.findRegion("specialPackBox"), ITEM_SIZE.x, ITEM_SIZE.y * 2);
            groupItems.addActor(imgBG);

            Image imgIcon = GUI.createImage(IAPAssets.atlas.findRegion(moneyPack.assetRegion), 0.65f);
            // The centre is at 305 minus half the icon width, so the icon's right edge sits at x =
            // 305, 20 px inside the card's right side. The flicker effect uses the same point.
            imgIcon.setPosition(ITEM_SIZE.x / 2 - 20 - imgIcon.getWidth() / 2, 35, Align.center);
            groupItems.addActor(imgIcon);
            IAPAssets.showLargeFlickerEffect(groupItems, ITEM_SIZE.x / 2 - 20 - imgIcon.getWidth() / 2, 35);

            BButtonPurchase buttonPurchase = new BButtonPurchase(
                    IAPAssets.atlas.findRegion("btnPurchase"),
                    IAPConfig.BTN_PURCHASE_SIZE.x, IAPConfig.BTN_PURCHASE_SIZE.y,
                    Util.convertMoneyToString(moneyPack.price), IAPAssets.font, IAPConfig.FONT_SCALE_NORMAL
            );
            // The same formula with the button width puts the button's right edge at 305 too,
            // aligning it under the icon.
            buttonPurchase.setPosition(ITEM_SIZE.x / 2 - 20 - IAPConfig.BTN_PURCHASE_SIZE.x / 2, -65, Align.center);
            groupItems.addActor(buttonPurchase);

            Image imgRibbon = GUI.createImage(IAPAssets.atlas.findRegion("ribbon"));
            // The top-left corner goes to (-337, 115), just past the card's left and top edges,
            // and the title is drawn 22 px further right and 25 px lower.
            imgRibbon.setPosition(-ITEM_SIZE.x / 2 - 12, ITEM_SIZE.y - 5, Align.topLeft);
            groupItems.addActor(imgRibbon);

            Label lbRibbonText = GUI.createLabel(IAPAssets.font, Util.getTextLocale(IAPConfig.I18N_NEWBIE_PACK_TITLE), IAPConfig.FONT_SCALE_SMALL);
            lbRibbonText.setPosition(-ITEM_SIZE.x / 2 + 10, ITEM_SIZE.y - 30, Align.left);
            lbRibbonText.setAlignment(Align.left);
            groupItems.addActor(lbRibbonText);

            Group groupReward = new Group();
            groupReward.setPosition(-ITEM_SIZE.x / 4, -25, Align.center);
            groupItems.addActor(groupReward);

            Image imgIconReward = GUI.createImage(IAPAssets.atlas.findRegion("ticket"), 0.9f);
            groupReward.addActor(imgIconReward);

            // Quantity slot 0 is passed as the coin count and slot 1 as the diamond count, so the
            // newbie pack's detail must hold at least two quantities.
            GroupCoinAndDiamond groupCoinAndDiamond = new GroupCoinAndDiamond(moneyPack.listOfItemQuantity[0], moneyPack.listOfItemQuantity[1]);
            groupCoinAndDiamond.setScale(0.7f);
            groupCoinAndDiamond.setPosition(-25, 0, Align.center);
            groupReward.addActor(groupCoinAndDiamond);

            // A non-null stored newbie token marks the pack as already bought. The button then
            // gets the out-of-stock text and has its updates disabled, while its events are still
            // wired below.
            if (IAPManager.getData().iAPStorageData.newbiePackToken != null) {
                buttonPurchase.init(moneyPack.id, Util.getTextLocale(IAPConfig.I18N_OUT_OF_STOCK));
                buttonPurchase.setDisableUpdate(true);
            }

            setUpBtnPurchaseEvents(buttonPurchase, moneyPack);

            productIds.add(moneyPack.id);
            listOfBtnPurchase[index] = buttonPurchase;
        } else {
            // An ordinary row is 650 by 140, with groupItems' origin at (325, 80), which leaves a
            // 20 px gap beneath each row.
            groupContainer.setSize(ITEM_SIZE.x, ITEM_SIZE.y + 20);
            groupItems.setPosition(ITEM_SIZE.x / 2, ITEM_SIZE.y / 2 + 20);

            Image imgBG = GUI.createImage(IAPAssets.atlas.findRegion("diamondBox"), ITEM_SIZE.x, ITEM_SIZE.y);
            groupItems.addActor(imgBG);

            Image imgIcon = GUI.createImage(IAPAssets.atlas.findRegion(moneyPack.assetRegion));
            // The centre is at -315 plus half the icon width, so the icon's left edge sits 10 px
            // inside the row's left side.
            imgIcon.setPosition(-ITEM_SIZE.x / 2 + 10 + imgIcon.getWidth() / 2, 0, Align.center);
            groupItems.addActor(imgIcon);

            // Only quantity slot 0 is shown here, as the pack's amount.
            Label lbQuantity = GUI.createLabel(IAPAssets.font, Util.convertMoneyToString(moneyPack.listOfItemQuantity[0]), IAPConfig.FONT_SCALE_LARGE);
            lbQuantity.setPosition(-ITEM_SIZE.x / 4, 0, Align.left);
            lbQuantity.setAlignment(Align.left);
            groupItems.addActor(lbQuantity);

            BButtonPurchase buttonPurchase = new BButtonPurchase(
                    IAPAssets.atlas.findRegion("btnPurchase"),
                    IAPConfig.BTN_PURCHASE_SMALL_SIZE.x, IAPConfig.BTN_PURCHASE_SMALL_SIZE.y,
                    Util.convertMoneyToString(moneyPack.price), IAPAssets.font, IAPConfig.FONT_SCALE_SMALL
            );
            // The small button's right edge is also at x = 305, 20 px from the row's right side,
            // matching the newbie card.
            buttonPurchase.setPosition(ITEM_SIZE.x / 2 - 20 - IAPConfig.BTN_PURCHASE_SMALL_SIZE.x / 2, 0, Align.center);
            groupItems.addActor(buttonPurchase);

            setUpBtnPurchaseEvents(buttonPurchase, moneyPack);

            productIds.add(moneyPack.id);
            listOfBtnPurchase[index] = buttonPurchase;
        }

        tableScroll.add(groupContainer)
                .row();

        return groupContainer;
    }

    /**
     * The two callbacks share lists built from the pack's arrays. One runs when the purchase
     * succeeds, and the other runs when the success dialog is hidden.
     */
    void setUpBtnPurchaseEvents(BButtonPurchase buttonPurchase, final IAPMoneyPackDetail moneyPack) {
        //claim reward
        final List<String> listOfItem = Arrays.asList(moneyPack.listOfItem);
        final List<Double> listOfItemQuantity = Arrays.asList(moneyPack.listOfItemQuantity);
        Runnable callbackOnPurchaseSuccess = new Runnable() {
            @Override
            public void run() {
                // Rewards are granted first for every pack. The newbie pack is then also recorded
                // in storage before the rebuild is requested.
                IAPManager.claimRewardOnPurchaseSuccess(listOfItem, listOfItemQuantity);
                if (moneyPack.id.equals(IAPConfig.NEWBIE_PACK_KEY)) {
                    IAPManager.getData().iAPStorageData.purchaseNewbiePackSuccess();
                    // The screen is reached by method name. DiamondShopScreen registers itself as
                    // current and has a reloadMoneyPack method, which makes the overlay build a
                    // new list from the updated data.
                    Skip10.getInstance().callCurrentScreenMethod("reloadMoneyPack");
                }
            }
        };
        //show group claim reward
        Runnable callbackOnHidePurchaseSuccessDialog = new Runnable() {
            @Override
            public void run() {
                IAPManager.showGroupClaimReward(listOfItem, listOfItemQuantity);
            }
        };
        buttonPurchase.setCallbackOnPurchaseSuccess(callbackOnPurchaseSuccess);
        buttonPurchase.setCallbackOnHidePurchaseSuccessDialog(callbackOnHidePurchaseSuccessDialog);
        buttonPurchase.initTestEvent();
    }

}
