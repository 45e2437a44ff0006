/*
 * Runs the in-game screen: it puts a background and three stacked layers on the base stage, plus a
 * second overlay stage for the settings, quit and reward-video dialogs. Game logic goes to a
 * Handler, which update() ticks each frame. The public fire* methods show dialogs, pick the next
 * screen and trigger interstitial ads. They share state with the rest of the game through static
 * PlayingData fields such as isPause, betMoney and gamePlayedCounter. While isPause is true, draw
 * freezes the base stage but keeps the overlay animating, so dialogs still respond.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.classes.Handler;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupConfirmViewRewardAds;
import com.game.classes.playinggroups.GroupBackToMenu;
import com.game.classes.playinggroups.GroupSettings;
import com.game.classes.playinggroups.GroupSuggestRating;
import com.game.classes.playinggroups.GroupSummaryGame;
import com.game.classes.playinggroups.GroupTop;
import com.game.classes.shopgroups.GroupShop;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.management.AdsManager;

import core.classes.GUI;
import core.sdk.achievements.AchievementsService;
import core.sdk.achievements.ui.groups.GroupAchievementsItem;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class PlayingScreen extends BaseGdxScreen {
    public Handler handler;

    /**
     * Added to stage in back, middle, front order, so frontLayer draws on top. childrenOnly means
     * the layer groups themselves never take a touch; only their children can.
     */
    public Group backLayer, middleLayer, frontLayer;
    public Image imgBackground;
    public GroupTop groupTop;
    public GroupSettings groupSettings;
    public GroupBackToMenu groupBackToMenu;
    GroupConfirmViewRewardAds groupConfirmViewRewardAds;
    GroupShop groupShop;
    GroupSummaryGame groupSummaryGame;
    /**
     * Drawn after stage and sharing its viewport; holds the modal dialogs.
     */
    public Stage overlayStage;
    public IScreenProxy game;
    /**
     * While true, fireCheckConditionShowInterstitial skips interstitial ads entirely.
     */
    public Boolean isViewRewardAds = false;


    public PlayingScreen(IScreenProxy game) {

        // overlayStage goes into the multiplexer first, so it sees each input event before stage.
        // A dialog that handles a touch keeps it from reaching the table underneath.
        overlayStage = new Stage(viewport);
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(overlayStage);
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);

        this.game = game;
        // init must run after overlayStage exists, because three of its groups are added to that
        // stage.
        init();
    }

    /**
     * The background is added before the layers so it draws beneath them. initLayers must come
     * before initGroupTop, which adds to backLayer.
     */
    public void init() {
        initBackground();
        initLayers();
        initGroupTop();
        initGroupSettings();
        initGroupBackToMenu();
        initGroupConfirmViewRewardAds();
        initHandler();
    }

    public void initBackground() {
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // 10 pixels larger than the world and centered, leaving a 5 pixel overhang on every side
        // so no gap shows at the edges.
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);
    }

    public void initLayers() {
        backLayer = new Group();
        middleLayer = new Group();
        frontLayer = new Group();

        backLayer.setTouchable(Touchable.childrenOnly);
        middleLayer.setTouchable(Touchable.childrenOnly);
        frontLayer.setTouchable(Touchable.childrenOnly);

        // Only frontLayer is given full-screen size; the summary, achievement and alert groups are
        // placed in it.
        frontLayer.setSize(Config.WIDTH, Config.HEIGHT);
        frontLayer.setPosition(0, 0);
        stage.addActor(backLayer);
        stage.addActor(middleLayer);
        stage.addActor(frontLayer);
    }

    public void initGroupTop() {
        groupTop = new GroupTop(this);
        backLayer.addActor(groupTop);
    }

    public void initGroupSettings() {
        groupSettings = new GroupSettings(this);
        overlayStage.addActor(groupSettings);
    }

    public void initGroupBackToMenu() {
        groupBackToMenu = new GroupBackToMenu(this);
        overlayStage.addActor(groupBackToMenu);
    }

    public void initGroupConfirmViewRewardAds() {
        groupConfirmViewRewardAds = new GroupConfirmViewRewardAds();
        overlayStage.addActor(groupConfirmViewRewardAds);
    }

    public void initHandler() {
        handler = new Handler(this);
    }

    /**
     * Each call builds a new summary group. If the achievements service returns an item, it is
     * centered horizontally 100 pixels below the top and added after the summary, so it draws
     * above it.
     */
    public void fireShowGroupSummaryEvent() {
        groupSummaryGame = new GroupSummaryGame(this);
        frontLayer.addActor(groupSummaryGame);

        GroupAchievementsItem achievementsGroup = AchievementsService.processNewChAchievementsItem();
        if (achievementsGroup != null) {
            achievementsGroup.setPosition(Config.WIDTH / 2f, Config.HEIGHT - 100);
            achievementsGroup.setOrigin(Align.center);
            achievementsGroup.show();
            frontLayer.addActor(achievementsGroup);
        }
    }

    /**
     * The ad check runs first, then the wallet decides. For example, with bet 100 and multiplier
     * 10 the player needs 1000; below that, the bet is lowered and the player goes to mode
     * selection. Otherwise playing restarts with isNewBoard cleared.
     */
    public void fireContinuePlayEvent() {
        fireCheckConditionShowInterstitial();

        if (GameData.getInstance().userData.wallet < PlayingData.betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
            findHighestBetMoneyCanPlay();
            game.goSelectModeScreen();
        } else {
            PlayingData.isNewBoard = false;
            game.goPlaying();
        }
    }


    /**
     * Scans ARR_BET_MONEY from the last entry down and keeps the first stake the wallet covers
     * times the multiplier. With stakes 100, 500, 1000, multiplier 10 and wallet 6000: 1000 needs
     * 10000 and fails, 500 needs 5000 and is chosen. The result is the highest affordable stake
     * only when the list is ascending.
     */
    public void findHighestBetMoneyCanPlay(){
        boolean isNotEnoughToStartGame = true;
        for(int i = Config.ARR_BET_MONEY.size() - 1; i >= 0; i--){
            if(GameData.getInstance().userData.wallet >= Config.ARR_BET_MONEY.get(i) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                PlayingData.betMoney = Config.ARR_BET_MONEY.get(i);
                isNotEnoughToStartGame = false;
                break;
            }
        }
        // Nothing affordable falls back to the first entry; an empty list makes this get(0) throw.
        if(isNotEnoughToStartGame){
            PlayingData.betMoney = Config.ARR_BET_MONEY.get(0);
        }
    }

    public void fireConfirmQuitEvent() {
        // Quits at once without a confirm dialog while the table is still being set up; any other
        // state asks first.
        if (handler.state == Config.STATE_INIT) {
            fireQuitGameEvent();
        } else {
            groupBackToMenu.show();
        }
    }

    /**
     * Clears isPause, which draw reads, so a later playing screen does not start frozen. The event
     * name ends with the played count, e.g. quit_game_menu_at_3.
     */
    public void fireQuitGameEvent() {
        PlayingData.isPause = false;
        fireCheckConditionShowInterstitial();
        game.goHomeScreen();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("quit_game_menu_at_" + PlayingData.gamePlayedCounter);
    }


    /**
     * Same exit steps as fireQuitGameEvent, but it goes to mode selection under its own analytics
     * event.
     */
    public void fireSelectModeEvent() {
        PlayingData.isPause = false;
        fireCheckConditionShowInterstitial();
        game.goSelectModeScreen();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("quit_to_select_mode_at_" + PlayingData.gamePlayedCounter);
    }

    /**
     * Pausing stops stage from acting, while the settings group on overlayStage keeps animating.
     */
    public void fireOpenGroupSettingsEvent() {
        PlayingData.isPause = true;
        groupSettings.show();
    }

    public void fireShowGroupSuggestRatingEvent() {
        // Shows the rating prompt only while the win count is exactly 2.
        if (GameData.getInstance().userData.gameWon == 2) {
            GroupSuggestRating groupSuggestRating = new GroupSuggestRating(this);
            stage.addActor(groupSuggestRating);
            groupSuggestRating.show();
        }
    }

    /**
     * Creates the shop on first call and reuses it afterwards. Its close callback only hides it,
     * so the same instance survives between openings. It sits on stage, below the overlay dialogs.
     */
    public void fireShowShopEvent() {
        if (groupShop == null) {
            groupShop = new GroupShop(new Runnable() {
                public void run() {
                    groupShop.setVisible(false);
                }
            });
            groupShop.setVisible(false);
            stage.addActor(groupShop);
        }
        groupShop.setVisible(true);
    }

    /**
     * On the first played game the forced interstitial call is used, on later games the normal
     * one.
     */
    public void fireCheckConditionShowInterstitial() {
        if (isViewRewardAds == false) {
            if(PlayingData.gamePlayedCounter == 1){
                AdsManager.forceShowInterstitialAds();
            } else {
                AdsManager.showInterstitialAds();
            }
        }
    }

    /**
     * Loads the single shared confirm group with the redistribute type and a callback to the
     * handler, then pauses the table. Each call replaces the previous type and callback.
     */
    public void fireShowGroupConfirmRedistributeEvent() {
        groupConfirmViewRewardAds.setTypeAndCallback(GroupConfirmViewRewardAds.TYPE_REDISTRIBUTE, new Runnable() {
            //call back for view video
            public void run() {
                acceptViewVideoToRedistribute();
            }
        });
        PlayingData.isPause = true;
        groupConfirmViewRewardAds.show();
    }

    public void acceptViewVideoToRedistribute() {
        handler.acceptViewVideoToRedistribute();
    }

    /**
     * Same flow as the redistribute confirm, with the undo type.
     */
    public void fireShowGroupConfirmUndoEvent() {
        groupConfirmViewRewardAds.setTypeAndCallback(GroupConfirmViewRewardAds.TYPE_UNDO, new Runnable() {
            //call back for view video
            public void run() {
                acceptViewVideoToUndo();
            }
        });
        PlayingData.isPause = true;
        groupConfirmViewRewardAds.show();

    }

    public void acceptViewVideoToUndo() {
        handler.acceptViewVideoToUndo();
    }


    /**
     * Builds a label centered inside a group. The group is hidden until its alpha is zeroed, so it
     * never flashes at full opacity before its 0.2 s fade-in. A second, parallel action floats it
     * 20 pixels up over 0.5 s, waits 1.5 s, fades out over 0.2 s and removes it, about 2.2 s in
     * all. Because frontLayer stops acting while paused, a paused alert freezes in place.
     */
    public void alert(String str) {
        Group groupAlert = new Group();
        Label alert = GUI.createLabel(Assets.font, str, Config.COLOR_WHITE, 0.5f);
        groupAlert.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        alert.setPosition(0, 0, Align.center);
        groupAlert.addActor(alert);
        groupAlert.setVisible(false);
        frontLayer.addActor(groupAlert);
        groupAlert.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)));
        groupAlert.addAction(Actions.sequence(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine)
                , Actions.delay(1.5f), Actions.alpha(0, 0.2f), new RunnableAction() {
                    public void run() {
                        // actor is the group this action is attached to, so the whole alert leaves
                        // the layer.
                        actor.remove();
                    }
                }));
    }

    @Override
    public void update() {
        handler.update();
    }

    @Override
    public void draw() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Skipping act freezes table animations and actions, but stage is still drawn so the
        // frozen scene stays visible behind dialogs.
        if (!PlayingData.isPause) {
            stage.act(Gdx.graphics.getDeltaTime());
        }
        stage.draw();
        // The overlay always acts, so its dialogs animate and respond even while paused.
        overlayStage.act(Gdx.graphics.getDeltaTime());
        overlayStage.draw();
    }

    @Override
    public void dispose() {
        // super handles stage; overlayStage is built by this class, so it is disposed here.
        super.dispose();
        overlayStage.dispose();
    }

}
