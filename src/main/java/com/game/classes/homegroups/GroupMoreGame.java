/*
 * Shows a dialog with two tappable game icons, each opening its Play Store page by package name,
 * plus a hint label.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;

public class GroupMoreGame extends GroupDialog {
    public HomeScreen screen;

    public GroupMoreGame(HomeScreen screen) {
        this.screen = screen;
        initContent();
    }

    public void initContent() {
        labelTitle.setText(Util.getTextLocale("moreGame"));

        Image iconUno = GUI.createImage(Assets.moreGame.findRegion("icon_raltebex_uno20"), 140, 140);
        // Places the two icons side by side with 20 units between them: with a width of 140, this
        // centre is at x=80 and the other at x=-80.
        iconUno.setPosition(iconUno.getWidth() / 2 + 10, 0, Align.center);
        container.addActor(iconUno);
        Events.touch(iconUno, new RunnableAction() { @Override public void run() {
            openStore("com.uno.plus");
        }});

        Image iconSkipBo = GUI.createImage(Assets.moreGame.findRegion("icon_raltebex_skipbo"), 140, 140);
        iconSkipBo.setPosition(-10 - iconSkipBo.getWidth() / 2, 0, Align.center);
        container.addActor(iconSkipBo);
        Events.touch(iconSkipBo, new RunnableAction() { @Override public void run() {
            openStore("com.skipbo.cardgame");
        }});

        Label labelTouchToDownload = GUI.createLabel(Assets.font, Util.locale.get("back"), Config.COLOR_YELLOW, 0.4f);
        labelTouchToDownload.setPosition(0, - SIZE.y / 2 + Config.BTN_ICON_SIZE.y, Align.bottom);
        container.addActor(labelTouchToDownload);
        // Replaces the text the label was created with.
        labelTouchToDownload.setText(Util.getTextLocale("touchIconToDownload"));
    }

    public void openStore(String packageName) {
        try {
            // The package name fills the id query parameter of the store URL; any exception while
            // opening it is caught and only printed, leaving the dialog unchanged.
            Gdx.net.openURI(String.format("https://play.google.com/store/apps/details?id=%s", packageName));
        } catch (Exception e){
            System.out.println("Can not open store");
        }
    }
}
