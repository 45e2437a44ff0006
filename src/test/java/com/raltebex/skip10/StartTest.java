/*
 * Covers the app's start: the splash activity handing over to the libGDX launcher, the loading
 * screen's first two frames, language choice and tutorial on a first run, and the exit dialog with
 * its analytics events. Launches go through Device, and each later launch reads what the earlier
 * one saved, so the steps inside a test depend on their order. Analytics are checked as the list
 * of event names FirebaseAnalytics has logged.
 */
package com.raltebex.skip10;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;
import com.game.data.GameData;
import com.game.screens.HomeScreen;
import com.game.screens.LanguageSelectorScreen;
import com.game.screens.LoadingScreen;
import com.game.screens.PlayingScreen;
import com.game.screens.TutorialScreen;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import core.DataStorage;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;
import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import sdk.platform.android.AnalyticsUtils;
import sdk.platform.android.inapppurchase.InAppPurchaseUtils;
import sdk.platform.android.unity.AdsUnityUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class StartTest {

    /**
     * Event names logged so far, in order; tests compare the slice logged after a size saved
     * beforehand.
     */
    static List<String> events() {
        return FirebaseAnalytics.getInstance(null).getLoggedEvents();
    }

    @Test
    public void splashHandsOverToTheGameWhichLoadsBehindTheLoadingScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splash));
        // 1300 ms of idle time is not enough for the splash to start anything by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Device d = Device.open(new HashMap<>());
        // After Device.open, the splash has started AndroidLauncher with fade in and fade out
        // animations and is finishing.
        assertEquals(AndroidLauncher.class.getName(), shadowOf(d.splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.fade_in, shadowOf(d.splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(d.splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(d.splash.isFinishing());
        // The platform proxy must hold the shared Android ads, analytics and purchase controllers.
        assertSame(AdsUnityUtils.getSharedInstance(), PlatformProxy.getInstance().adsController);
        assertSame(AnalyticsUtils.getSharedInstance(), PlatformProxy.getInstance().analyticsController);
        assertSame(InAppPurchaseUtils.getSharedInstance(), PlatformProxy.getInstance().inAppPurchaseController);
        assertTrue(d.view.isShown());

        assertTrue(d.screen() instanceof LoadingScreen);
        d.frame();
        // The first frame only draws the loading image. The second loads assets, saved data,
        // remote config and the locale, then opens the language picker on a first run.
        assertTrue("the loading image is drawn first", d.screen() instanceof LoadingScreen);
        assertFalse(Assets.loaded);
        d.frame();
        assertTrue(Assets.loaded);
        assertNotNull(GameData.getInstance().userData);
        assertNotNull(PlatformProxy.getInstance().adsRemoteConfigData);
        assertNotNull(Util.locale);
        assertTrue(d.screen() instanceof LanguageSelectorScreen);
    }

    @Test
    public void firstRunPicksALanguageThenTheTutorialAndLaterRunsOpenHome() {
        // The default locale is reset to English right after this launch so it does not carry into
        // the launches below.
        java.util.Locale.setDefault(java.util.Locale.FRENCH);
        Device d = Device.launch();
        d.tapText("Fermer").run(1);
        assertEquals("closed without a pick, the phone's language stays", "Passer", Util.locale.get("skipTutorial"));
        java.util.Locale.setDefault(java.util.Locale.ENGLISH);

        // No language was picked, so the picker opens again.
        d = Device.launch();
        assertTrue(d.screen() instanceof LanguageSelectorScreen);
        d.tapText("Deutsch");
        // Only the picked row's check image is visible, and the code de is saved at once.
        assertTrue(Device.<Image>field(d.label("Deutsch").getParent().getParent(), "imgCheck").isVisible());
        assertFalse(Device.<Image>field(d.label("English").getParent().getParent(), "imgCheck").isVisible());
        assertTrue(DataStorage.loadFile("com.game.data.LanguageData").contains("\"de\""));

        // Closing applies German, starts the tutorial and logs start_tutorial.
        d.tapText("Close").run(1);
        assertEquals("Überspringen", Util.locale.get("skipTutorial"));
        assertTrue(events().contains("start_tutorial"));
        assertTrue(d.screen() instanceof TutorialScreen);

        // Skipping the first-run tutorial goes into a game, not home.
        d.tapText("Überspringen").run(1);
        assertTrue(d.screen() instanceof PlayingScreen);

        // With language and tutorial done, the third launch opens home in German.
        d = Device.launch();
        assertTrue(d.screen() instanceof HomeScreen);
        assertTrue(d.shows("Täglich"));
    }

    @Test
    public void backAsksBeforeLeavingAndStoppingLogsTheHomeEvents() {
        Device d = Device.launch();
        d.back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to leave the game?", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Cancel is the neutral button; it closes the dialog and leaves the task in front.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(d.activity).isTaskMovedToBack());

        d.back();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        int before = events().size();
        // Confirming logs two events and moves the task to the back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("back_btn_navigator_time", "back_btn_navigator_at_0"), events().subList(before, events().size()));
        assertTrue(shadowOf(d.activity).isTaskMovedToBack());

        before = events().size();
        // Pausing and stopping the activity logs two events whose first name differs from the back
        // case.
        d.controller.pause().stop();
        assertEquals(List.of("home_btn_navigator_time", "back_btn_navigator_at_0"), events().subList(before, events().size()));
    }
}
