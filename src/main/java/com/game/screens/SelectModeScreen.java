/*
 * Builds the mode selection screen shown before a game. A background sits in a back group, and a
 * content group centered on screen holds the user panel, a back button, the bet and stock size
 * pickers and a start button. The start button checks the wallet against the bet times the remote
 * multiplier. It then shows a not-enough-money dialog, shows a short alert, or saves the playing
 * data and opens the playing screen with a new board.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.classes.commongroups.GroupUser;
import com.game.classes.playingselectmodegroups.GroupNotEnoughMoney;
import com.game.classes.playingselectmodegroups.GroupSelectBetMoney;
import com.game.classes.playingselectmodegroups.GroupSelectStockSize;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class SelectModeScreen extends BaseGdxScreen{
    IScreenProxy game;
    GroupUser groupUser;
    Image imgBackground;
    Group btnStart;
    GroupNotEnoughMoney groupNotEnoughMoney;
    Group groupBack, groupContent;
    GroupSelectBetMoney groupSelectBetMoney;
    GroupSelectStockSize groupSelectStockSize;
    public SelectModeScreen(IScreenProxy game){
        this.game = game;
        init();
    }
    public void init(){
        initGroups();
        initElements();
    }
    public void initGroups(){
        groupBack = new Group();
        groupContent = new Group();
        stage.addActor(groupBack);
        stage.addActor(groupContent);

        // Puts the content origin at screen center, so children use offsets from that point.
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
    }
    public void initElements(){
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupBack.addActor(imgBackground);
        initGroupTop();
        initGroupSelectBetMoney();
        initGroupSelectStockSize();
        initGroupButtons();
    }
    public void initGroupTop(){
        Group groupTop = new Group();
        // groupTop sits CENTER.y above the content origin, which is the top edge; its children use
        // negative y to hang below it.
        groupTop.setPosition(0, Config.CENTER.y, Align.center);
        groupContent.addActor(groupTop);
        groupUser = new GroupUser();
        // Puts the panel's left edge at -CENTER.x/2, a quarter of the screen width from the left
        // edge, and its top on the top edge.
        groupUser.setPosition(-Config.CENTER.x/2 + GroupUser.SIZE.x/2, -GroupUser.SIZE.y/2, Align.center);
        groupTop.addActor(groupUser);
        GroupBtnBack groupBtnBack = new GroupBtnBack();
        groupBtnBack.setPosition(GroupBtnBack.xOnRight, -Config.BTN_ICON_SIZE.y/2 - 20, Align.center);
        groupTop.addActor(groupBtnBack);
        Events.touch(groupBtnBack, new RunnableAction(){
            public void run() {
              game.goHomeScreen();
            }
        });
    }
    public void initGroupSelectBetMoney(){
        groupSelectBetMoney = new GroupSelectBetMoney(this);
        groupContent.addActor(groupSelectBetMoney);
    }
    public void initGroupSelectStockSize(){
        groupSelectStockSize = new GroupSelectStockSize(this);
        groupContent.addActor(groupSelectStockSize);
    }
    public void initGroupButtons(){
        Group groupButton = new Group();
        // The button row sits 85% of the way from center down to the bottom edge.
        groupButton.setPosition(0, -Config.CENTER.y * 0.85f, Align.center);
        groupContent.addActor(groupButton);
        btnStart = GUI.createButton(Assets.selectMode.findRegion("btnContinue"), Util.locale.get("start"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        groupButton.addActor(btnStart);
        Events.touch(btnStart, new RunnableAction(){
            public void run() {
                // There are three outcomes. A wallet below the first stake times the multiplier
                // opens the dialog. A wallet covering that but not the chosen bet shows an alert
                // with the required sum. Otherwise data is saved and a new board starts. With
                // multiplier 10, first stake 100 and bet 500, a wallet of 3000 shows an alert for
                // 5000.
                if(GameData.getInstance().userData.wallet < Config.ARR_BET_MONEY.get(0) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START){
                    initGroupNotEnoughMoney();
                } else {
                    if(GameData.getInstance().userData.wallet < PlayingData.betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START){
                        String strMoneyRequired = Util.convertMoneyToShortString(PlayingData.betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START);
                        String alertContent = String.format("%s: %s", Util.locale.get("minMoneyToStart"), strMoneyRequired);
                        alert(alertContent);
                    } else {
                        PlayingData.savePlayingDataToFile();
                        PlayingData.isNewBoard = true;
                        game.goPlaying();
                    }
                }
                // Tracked on every tap, whichever branch ran, tagged with the user's games played
                // count.
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("start_game_" + GameData.getInstance().userData.gamePlayed);
            }
        });
    }
    /**
     * Each call builds and adds a new dialog.
     */
    public void initGroupNotEnoughMoney(){
        groupNotEnoughMoney = new GroupNotEnoughMoney(this);
        stage.addActor(groupNotEnoughMoney);
        groupNotEnoughMoney.show();
    }
    /**
     * Starts the reward popup at groupUser's stage position; its callback refreshes the wallet
     * shown in groupUser.
     */
    public void showGroupClaimRewardEvent(double amount){
        Vector2 posCur = Util.getActorPositionOnStage(groupUser);
        GroupClaimReward groupClaimBonusCoins = new GroupClaimReward(amount, posCur, new RunnableAction(){
            public void run() {
                fireUpdateUserWalletEvent();
            }
        });
        stage.addActor(groupClaimBonusCoins);
    }
    public void fireUpdateUserWalletEvent(){
        groupUser.updateUserWallet();
    }
    /**
     * Uses the playing screen's alert timing, but the label goes straight onto stage and one
     * parallel action runs the fade-in alongside the float, wait, fade-out and removal.
     */
    public void alert(String str){
        Label alert = GUI.createLabel(Assets.font, str, Color.WHITE, 0.5f);
        alert.setPosition(Config.CENTER.x , Config.CENTER.y, Align.center);
        alert.setVisible(false);
        stage.addActor(alert);
        alert.addAction(Actions.parallel(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)), Actions.sequence(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine), Actions.delay(1.5f), Actions.alpha(0, 0.2f)
                , new RunnableAction(){
                    public void run() {
                        actor.remove();
                    }
                })));
    }
}
