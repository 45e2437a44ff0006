/*
 * Builds the home menu: a layered stage with the background, a top bar holding the user panel and
 * reward buttons, the centre logo and play buttons, the bottom navigation bar, and popups for
 * settings, more games, the lucky spinner and the daily gift. The constructor registers the screen
 * with Skip10 and as the static instance, then init builds everything in a fixed order and finally
 * decides whether the daily gift opens on its own. Most popups are created once and shown on tap,
 * but the online reward popup is rebuilt on each tap. Reward callbacks update GameData and then
 * refresh the wallet and diamond display in groupUser.
 */
package com.game.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.game.Config.CENTER;
import static com.game.Config.HEIGHT;
import static com.game.Config.WIDTH;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.Skip10;
import com.game.classes.commongroups.GroupButtonImageText;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.classes.commongroups.GroupUser;
import com.game.classes.homegroups.GroupButtonOffline;
import com.game.classes.homegroups.GroupButtonWithFriend;
import com.game.classes.homegroups.GroupGetOnlineReward;
import com.game.classes.homegroups.GroupMoreGame;
import com.game.classes.homegroups.GroupSettings;
import com.game.classes.homegroups.dailygift.GroupDailyGift;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.iap.services.IAPManager;

import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;
import core.sdk.luckyspinner.GroupLuckySpinner;
import core.sdk.luckyspinner.events.IEventGroupLuckySpinner;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

/**
 * Implements the lucky spinner's event interface so that spinner messages appear through this
 * screen's floating alert.
 */
public class HomeScreen extends BaseGdxScreen implements IEventGroupLuckySpinner{

	/**
	 * Holds the most recently constructed HomeScreen; it stays null until the first one is built.
	 */
	static HomeScreen instance;
	public static HomeScreen getInstance() {
		return instance;
	}
	
	IScreenProxy game;

	public HomeScreen(IScreenProxy game) {
		super();
		// The screen is registered as current and as the static instance before init runs, so code
		// reached while building that looks up either reference finds this screen.
		Skip10.getInstance().setCurrentScreen(this);
		this.game = game;
		instance = this;
		init();
	}

	Group groupBack, groupContent,  groupContentOver, groupTop, groupCenter, groupBottom;
	
	/**
	 * initGroups must run first because every later step adds actors to groupBack or groupContent.
	 * The daily gift check runs last because it needs groupTop and groupDailyGift.
	 */
	public void init() {

		initGroups();
		initElements();
		initEvents();
		initData();

		//showtime
		checkConditionToShowGroupDailyGift();
	
	}
	
	public void initGroups() {
		groupBack = new Group();
		groupContent = new Group();
		groupContentOver = new Group();

		// The stage draws actors in the order they are added, so the background sits behind the
		// content layer, which sits behind the over layer; popups added to the stage later draw
		// above all three.
		stage.addActor(groupBack);
		stage.addActor(groupContent);
		stage.addActor(groupContentOver);

		// These groups have zero size, so Align.center puts their origin at CENTER. Children are
		// then laid out as offsets from the screen centre; for example groupBottom at -HEIGHT/2
		// sits on the bottom edge.
		groupContent.setPosition(CENTER.x, CENTER.y, Align.center);
		groupContentOver.setPosition(CENTER.x, CENTER.y, Align.center);
	}

	Image imgBackground;
	public void initElements() {
		// The image is picked by the equipped background stored in userItemsData. It is 10 px
		// larger than the screen each way and centred, so it overhangs every edge by 5 px.
		imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
		imgBackground.setSize(WIDTH + 10, HEIGHT + 10);
		imgBackground.setPosition(CENTER.x, CENTER.y, Align.center);
		groupBack.addActor(imgBackground);
		
		//particle
		ActorParticleEffect particle = new ActorParticleEffect(Assets.flickerEffect, true);
		particle.setPosition(CENTER.x, CENTER.y);
		groupBack.addActor(particle);
		
		// Popups built after the three bars are added straight to the stage above the content
		// layers, except the lucky spinner, which goes into groupContent. Tap handlers in the bars
		// can refer to popups built later because those handlers only run on a tap.
		initGroupTop();
		initGroupCenter();
		initGroupBottom();
		initGroupSettings();
		initGroupMoreGame();
		initGroupLuckySpinner();
		initGroupDailyGift();
	}

	GroupLuckySpinner groupLuckySpinner;
	public void initGroupLuckySpinner() {
		groupLuckySpinner = new GroupLuckySpinner(this);
		groupContent.addActor(groupLuckySpinner);
	}
	
	public void initGroupCenter() {
		groupCenter = new Group();
		groupCenter.setPosition(0, 0, Align.center);
		groupContent.addActor(groupCenter);
		
		//Logo
		Assets.logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		//logo icon
		imgLogo = GUI.createImage(Assets.logo, 482, 316);
		// Fractions of the screen measured from the left and top edges: x is 45.83% of the width
		// from the left and y is 32.5% of the height down from the top.
		imgLogo.setPosition(- WIDTH/2 + WIDTH*0.4583f, HEIGHT/2 - HEIGHT*0.3250f, Align.center);
		groupCenter.addActor(imgLogo);

		//Btn chơi
		btnOffline = new GroupButtonOffline();
		btnOffline.setPosition(0, -120, Align.center);
		groupCenter.addActor(btnOffline);

		//Btn play with friend
		btnOnline = new GroupButtonWithFriend(this);
		btnOnline.setPosition(0, -310, Align.center);
		groupCenter.addActor(btnOnline);

	}

	GroupUser groupUser;
	Group btnSetting;
	Group btnDailyGift;
	Group btnOnlineReward;
	public void initGroupTop() {
		groupTop = new Group();
		// Puts the middle of the user panel half its height below the top edge, so the panel
		// touches the top of the screen.
		groupTop.setPosition(0, HEIGHT/2 - GroupUser.SIZE.y/2, Align.center);
		groupContent.addActor(groupTop);
		
		//group User
		groupUser = new GroupUser();
		groupUser.setPosition(0, 0, Align.center);
		groupTop.addActor(groupUser);

		//Setting
		btnSetting = new Group();
		btnSetting.setPosition(WIDTH/2-55, 20, Align.center);
		//pad right
		Image imgPadRight = GUI.createImage(Assets.common.findRegion("padRight"));
		imgPadRight.setPosition(0, 0, Align.center);
		btnSetting.addActor(imgPadRight);
		//Image setting
		Image imgSetting = GUI.createImage(Assets.common.findRegion("btnSetting"));
		btnSetting.addActor(imgSetting);
		groupTop.addActor(btnSetting);

		//Noti and claim reward once a day
		btnDailyGift = new Group();
		btnDailyGift.setPosition(WIDTH/2-70, -110, Align.center);
		//background
		Image imgBackgroundGift = GUI.createImage(Assets.common.findRegion("rectBackground"));
		imgBackgroundGift.setPosition(0, 0, Align.center);
		btnDailyGift.addActor(imgBackgroundGift);
		//Icon
		Image dailyGift = GUI.createImage(Assets.common.findRegion("dailyReward"));
		dailyGift.setPosition(0, 10, Align.center);
		btnDailyGift.addActor(dailyGift);
		//label
		Label lblDaiLyGift = GUI.createLabel(Assets.font, Util.getTextLocale("daily"), 0.4f);
		lblDaiLyGift.setAlignment(Align.center);
		lblDaiLyGift.setPosition(0, -40, Align.center);
		btnDailyGift.addActor(lblDaiLyGift);
		groupTop.addActor(btnDailyGift);
		
		//Free coin
		btnOnlineReward = new Group();
		btnOnlineReward.setPosition(WIDTH/2-70, -240, Align.center);
		//background
		Image imgRectBackgroundOnlineReward = GUI.createImage(Assets.common.findRegion("rectBackground"));
		imgRectBackgroundOnlineReward.setPosition(0, 0, Align.center);
		btnOnlineReward.addActor(imgRectBackgroundOnlineReward);
		//icon
		Image freeCoin = GUI.createImage(Assets.common.findRegion("freeCoin"));
		freeCoin.setPosition(0, 10, Align.center);
		btnOnlineReward.addActor(freeCoin);
		//label
		Label lblFreeCoin = GUI.createLabel(Assets.font, Util.getTextLocale("reward"), 0.4f);
		lblFreeCoin.setAlignment(Align.center);
		lblFreeCoin.setPosition(0, -40, Align.center);
		btnOnlineReward.addActor(lblFreeCoin);
		groupTop.addActor(btnOnlineReward);
		
		//event click Free coin
		Events.touch(btnOnlineReward, new RunnableAction(){
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_watch_video");
				initGroupGetOnlineReward();
			}
		});
		
		//check getRewardCounter
		if(GameData.getInstance().onlineRewardData.getRewardCounter > GameData.getInstance().remoteConfigData.ONLINE_REWARD_MAX_COUNTER)
		{
			btnOnlineReward.setColor(new Color(0x777777FF)); //set color gray and clear all event listeners
			btnOnlineReward.clearListeners();
		}
		else if(System.currentTimeMillis() - GameData.getInstance().onlineRewardData.lastTimeToGetReward >= GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN )	//ready to get			
		{
			Tweens.shakeAndJump(btnOnlineReward);
		}
		
		
		//event click group user
		Events.touchWithoutAnimation(groupUser, new RunnableAction(){
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_click_player");
				game.goUserInfo();
			}
		});
		
		
		//event click Setting
		Events.touch(btnSetting, new RunnableAction(){
			public void run() {
				// groupSettings is assigned later in initElements, after this handler is set up,
				// and is used only when the button is tapped.
				groupSettings.show();
			}
		});
		
		//event click Daily gift
		Events.touch(btnDailyGift, new RunnableAction(){
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_daily_gift");
				groupDailyGift.show();
			}
		});
		
			
	}

	Group btnShop, btnAchievement, btnSpin, btnLeaderBoard;
	Group btnMoreGame; //more game
	
	GroupButtonOffline btnOffline;
	GroupButtonWithFriend btnOnline;
	public void initGroupBottom() {
		groupBottom = new Group();
		groupBottom.setPosition(0, -HEIGHT/2, Align.center);
		groupContent.addActor(groupBottom);

		//pad bottom
		Image imgPadBottom = GUI.createImage(Assets.common.findRegion("padBottom"));
		imgPadBottom.setPosition(0, 42, Align.center);
		groupBottom.addActor(imgPadBottom);

		//btn shop
		btnShop = new Group();
		//highlight
		Image imgPadLight = GUI.createImage(Assets.common.findRegion("padHighlight"));
		imgPadLight.setPosition(0, 0, Align.center);
		//icon
		Image imgShop = GUI.createImage(Assets.common.findRegion("shop"));
		imgShop.setPosition(0, 35, Align.center);
		//Label
		Label lblShop = GUI.createLabel(Assets.font, Util.getTextLocale("shop"), 0.5f);
		lblShop.setAlignment(Align.center);
		lblShop.setPosition(0, -35, Align.center);
		//add
		btnShop.addActor(imgPadLight);
		btnShop.addActor(imgShop);
		btnShop.addActor(lblShop);
		// The four bottom buttons share y = 92 above the bottom edge: the shop is 100 px from the
		// left edge, achievements and leaderboard sit 85 px either side of centre, and spin is 100
		// px from the right edge.
		btnShop.setPosition(-WIDTH/2+100, 92, Align.center);
		groupBottom.addActor(btnShop);
		// Must run after btnShop exists, because the tooltip is attached to the shop button.
		initGroupTooltip();
		
		//Achievement
		btnAchievement = new Group();
		//normal
		Image imgPadNormal = GUI.createImage(Assets.common.findRegion("padNormal"));
		imgPadNormal.setPosition(0, 0, Align.center);
		//icon
		Image imgAchieve = GUI.createImage(Assets.common.findRegion("achieve"));
		imgAchieve.setPosition(0, 35, Align.center);
		//Label
		Label lblAchieve = GUI.createLabel(Assets.font, Util.getTextLocale("achieve"), 0.5f);
		lblAchieve.setAlignment(Align.center);
		lblAchieve.setPosition(0, -35, Align.center);
		//add
		btnAchievement.addActor(imgPadNormal);
		btnAchievement.addActor(imgAchieve);
		btnAchievement.addActor(lblAchieve);
		btnAchievement.setPosition(-85, 92, Align.center);
		groupBottom.addActor(btnAchievement);
		
		//Spin
		btnSpin = new Group();
		//normal
		Image imgPadSpin = GUI.createImage(Assets.common.findRegion("padNormal"));
		imgPadSpin.setPosition(0, 0, Align.center);
		//icon
		Image imgSpin = GUI.createImage(Assets.common.findRegion("spin"));
		imgSpin.setPosition(0, 35, Align.center);
		//Label
		Label lblSpin = GUI.createLabel(Assets.font, Util.getTextLocale("minigame"), 0.5f);
		lblSpin.setAlignment(Align.center);
		lblSpin.setPosition(0, -35, Align.center);
		//add
		btnSpin.addActor(imgPadSpin);
		btnSpin.addActor(imgSpin);
		btnSpin.addActor(lblSpin);
		btnSpin.setPosition(WIDTH/2-100, 92, Align.center);
		groupBottom.addActor(btnSpin);
		
		//LeaderBoard
		btnLeaderBoard = new Group();
		//normal
		Image imgPadRank = GUI.createImage(Assets.common.findRegion("padNormal"));
		imgPadRank.setPosition(0, 0, Align.center);
		//icon
		Image imgRank = GUI.createImage(Assets.common.findRegion("topPlayer"));
		imgRank.setPosition(0, 35, Align.center);
		//Label
		Label lblRank = GUI.createLabel(Assets.font, Util.getTextLocale("rank"), 0.5f);
		lblRank.setAlignment(Align.center);
		lblRank.setPosition(0, -35, Align.center);
		//add
		btnLeaderBoard.addActor(imgPadRank);
		btnLeaderBoard.addActor(imgRank);
		btnLeaderBoard.addActor(lblRank);
		btnLeaderBoard.setPosition(85, 92, Align.center);
		groupBottom.addActor(btnLeaderBoard);
		
		//MoreGame
		btnMoreGame = new Group();
		// groupBottom's origin is on the bottom edge, so this places the button a quarter of the
		// screen height above the bottom.
		btnMoreGame.setPosition(WIDTH/2-100, HEIGHT/4, Align.center);
		//background
		Image imgBGMoreGame = GUI.createImage(Assets.moreGame.findRegion("cirle_background_effect"));
		imgBGMoreGame.setPosition(0, 0, Align.center);
		//icon
		Image imgMoreGame = GUI.createImage(Assets.moreGame.findRegion("moreGameIcon"));
		imgMoreGame.setPosition(0, 0, Align.center);
		//add
		btnMoreGame.addActor(imgBGMoreGame);
		btnMoreGame.addActor(imgMoreGame);
		groupBottom.addActor(btnMoreGame);
		//effect
		imgBGMoreGame.addAction(forever(parallel(sequence(scaleTo(1.2f, 1.2f, 1), scaleTo(1.1f, 1.1f, 1)), rotateBy(90, 2))));
		
		//event Click Leader Board
		Events.touch(btnLeaderBoard, new RunnableAction() {
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_top_100");
				game.goLeaderboard();
			}
		});
		
		//event MoreGame
		Events.touch(btnMoreGame, new RunnableAction() {
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_more_game");
				groupMoreGame.show();
			}
		});
		
		//Event Spin
		Events.touch(btnSpin, new RunnableAction() {
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_spin");
				groupLuckySpinner.show();
			}
		});
			
		//event Click Shop btn
		Events.touch(btnShop, new RunnableAction() {
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_shop");
				// The shop notification is cleared before the screen switches to the shop.
				GameData.getInstance().notifyData.claimNotify();
				Skip10.getInstance().goShopScreen();
			}
		});
		
		//Event Click Achievement
		Events.touch(btnAchievement, new RunnableAction() {
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_achievement");
				Skip10.getInstance().goAchievements();
			}
		});
		initGroupBtnNoAds();
		initGroupBtnDiamondShop();
	}

	void initGroupBtnNoAds() {
		// Same x as the more-game button and 150 px higher, in groupBottom coordinates.
		Vector2 position = new Vector2(WIDTH/2 - 100, HEIGHT/4 + 150);
		IAPManager.initBtnNoAds(groupBottom, position);
	}
	
	void initGroupBtnDiamondShop() {
		// Mirrors the more-game button on the left side at the same height.
		Vector2 position = new Vector2(-WIDTH/2 + 100, HEIGHT/4);
		IAPManager.initBtnDiamondShop(groupBottom, position);
	}

	public void initGroupGetOnlineReward() {
		// A new popup is created and added to the stage on each call; earlier instances are not
		// reused here.
		GroupGetOnlineReward groupGetOnlineReward = new GroupGetOnlineReward(HomeScreen.this);
		stage.addActor(groupGetOnlineReward);
		groupGetOnlineReward.show();
	}
	
	GroupSettings groupSettings;
	public void initGroupSettings() {
		groupSettings = new GroupSettings(HomeScreen.this);
		stage.addActor(groupSettings);
	}
	
	GroupMoreGame groupMoreGame;
	public void initGroupMoreGame() {
		groupMoreGame = new GroupMoreGame(HomeScreen.this);
		stage.addActor(groupMoreGame);
	}
	
	GroupDailyGift groupDailyGift;
	public void initGroupDailyGift() {
		groupDailyGift = new GroupDailyGift(HomeScreen.this);
		stage.addActor(groupDailyGift);
	}

	public void initData() {

	}

	public void initEvents() {

	}

	public void checkConditionToShowGroupDailyGift() {
		//Daily Gift
		if(GameData.getInstance().dailyRewardData.isClaimRewardToday == false)
		{
			groupTop.addAction(sequence(delay(0.01f), run(new Runnable() {
				public void run() {
					groupDailyGift.show();
					Events.playSound(Assets.openRewardSound);
				}
			})));
		}else {
			IAPManager.showGroupNoAdsPurchase(false);
		}
	}

	Image imgLogo;
	Image btnPlay;
	Image btnRating;
	public GroupButtonImageText btnDiamond;
	public GroupButtonImageText btnPlayer;
	public GroupButtonImageText btnWallet;
	public void fireGetOnlineRewardEvent() {
				
		// The reward is recorded first so that the counter check below sees the state after this
		// claim.
		GameData.getInstance().onlineRewardData.getReward();
		//check getRewardCounter
		if(GameData.getInstance().onlineRewardData.getRewardCounter > GameData.getInstance().remoteConfigData.ONLINE_REWARD_MAX_COUNTER)
		{
			btnOnlineReward.setColor(new Color(0x777777FF)); //set color gray and clear all event listeners
			btnOnlineReward.clearListeners();
		}
		
		//reset btn Online Reward
		btnOnlineReward.clearActions();
		btnOnlineReward.setRotation(0);
		btnOnlineReward.setPosition(WIDTH/2-70, -240, Align.center);
	}
			
	public void showGroupClaimRewardEvent(double amount) {
		// The claim animation flies toward the user panel's stage position. When it finishes, the
		// wallet and diamond display are refreshed.
		Vector2 targetPosition = Util.getActorPositionOnStage(groupUser);
		GroupClaimReward groupClaimReward = new GroupClaimReward(amount, targetPosition, new RunnableAction() {
			@Override
			public void run() {
				fireUpdateUserMoneyAndDiamondEvent();
			}
		});
		stage.addActor(groupClaimReward);
	}

	public void fireUpdateUserWalletEvent() {
		Events.playSound(Assets.coinStopChangeSound);
		groupUser.updateUserWallet();
	}
	public void fireUpdateUserMoneyAndDiamondEvent() {
		Events.playSound(Assets.coinStopChangeSound);
		groupUser.updateUserWallet();
		groupUser.updateUserDiamond();
	}
	
	
	public void fireGoTutorialScreenEvent() {
		game.goTutorialScreen();
	}
		
	public void initGroupTooltip() {
		// The tooltip is built only while isNotifyChristmas is false, and it rides on the shop
		// button at offset (60, 70).
		if(!GameData.getInstance().notifyData.isNotifyChristmas)
		{
			Group groupTool = new Group();
			groupTool.setPosition(60, 70, Align.center);
			btnShop.addActor(groupTool);
			//tool tip
			Image imgTooptip = GUI.createImage(Assets.common.findRegion("tooltip"), 250, 80);
			imgTooptip.setPosition(0, 0, Align.bottom);
			groupTool.addActor(imgTooptip);
			//text
			Label lblContent = GUI.createLabel(Assets.font, Util.getTextLocale("contentNotiChristmas"), 0.3f);
			// The text is centred at 60% of the bubble's 80 px height, which is 48 px above its
			// bottom edge.
			lblContent.setPosition(0, imgTooptip.getHeight()*0.6f, Align.center);
			groupTool.addActor(lblContent);
			
			//effect
			groupTool.setScale(0);
			groupTool.addAction(sequence(delay(2.2f),
					forever(sequence(parallel(scaleTo(1, 1, 0.3f),
							sequence(rotateTo(3, 0.05f), rotateTo(-3, 0.05f), rotateTo(3, 0.05f), rotateTo(3, 0.05f), rotateTo(-3, 0.05f), rotateTo(0, 0.05f))),
							delay(2), scaleTo(0, 0, 0.3f), delay(0.5f)))));
		}
	}
	
	
	public void updateUserDiamond() {
		groupUser.updateUserDiamond();
	}

	public void updateUserCoin() {
		groupUser.updateUserWallet();
	}
	
	public void alert(String content) {
		//init and show
		Label lblAlert = GUI.createLabel(Assets.font, content, Color.WHITE, 0.5f);
		lblAlert.setPosition(CENTER.x, CENTER.y, Align.center);
		// The label starts invisible so it does not flash at full opacity before the first action
		// sets its alpha to 0.
		lblAlert.setVisible(false);
		stage.addActor(lblAlert);
		
		// The label fades in over 0.2 s while rising 20 px over 0.5 s, holds for 1.5 s, fades out
		// over 0.2 s and then removes itself, 2.2 s in all.
		lblAlert.addAction(parallel(sequence(alpha(0), visible(true), alpha(1, 0.2f)), sequence(moveToAligned(CENTER.x, CENTER.y + 20, Align.center, 0.5f, Interpolation.sine), delay(1.5f), alpha(0, 0.2f), new RunnableAction(){
			public void run() {
				// actor is the label this action runs on, so the label removes itself from the
				// stage.
				actor.remove();
			}
		})));
		
	}

	@Override
	public void onGroupLuckySpinnerAlert(String message) {
		// Spinner messages use the same floating label as any other alert on this screen.
		alert(message);
	}
	
}
