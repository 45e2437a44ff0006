/*
 * Runs a guided tutorial round as a screen. An Integer step counter moves forward when the player
 * taps the full-screen front layer or when the fire...Event methods are called, and each move
 * shows the tutorial box's next message and switches highlights on piles and hand cards through
 * TutorialHandler's static players and buildingPilesManager. Each frame draws two stages: the main
 * stage stops acting while PlayingData.isPause is set, but the overlay stage that holds the
 * settings panel keeps animating. Skipping goes to the playing screen or the home screen through
 * IScreenProxy, depending on whether the tutorial is already marked complete.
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
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.tutorialgroups.GroupCompleteTutorial;
import com.game.classes.tutorialgroups.GroupSettings;
import com.game.classes.tutorialgroups.GroupTutorialBox;
import com.game.classes.tutorialgroups.TutorialHandler;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.management.AdsManager;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class TutorialScreen extends BaseGdxScreen {
    public Stage overlayStage;
    public Group backLayer, middleLayer, frontLayer;
	public Image btnSetting;
	public Group btnSkip;
	/**
	 * Tutorial progress is 0 until fireStartTutorialEvent sets it to 1. Taps on the front layer
	 * advance it 1→2→3→4 and 6→7, card placement advances it 4→5→6 and 8→9→10, and
	 * fireMainPlayerStartNewTurnEvent sets it to 8 from any step.
	 */
	public Integer tutorialStep;
	public IScreenProxy game;
	GroupSettings groupSettings;
	GroupTutorialBox groupTutorialBox;
	TutorialHandler tutorialHandler;
	
	public TutorialScreen(IScreenProxy game) {
		overlayStage = new Stage(viewport);

		// The overlay stage is added first, so the settings panel gets each touch before the main
		// stage beneath it.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(overlayStage);
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// This setting is on the shared font object, so colour markup stays enabled for every
		// later use of Assets.font, not only on this screen.
		Assets.font.getData().markupEnabled = true;
		this.game = game;
		init();
	}
	
	/**
	 * The layers must exist before initGroupBoxTutorial, because the box is added to frontLayer,
	 * and the step counter is reset only after the handler is built.
	 */
	public void init(){
		initBackground();
		initLayers();
		initGroupBoxTutorial();
		initGroupTop();
		initGroupSettings();
		initHandler();
		tutorialStep = 0;
	}
	
	public void initBackground(){
		// The image is 10 units larger than the screen and centred, so no edge shows at the
		// borders.
		Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get("bg1"), Config.WIDTH + 10, Config.HEIGHT + 10);
		imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
		stage.addActor(imgBackground);
	}
	
	public void initLayers(){
		backLayer = new Group();
		middleLayer = new Group();
		frontLayer = new Group();
		// The back and middle layers pass touches only to their children, while the front layer is
		// a full-screen group added last, so it catches taps anywhere until it is set to
		// childrenOnly.
		backLayer.setTouchable(Touchable.childrenOnly);
		middleLayer.setTouchable(Touchable.childrenOnly);
		frontLayer.setTouchable(Touchable.enabled);
		frontLayer.setSize(Config.WIDTH, Config.HEIGHT);
		frontLayer.setPosition(0, 0);
		stage.addActor(backLayer);
		stage.addActor(middleLayer);
		stage.addActor(frontLayer);
		// Only steps 1, 2, 3 and 6 react to a tap, and at any other step taps on the front layer
		// do nothing.
		Events.touchOnly(frontLayer, new RunnableAction() {
            public void run() {
				System.out.println("touch front");
				if(tutorialStep == 1){
					tutorialStep = 2;
					groupTutorialBox.nextStep();
					TutorialHandler.players[PlayingData.mainPlayerIndex].highlightStockPile();
				}else if(tutorialStep == 2){
					tutorialStep = 3;
					TutorialHandler.players[PlayingData.mainPlayerIndex].removeHighLightStockPile();
					groupTutorialBox.nextStep();
					TutorialHandler.buildingPilesManager.highlightAllOfPiles();
				}else if(tutorialStep == 3){
					tutorialStep = 4;
					groupTutorialBox.nextStep();
					// From step 4 the front layer stops catching taps so the highlighted card
					// beneath can be played, and fireCardPlacedToBuildingPileEvent enables it
					// again when moving from step 5 to 6.
					frontLayer.setTouchable(Touchable.childrenOnly);
					TutorialHandler.buildingPilesManager.highlightPile(2, true);
					TutorialHandler.players[PlayingData.mainPlayerIndex].showBorderOfCard(3, 1);
				}else if(tutorialStep == 6){
					tutorialStep = 7;
					groupTutorialBox.nextStep();
					frontLayer.setTouchable(Touchable.childrenOnly);
					tutorialHandler.showBtnEndTurn();
				}
			}
		});
	}
	
	public void initGroupBoxTutorial(){
		groupTutorialBox = new GroupTutorialBox();
		frontLayer.addActor(groupTutorialBox);
	}
	
	public void initGroupTop(){
		btnSetting = GUI.createImage(Assets.common.findRegion("btnSetting"));
		btnSetting.setPosition(
			Config.WIDTH - Config.BTN_ICON_SIZE.x/2,
			Config.HEIGHT - Config.BTN_ICON_SIZE.y/2 - 20,
			Align.center
		);
		stage.addActor(btnSetting);
		Events.touch(btnSetting, new RunnableAction() {
            public void run() {
				// Setting the pause flag stops main-stage actions in draw(), while the settings
				// panel on the overlay stage keeps acting.
				PlayingData.isPause = true;
				groupSettings.show();
			}
		});
		btnSkip = GUI.createButton(
			Assets.common.findRegion("btnRed"), 
			Util.locale.get("skipTutorial"), 
			Config.BTN_SIZE.x, 
			Config.BTN_SIZE.y,
			Assets.font,
			0.45f
		);
		btnSkip.setPosition(
			Config.BTN_SIZE.x/2 + 20,
			Config.HEIGHT - Config.BTN_SIZE.y/2 - 20,
			Align.center
		);
		stage.addActor(btnSkip);
		Events.touch(btnSkip, new RunnableAction() {
            public void run() {
				skipTutorial();
			}
		});
	}
	
	public void initGroupSettings(){
		groupSettings = new GroupSettings(this);
		overlayStage.addActor(groupSettings);
	}
	
	public void initHandler(){
		tutorialHandler = new TutorialHandler(this);
	}
	
	public void alert(String message) {
        // Two action sequences run in parallel on the group: a 0.2s fade-in, and a 0.5s drift 20
        // units up followed by a 1.5s hold and a 0.2s fade-out, so the message is gone after about
        // 2.2s.
        Group group = new Group();
        Label label = GUI.createLabel(Assets.font, message, Config.COLOR_WHITE, 0.5f);
        group.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        label.setPosition(0, 0, Align.center);
        group.addActor(label);
        // The group stays hidden until its alpha is set to 0, so it never shows at full opacity
        // for a frame.
        group.setVisible(false);
        frontLayer.addActor(group);
        group.addAction(Actions.sequence(
					Actions.alpha(0),
					Actions.visible(true),
					Actions.alpha(1, 0.2f)
        ));
        group.addAction(Actions.sequence(
			Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
			Actions.delay(1.5f),
			Actions.alpha(0, 0.2f),
			new RunnableAction() {
				public void run() {
					// actor is the RunnableAction's owner, which is the alert group, so the whole
					// alert is removed from frontLayer.
					actor.remove();
				}
			}
        ));
    }
	
	/**
	 * While the tutorial is not yet complete, skipping marks it complete and starts a game; once
	 * complete, skipping goes home after the interstitial check.
	 */
	public void skipTutorial(){
		if(!GameData.getInstance().settingsData.isCompleteTutorial){
			fireGoPlayingScreenEvent();
		}else{
			fireCheckConditionShowInterstitial();
			fireGoHomeScreenEvent();
		}
	}
	
	public void fireCheckConditionShowInterstitial(){
		// When the played counter equals 1 the forced ad call is used; any other count uses the
		// regular call.
		if(PlayingData.gamePlayedCounter == 1){
			AdsManager.forceShowInterstitialAds();
		}else{
			AdsManager.showInterstitialAds();
		}
	}
	
	public void fireStartTutorialEvent(){
		tutorialStep = 1;
		groupTutorialBox.nextStep();
		groupTutorialBox.show();
	}
	
	/**
	 * Steps 4→5 and 5→6 need two placements in a row. Steps 8→9→10 do the same later, and at step
	 * 10 the box is hidden instead of advanced.
	 */
	public void fireCardPlacedToBuildingPileEvent(){
		if(tutorialStep == 4){
			tutorialStep = 5;
			groupTutorialBox.nextStep();
			TutorialHandler.players[PlayingData.mainPlayerIndex].showBorderOfCard(3, 2);
			TutorialHandler.players[PlayingData.mainPlayerIndex].showBorderOfCard(3, 3);
		}else if(tutorialStep == 5){
			frontLayer.setTouchable(Touchable.enabled);
			tutorialStep = 6;
			groupTutorialBox.nextStep();
		}else if(tutorialStep == 8){
			tutorialStep = 9;
			groupTutorialBox.nextStep();
		}else if(tutorialStep == 9){
			tutorialStep = 10;
			groupTutorialBox.hide();
		}
	}
	
	/**
	 * This hides the box and two card borders but leaves tutorialStep unchanged.
	 */
	public void fireCardPlacedToDiscardPileEvent(){
		groupTutorialBox.hide();
		TutorialHandler.players[PlayingData.mainPlayerIndex].hideBorderOfCard(3, 10);
		TutorialHandler.players[PlayingData.mainPlayerIndex].hideBorderOfCard(3, 12);
	}
	
	public void fireMainPlayerStartNewTurnEvent(){
		// The step is set without checking the current step.
		tutorialStep = 8;
		groupTutorialBox.nextStep();
		TutorialHandler.players[PlayingData.mainPlayerIndex].highlightStockPile();
	}
	
	public void fireShowGroupCompleteTutorialEvent(){
		GroupCompleteTutorial groupCompleteTutorial = new GroupCompleteTutorial(this);
		stage.addActor(groupCompleteTutorial);
	}
	
	public void fireGoPlayingScreenEvent(){
		// The tutorial is marked complete before leaving, so a later skipTutorial takes the
		// home-screen branch.
		GameData.getInstance().settingsData.completeTutorial();
		PlatformProxy.getInstance().analyticsController.trackCustomEvent("start_game_" + GameData.getInstance().userData.gamePlayed);
		AdsManager.forceShowInterstitialAds();
		// The game starts with the first entry of each configured list for bet money and
		// stock-pile size.
		PlayingData.betMoney = Config.ARR_BET_MONEY.get(0);
        PlayingData.stockPileSize = Config.ARR_STOCK_PILE_SIZE.get(0);
		game.goPlaying();
	}
	
	public void fireGoHomeScreenEvent(){
		game.goHomeScreen();
	}
	
    @Override
    public void update() {
		tutorialHandler.update();
	}
	
	@Override
    public void draw() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!PlayingData.isPause) {
            stage.act(Gdx.graphics.getDeltaTime());
        }
        stage.draw();
		// The overlay stage acts even while paused, so the settings panel stays interactive.
		overlayStage.act(Gdx.graphics.getDeltaTime());
		overlayStage.draw();
	}

	@Override
	public void dispose() {
		super.dispose();
		// overlayStage is created by this class, so it is disposed here in addition to the base
		// screen's cleanup.
		overlayStage.dispose();
	}
}
