/*
 * Shows the diamond shop as a full screen by placing a DiamondShopOverlay on the inherited stage.
 * The constructor registers the instance as the game's current screen, and the back button's
 * callback sends the player home. The public methods only forward refresh requests to the overlay.
 */
package com.game.iap.screen;

import com.game.Skip10;
import com.game.iap.screen.classes.DiamondShopOverlay;

import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class DiamondShopScreen extends BaseGdxScreen {
    IScreenProxy game;
    DiamondShopOverlay diamondShopOverlay;

    public DiamondShopScreen(final IScreenProxy game) {
        // Registration happens before the overlay is built, so calls routed to the current screen
        // reach this instance.
        Skip10.getInstance().setCurrentScreen(this);

        this.game = game;

        diamondShopOverlay = new DiamondShopOverlay(new Runnable() {
            @Override
            public void run() {
                game.goHomeScreen();
            }
        });
        stage.addActor(diamondShopOverlay);
    }

    public void reloadMoneyPack() {
        diamondShopOverlay.reloadGroupItems();
    }

    public void updateUserDiamond(){
        diamondShopOverlay.groupUser.updateUserDiamond();
    }

    public void updateUserCoin(){
        diamondShopOverlay.groupUser.updateUserWallet();
    }
}
