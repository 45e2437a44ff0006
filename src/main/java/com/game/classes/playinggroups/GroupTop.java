/*
 * Builds the top bar of the playing screen: a coin box on the left that shows the current bet in
 * short form, and a settings icon on the right. The constructor keeps the owning screen so that a
 * touch on the icon can call its fireOpenGroupSettingsEvent. Both parts sit in one container group
 * placed at this group's origin. The coin text is read once from PlayingData.betMoney when the bar
 * is built.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

public class GroupTop extends Group {
    public PlayingScreen screen;

    public Group container;

    public Image btnSetting;

    public Group groupGameInfo;
    public Image imgBgGameInfo, imgCoin, imgClock;
    public Label labelNoMode, labelCoin, labelTime;
    public Group groupTimeCountdown;

    public GroupTop(PlayingScreen screen) {
        this.screen = screen;

        init();
    }

    public void init() {
        container = new Group();
        container.setPosition(0, 0);
        addActor(container);

        initGroupGameInfo();
        initSetting();
    }

    public void initGroupGameInfo() {
        groupGameInfo = new Group();
        // The left edge goes 20 px in from the screen's left, and the vertical center uses the
        // same y as the settings button in initSetting, so the two line up.
        groupGameInfo.setPosition(20, Config.HEIGHT - Config.BTN_ICON_SIZE.y / 2 - 20, Align.left);
        container.addActor(groupGameInfo);

        imgBgGameInfo = GUI.createImage(Assets.common.findRegion("moneyBox"));
        // The children are laid out around the group's origin on y = 0: the background's
        // left-middle point is at the origin, the coin is centered 35 px right of it and the
        // label's left edge starts at 65 px.
        imgBgGameInfo.setPosition(0, 0, Align.left);
        groupGameInfo.addActor(imgBgGameInfo);

        imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 35, 35);
        imgCoin.setPosition(35, 0, Align.center);
        groupGameInfo.addActor(imgCoin);

        // The text is set once here and nothing in this class refreshes it if PlayingData.betMoney
        // changes later.
        labelCoin = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(PlayingData.betMoney), Config.COLOR_YELLOW, 0.5f);
        labelCoin.setPosition(65, 0, Align.left);
        labelCoin.setAlignment(Align.left);
        groupGameInfo.addActor(labelCoin);
    }

    public void initSetting() {
        btnSetting = GUI.createImage(Assets.common.findRegion("btnSetting"));
        // The horizontal center is half an icon width in from the right edge, and the vertical
        // center is the same as the coin box's.
        btnSetting.setPosition(Config.WIDTH - Config.BTN_ICON_SIZE.x / 2, Config.HEIGHT - Config.BTN_ICON_SIZE.y / 2 - 20, Align.center);
        container.addActor(btnSetting);
        // The touch handler only forwards to the screen, which opens the settings group.
        Events.touch(btnSetting, new RunnableAction() {
            @Override
            public void run() {
                screen.fireOpenGroupSettingsEvent();
            }
        });
    }
}
