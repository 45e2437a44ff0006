/*
 * Game entry point and screen router. The constructor records the instance for static access, and
 * create() sets up the sprite batch and layout, then hands a start-up task to the loading screen.
 * That task loads assets, platform data, game data, purchases and utilities. It then sends
 * first-time players through language selection into the tutorial and everyone else to the home
 * screen. Each go method builds a new screen instance and switches to it, and
 * callCurrentScreenMethod calls public methods on whichever screen was registered through
 * setCurrentScreen.
 */
package com.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.data.GameData;
import com.game.iap.screen.DiamondShopScreen;
import com.game.iap.services.IAPManager;
import com.game.screens.HomeScreen;
import com.game.screens.LanguageSelectorScreen;
import com.game.screens.LoadingScreen;
import com.game.screens.PlayingScreen;
import com.game.screens.SelectModeScreen;
import com.game.screens.ShopScreen;
import com.game.screens.TutorialScreen;
import com.game.screens.UserInfoScreen;

import core.classes.Util;
import core.sdk.BaseGame;
import core.sdk.achievements.ui.AchievementsScreen;
import core.sdk.leaderboard.ui.LeaderboardScreen;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

import java.lang.reflect.InvocationTargetException;

public class Skip10 extends BaseGame implements IScreenProxy {
	/**
	 * Set by the constructor, so getInstance returns null until the game object is built, and the
	 * most recently constructed object afterwards.
	 */
	private static Skip10 instance;
	/**
	 * Changed only through setCurrentScreen; the go methods here switch screens with setScreen but
	 * do not update it.
	 */
	BaseGdxScreen currentScreen;
	public SpriteBatch batch;
	
	public Skip10() {
		instance = this;
	}

	public static Skip10 getInstance() {
		return instance;
	}

	public BaseGdxScreen getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(BaseGdxScreen currentScreen) {
		this.currentScreen = currentScreen;
	}
	
	@Override
	public void create() {
		batch = new SpriteBatch();

		Config.updateSizeBaseOnScreen();

		goLoadingScreen(new Runnable() {
			@Override
			public void run() {

				// Common Assets
				Assets.load();

				// Platform related Initializing
				PlatformProxy.getInstance().initData();


				// Game related init
				GameData.load();

				IAPManager.init();
				Util.init();

				// GameData.load must already have run, since the tutorial flag read here comes
				// from the loaded settings.
				if(!GameData.getInstance().settingsData.isCompleteTutorial) {
					goLanguageSelectorScreen(new Runnable() {
						@Override
						public void run() {
							// Runs when the selector screen invokes this runnable, so the tutorial
							// starts after the chosen language is loaded.
							Util.loadLanguage();

							PlatformProxy.getInstance().analyticsController.trackCustomEvent("start_tutorial");
							goTutorialScreen();
						}
					});
				}else{
					goHomeScreen();
				}
			}
		});
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void goLeaderboard() {
		setScreen(new LeaderboardScreen(Config.WIDTH, Config.HEIGHT, this));
	}

	@Override
	public void goPlaying() {
		setScreen(new PlayingScreen(this));
	}

	@Override
	public void goTutorialScreen() {
		setScreen(new TutorialScreen(this));
	}

	@Override
	public void goLoadingMenu() {
		setScreen(new LoadingScreen(this));
	}

	public void goLoadingScreen(Runnable runnable) {
		setScreen(new LoadingScreen(this, runnable));
	}
	
	public void goLanguageSelectorScreen(Runnable runnable) {
		setScreen(new LanguageSelectorScreen(runnable));
	}

	@Override
	public void goUserInfo() {
		setScreen(new UserInfoScreen(this));
	}

	@Override
	public void goHomeScreen() {
		setScreen(new HomeScreen(this));
	}

	@Override
	public void goSelectModeScreen() {
		setScreen(new SelectModeScreen(this));
	}

	@Override
	public void goAchievements() {
		setScreen(new AchievementsScreen());
	}
	
	@Override
	public void goShopScreen() {
		setScreen(new ShopScreen(this));
	}


	public void goDiamondShopScreen() {
		setScreen(new DiamondShopScreen(this));
	}


	@Override
	public void goSelectBoardScreen() {

	}

	@Override
	public void goPlayWithFriendsScreen() {

	}

	/**
	 * Looks up a public method, inherited ones included, whose single parameter is declared as
	 * Object, so a method with a narrower parameter type is not found. Reflection failures are
	 * printed and swallowed. A call with exactly one argument binds to this overload rather than
	 * the varargs one.
	 */
	public void callCurrentScreenMethod(String method, Object param) {
		if (getCurrentScreen() != null) {
			try {
				getCurrentScreen().getClass().getMethod(method, Object.class).invoke(getCurrentScreen(), param);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void callCurrentScreenMethod(String method, Object... param) {
		if (getCurrentScreen() != null) {

			// A null or empty argument list returns without invoking anything; methods without
			// parameters go through the no-argument overload.
			if(param == null || param.length == 0) return;

			// Every parameter type is Object, so three arguments match only a method(Object,
			// Object, Object) signature.
			Class[] classes = new Class[param.length];

			for(int i = 0; i < param.length; i++) {
				classes[i] = Object.class;
			}

			try {
				getCurrentScreen().getClass().getMethod(method, classes).invoke(getCurrentScreen(), param);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public void callCurrentScreenMethod(String method) {
		if (getCurrentScreen() != null) {
			try {
				getCurrentScreen().getClass().getMethod(method).invoke(getCurrentScreen());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void goShop() {

	}

    @Override
    public void goDailyGiftScreen() {

    }

	@Override
	public void goWaitingRoomScreen() {

	}
}
