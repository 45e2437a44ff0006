/*
 * Dialog that sells the newbie pack. It reads the pack detail from IAPManager's remote config data
 * and lays out glow and pack art, a coin-and-diamond summary and one purchase button. The button
 * and its product id go into matching one-element collections, which are handed to the platform
 * purchase controller to fill in store prices, except on the desktop launcher. When a purchase
 * succeeds, the button callbacks hide this dialog, grant the items and record the purchase.
 * Closing the success dialog then opens the claim-reward dialog, and closing this dialog turns off
 * the newbie-pack notification.
 */
package com.game.iap.classes.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.iap.classes.BButtonPurchase;
import com.game.iap.dependencies.BActions;
import com.game.iap.screen.classes.GroupCoinAndDiamond;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.IAPManager;
import com.game.iap.services.assets.IAPAssets;
import com.game.iap.services.data.IAPMoneyPackDetail;

import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupNewbiePackPurchase extends IAPDialog {

    /**
     * productIds and listOfBtnPurchase are index-aligned: entry 0 of each refers to the same pack.
     */
    List<String> productIds;

    IAPMoneyPackDetail moneyPackDetail;

    BButtonPurchase[] listOfBtnPurchase;

    public GroupNewbiePackPurchase() {
        super(IAPAssets.dialog, false, false);

        initData(); initContent();
    }

    // ************* INIT *************

    void initData() {
        // Must run before initContent, which reads the price, items and quantities from this
        // detail.
        moneyPackDetail = IAPManager.getData().iAPMoneyPackRemoteConfigData.getMoneyPackDetail(IAPConfig.NEWBIE_PACK_KEY);
        productIds = new ArrayList<String>();
        listOfBtnPurchase = new BButtonPurchase[1];
    }

    void initContent() {
        // The base dialog image is hidden, so the glow and pack art form the backdrop; its height
        // is still used to lay out every element below.
        dialog.setVisible(false);

        labelTitle.setText(Util.getTextLocale(IAPConfig.I18N_NEWBIE_PACK_TITLE));

        {
            // glow layer
            Image imgGlow = new Image(IAPAssets.atlas.findRegion("glow"));
            // The glows, the background and the flicker all centre on the same point, 10% of the
            // dialog height above the container origin, so they stack concentrically.
            imgGlow.setPosition(0, dialog.getHeight()*0.1f, Align.center);
            imgGlow.addAction(
                    BActions.chuaDatTen()
            );
            container.addActor(imgGlow);

            Image imgGlow2 = new Image(IAPAssets.atlas.findRegion("glow2"));
            // Centring the origin makes the endless rotation spin the image about its middle.
            imgGlow2.setOrigin(Align.center);
            imgGlow2.setPosition(0, dialog.getHeight()*0.1f, Align.center);
            imgGlow2.addAction(
                    BActions.rotateForever()
            );
            container.addActor(imgGlow2);

            // bg diamond layer
            Image imgBg = new Image(IAPAssets.atlas.findRegion("comboPack"));
            imgBg.setPosition(0, dialog.getHeight()*0.1f, Align.center);
            container.addActor(imgBg);

            IAPAssets.showLargeFlickerEffect(container, 0 , dialog.getHeight()*0.1f);
        }

        // Reads the first two entries of listOfItemQuantity, so the pack detail must hold at least
        // two quantities.
        GroupCoinAndDiamond groupCoinAndDiamond = new GroupCoinAndDiamond(moneyPackDetail.listOfItemQuantity[0], moneyPackDetail.listOfItemQuantity[1], true);
        groupCoinAndDiamond.setPosition(-60, -dialog.getHeight()*0.35f, Align.center);
        container.addActor(groupCoinAndDiamond);

        BButtonPurchase btnPurchase = new BButtonPurchase(
                IAPAssets.atlas.findRegion("btnPurchaseYellow"),
                IAPConfig.BTN_PURCHASE_LARGE_SIZE.x,
                IAPConfig.BTN_PURCHASE_LARGE_SIZE.y,
                Util.convertMoneyToString(moneyPackDetail.price),
                IAPAssets.font,
                IAPConfig.FONT_SCALE_LARGE
        );
        btnPurchase.setPosition(0, -dialog.getHeight()*0.55f, Align.center);
        container.addActor(btnPurchase);

        setUpBtnPurchaseEvents(btnPurchase, moneyPackDetail);

        productIds.add(IAPConfig.NEWBIE_PACK_KEY);
        listOfBtnPurchase[0] = btnPurchase;

        // On the desktop launcher no store query is made, so the button keeps the price formatted
        // from remote config.
        if ( !IAPManager.isDesktopLauncher() )
            PlatformProxy.getInstance().inAppPurchaseController.getProductMoneyPackDetails(productIds, listOfBtnPurchase);
    }

    // ************* PUBLIC API *************

    @Override
    public void hide() { hide(new Runnable() {
        @Override
        public void run() {
            // Any call to the no-argument hide, including the one from the close button, clears
            // the newbie-pack notification flag after the slide-out.
            IAPManager.getData().iAPStorageData.turnOffNotifyNewbiePack();
        }
    }); }

    // ************* BTN PURCHASE EVENTS *************

    void setUpBtnPurchaseEvents(BButtonPurchase btnPurchase, IAPMoneyPackDetail moneyPackDetail) {
        // Fixed-size list views over the detail's arrays, shared by both callbacks below.
        List<String> listOfItem = Arrays.asList(moneyPackDetail.listOfItem);
        List<Double> listOfItemQuantity = Arrays.asList(moneyPackDetail.listOfItemQuantity);

        Runnable callbackOnPurchaseSuccess = new Runnable() {
            @Override
            public void run() {
                // Hides this dialog first, then grants the items, then stores the fact that the
                // pack was bought.
                IAPManager.hideGroupNewbiePackPurchase();
                IAPManager.claimRewardOnPurchaseSuccess(listOfItem, listOfItemQuantity);
                IAPManager.getData().iAPStorageData.purchaseNewbiePackSuccess();
            }
        };

        Runnable callbackOnHidePurchaseSuccessDialog = new Runnable() {
            @Override
            public void run() {
                // Runs only after the player closes the success dialog, so the reward summary
                // follows it.
                IAPManager.showGroupClaimReward(listOfItem, listOfItemQuantity);
            }
        };

        btnPurchase.setCallbackOnPurchaseSuccess(callbackOnPurchaseSuccess);
        btnPurchase.setCallbackOnHidePurchaseSuccessDialog(callbackOnHidePurchaseSuccessDialog);

        // Lets a touch fake a successful purchase on the desktop launcher.
        btnPurchase.initTestEvent();
    }
}
