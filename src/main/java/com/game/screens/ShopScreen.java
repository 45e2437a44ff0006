/*
 * Hosts the shop group as a screen of its own; closing the shop goes to the home screen.
 */
package com.game.screens;

import com.game.classes.shopgroups.GroupShop;

import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class ShopScreen extends BaseGdxScreen {
    public IScreenProxy game;
    public ShopScreen(IScreenProxy game){
        this.game = game;
        GroupShop groupShop = new GroupShop(new Runnable(){
           public void run() {
              game.goHomeScreen();
           }
        });
        stage.addActor(groupShop);
    }
}
