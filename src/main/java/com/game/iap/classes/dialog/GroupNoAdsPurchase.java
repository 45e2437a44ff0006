/*
 * Dialog that sells ad removal. It shows two glow layers, the no-ads art, a localized description
 * and one purchase button. Unless running on the desktop launcher, it asks the platform purchase
 * controller to set the button's store price. A successful purchase hides this dialog and the
 * no-ads button and records the purchase in IAPManager's storage data. Closing the dialog turns
 * off the no-ads notification.
 */
package com.game.iap.classes.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.iap.classes.BButtonPurchase;
import com.game.iap.dependencies.BActions;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.IAPManager;
import com.game.iap.services.assets.IAPAssets;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.List;

public class GroupNoAdsPurchase extends IAPDialog {

    List<String> productIds;

    BButtonPurchase[] listOfBtnPurchase;

    public GroupNoAdsPurchase() {
        super(IAPAssets.dialog, false, false);

        initData(); initContent();
    }

    // ************* INIT *************

    void initData() {
        productIds = new ArrayList<String>();
        listOfBtnPurchase = new BButtonPurchase[1];
    }

    void initContent() {
        // The base dialog image is hidden, but its height still drives the layout offsets.
        dialog.setVisible(false);

        labelTitle.setText(Util.getTextLocale(IAPConfig.I18N_NO_ADS_TITLE));

        {
            // glow layer
            Image imgGlow = GUI.createImage(IAPAssets.atlas.findRegion("glow3"));
            imgGlow.addAction(
                    BActions.chuaDatTen()
            );
            container.addActor(imgGlow);

            Image imgGlow2 = GUI.createImage(IAPAssets.atlas.findRegion("glow4"));
            imgGlow2.addAction(
                    BActions.scaleUpDown()
            );
            container.addActor(imgGlow2);
        }

        container.addActor(GUI.createImage(IAPAssets.atlas.findRegion("noAds")));

        Label labelDes = GUI.createLabel(IAPAssets.font, Util.getTextLocale(IAPConfig.I18N_NO_ADS_MESSAGE), IAPConfig.FONT_SCALE_NORMAL);
        // With a dialog height of 400, the description sits 100 units below the container origin
        // and the button sits 160 units below it (400 / 2.5).
        labelDes.setPosition(0, -dialog.getHeight()/4, Align.center);
        container.addActor(labelDes);

        // The fixed price text stays on screen until the platform's init call sets the store
        // price; on the desktop launcher that call is never requested.
        BButtonPurchase btnPurchase = new BButtonPurchase(
                IAPAssets.atlas.findRegion("btnPurchase"),
                IAPConfig.BTN_PURCHASE_SIZE.x,
                IAPConfig.BTN_PURCHASE_SIZE.y,
                "137.000",
                IAPAssets.font,
                IAPConfig.FONT_SCALE_NORMAL
        );
        btnPurchase.setPosition(0, -dialog.getHeight()/2.5f, Align.center);
        container.addActor(btnPurchase);

        setUpBtnPurchaseEvents(btnPurchase);

        // Index 0 of productIds matches index 0 of listOfBtnPurchase.
        productIds.add(IAPConfig.NO_ADS_KEY);
        listOfBtnPurchase[0] = btnPurchase;

        if ( !IAPManager.isDesktopLauncher() )
            PlatformProxy.getInstance().inAppPurchaseController.getProductMoneyPackDetails(productIds, listOfBtnPurchase);
    }

    void setUpBtnPurchaseEvents(BButtonPurchase btnPurchase) {
        Runnable callbackOnPurchaseSuccess = new Runnable() {
            @Override
            public void run() {
                // Hides the dialog, then the no-ads entry button, then stores the purchase.
                IAPManager.hideGroupNoAdsPurchase();
                IAPManager.hideBtnNoAds();
                IAPManager.getData().iAPStorageData.purchaseNoAdsSuccess();
            }
        };

        // Only the success callback is replaced; the dialog-hidden callback keeps the button's
        // no-op default.
        btnPurchase.setCallbackOnPurchaseSuccess(callbackOnPurchaseSuccess);

        btnPurchase.initTestEvent();
    }

    // ************* PUBLIC API *************

    @Override
    public void hide() { hide(new Runnable() {
        @Override
        public void run() {
            // Runs after the slide-out on every no-argument hide, including the close button's.
            IAPManager.getData().iAPStorageData.turnOffNotifyNoAdsPack();
        }
    }); }
}
