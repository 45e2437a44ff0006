/*
 * A confirmation dialog opened from the playing screen before leaving a game. It shows a warning,
 * a penalty of twice the current bet, and quit and continue buttons. Quit takes the penalty from
 * the user's wallet and asks the screen to quit. Continue hides the dialog, and the hide callback
 * lifts the game's pause flag.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

public class GroupBackToMenu extends GroupDialog {
    public PlayingScreen screen;

    public Group btnQuit;
    public Group btnContinue;
    public Label labelMoney;
    /**
     * The amount shown and charged on quit.
     */
    public double money;

    public GroupBackToMenu(PlayingScreen screen) {
        this.screen = screen;
        money = 0.0;
        initContent();
        initListeners();
    }

    public void initContent() {
        labelTitle.setText(Util.getTextLocale("back"));
        Label alert = GUI.createLabel(Assets.font, Util.locale.get("quitAlert"), Color.WHITE,0.5f);
        alert.setPosition(0, 75, Align.center);
        container.addActor(alert);

        // The penalty is computed once, when the dialog is built, so a later change to betMoney
        // does not change it. A bet of 100 shows and charges 200, formatted with a leading minus.
        money = PlayingData.betMoney * 2.0;
        String s = String.format("-%s",Util.convertMoneyToShortString(money));

        labelMoney = GUI.createLabel(Assets.font, s, Config.COLOR_YELLOW,0.8f);

        labelMoney.setPosition(0, -50, Align.center);
        container.addActor(labelMoney);

        btnQuit = GUI.createButton(Assets.common.findRegion("btnRed"), Util.locale.get("quit"), Config.BTN_SIZE.x, Config.BTN_SIZE.y,Assets.font,0.45f);
        // The two buttons sit at x ±140, just below the dialog's bottom edge: half the dialog
        // height, plus half the button height, plus a 10-unit gap.
        btnQuit.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnQuit);

        btnContinue = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("continuePlay"), Config.BTN_SIZE.x, Config.BTN_SIZE.y,Assets.font,0.45f);
        btnContinue.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnContinue);
    }

    public void initListeners() {
        // This is stored in the dialog's callbackOnHided field and only clears
        // PlayingData.isPause.
        callbackOnHided = new Runnable() {
            @Override

            public void run() {
                PlayingData.isPause = false;
            }
        };

        Events.touch(btnQuit, new RunnableAction() {
            public void run() {
                // The penalty is passed as a negative change, so the wallet is debited before the
                // quit event fires.
                GameData.getInstance().userData.changeWallet(-money);
                screen.fireQuitGameEvent();
            }
        });

        Events.touch(btnContinue, new RunnableAction() {
            public void run() {
                hide();
            }
        });
    }
}
