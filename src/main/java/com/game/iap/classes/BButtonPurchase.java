/*
 * A purchase button that the platform's in-app purchase layer drives through IInAppPurchaseActor:
 * init sets the pack name and price, and setRunnableAfterButtonClick attaches the store action.
 * The constructor stacks the button image under a price label and installs default callbacks,
 * which owners then replace through the setters. A click reports analytics, plays a sound, briefly
 * tints the button grey and then runs the platform runnable. The purchase result methods open
 * IAPManager dialogs and run the owner's success callback. setDisableUpdate(true) freezes the
 * price and listener and greys out the button.
 */
package com.game.iap.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.iap.services.IAPManager;

import core.classes.GUI;
import core.sdk.platform.IInAppPurchaseActor;
import core.sdk.platform.PlatformProxy;

public class BButtonPurchase extends Group implements IInAppPurchaseActor {

    /**
     * Shows the constructor's price text until init replaces it, unless updates are disabled.
     */
    Label labelPrice;

    /**
     * initData gives all three callbacks defaults so that run() has a target before any setter is
     * called; the click default only sends an analytics event.
     */
    Runnable callbackOnClick, callbackOnPurchaseSuccess, callbackOnHidePurchaseSuccessDialog;

    /**
     * Set only by init and used to build the analytics event names.
     */
    String packName;

    /**
     * Boxed flag, set to false in initData before any check unboxes it.
     */
    Boolean disableUpdate;

    public BButtonPurchase(TextureAtlas.AtlasRegion img, float width, float height, String price, BitmapFont font, float scale) {
        addActor(GUI.createImage(img, width, height));
        addActor(labelPrice = GUI.createLabel(font, price, scale) );

        setPosition(0, 0, Align.center);

        initData();
    }

    void initData() {
        disableUpdate = false;

        callbackOnClick = new Runnable() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("iapclick_" + packName);
            }
        };
        callbackOnPurchaseSuccess = new Runnable() {
            @Override
            public void run() {

            }
        };
        callbackOnHidePurchaseSuccessDialog = new Runnable() {
            @Override
            public void run() {

            }
        };
    }

    // ************* PUBLIC API *************

    public void setCallbackOnClick(Runnable callback) {
        callbackOnClick = callback;
    }

    public void setCallbackOnPurchaseSuccess(Runnable callback) {
        callbackOnPurchaseSuccess = callback;
    }

    public void setCallbackOnHidePurchaseSuccessDialog(Runnable callback) {
        callbackOnHidePurchaseSuccessDialog = callback;
    }

    // ************* IInAppPurchaseActor *************

    @Override
    public void init(String packName, String price){
        this.packName = packName;

        // When updates are disabled the constructor's price text stays, although packName is still
        // recorded.
        if (!disableUpdate) labelPrice.setText(price);
    }

    @Override
    public void setRunnableAfterButtonClick(Runnable runnable) {
       // Each call adds another listener and keeps the earlier ones; when updates are disabled no
       // listener is added at all.
       if (!disableUpdate) addListener(new ClickListener() {
           @Override
           public void clicked(InputEvent event, float x, float y) {
               // Only pointer 0, the first finger or the mouse, triggers the purchase flow.
               if (event.getPointer() != 0) return;

               callbackOnClick.run();
               Events.playSound(Assets.clickSound);

               // The grey tint lasts one 0.016 s delay, about a frame at 60 fps. After that the
               // colour resets and the platform runnable starts the purchase.
               addAction(Actions.sequence(
                       Actions.run(new Runnable() {
                           @Override
                           public void run() {
                               setColor(Color.GRAY);
                           }
                       }),
                       Actions.delay(0.016f),
                       Actions.run(new Runnable() {
                           @Override
                           public void run() {
                               setColor(Color.WHITE);
                               runnable.run();
                           }
                       })
               ));
           }
       });
    }

    @Override
    public void eventPurchaseComplete(String productId) {
        // Order: analytics, then the success dialog opens with the hide callback, then the success
        // callback runs at once without waiting for that dialog to close.
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("iapsuc_" + packName);

        IAPManager.showGroupPurchaseSuccess(callbackOnHidePurchaseSuccessDialog);
        callbackOnPurchaseSuccess.run();
    }

    @Override
    public void eventPurchaseUserCancel() {
        IAPManager.showGroupPurchaseUserCancel();
    }

    @Override
    public void eventPurchaseFail() {
        IAPManager.showGroupPurchaseFail();
    }

    // ************* TEST PURCHASE LOGIC *************

    public void initTestEvent() {
        // Only on the desktop launcher does touching the button fake a completed purchase with an
        // empty product id, so the success path runs without a store.
        if (IAPManager.isDesktopLauncher())
            Events.touch(this, new RunnableAction() {
                @Override
                public void run() {
                    eventPurchaseComplete("");
                }
            });
    }

    public void setDisableUpdate(boolean val) {
        disableUpdate = val;

        // Passing false only clears the flag; it does not restore the colours or touch handling.
        if (val) {
            for (Actor a : getChildren()) {
                // 0x999999FF is an RGBA8888 grey, and it is applied to each child, both the image
                // and the label.
                a.setColor(new Color( 0x999999FF ));
            }

            setTouchable(Touchable.disabled);
        }
    }
}
