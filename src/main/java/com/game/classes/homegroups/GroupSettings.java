/*
 * Shows a settings overlay over a dimmed screen with toggles for background music and sound
 * effects, a language picker, a tutorial link and a close button. Each toggle is a pair of buttons
 * at the same spot, one for on and one for off, and only the member matching the saved setting is
 * attached to the container. Tapping it updates the saved settings, logs an analytics event and
 * swaps in the other member. show slides the panel down from 300 units above centre while fading
 * in, and hide reverses this before making the group invisible.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupLanguageSelector;
import com.game.data.GameData;
import com.game.screens.HomeScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupSettings extends Group {
    public HomeScreen screen;
    public ActorBackgroundOpacity backgroundOpacity;
    /**
     * Holds every button; show and hide move and fade it as one.
     */
    public Group container;
    public Group btnClose, btnTutorial, btnSoundOn, btnSoundOff, btnEffectOn, btnEffectOff, btnLanguageSelector;
    public GroupLanguageSelector groupLanguageSelector;

    public GroupSettings(HomeScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        // Full-screen black layer at 80% opacity behind the panel.
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0f, 0f, 0f, 0.8f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(backgroundOpacity);

        container = new Group();
        // Starts 300 units above centre, the position hide returns to, so show always slides down
        // from the same place.
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 300, Align.center);
        addActor(container);

        // Buttons must exist before initListeners attaches touch handlers to them; the language
        // selector is added after the container so it draws on top.
        initContent();
        initGroupLanguageSelector();
        initListeners();
        // Built hidden; show makes it visible.
        setVisible(false);
    }

    /**
     * Adds the language selector as a child of this group; the language button's handler calls its
     * show.
     */
    public void initGroupLanguageSelector() {groupLanguageSelector = new GroupLanguageSelector(); addActor(groupLanguageSelector);}

    public void initContent() {
        btnSoundOn = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("background"),
                500, 90, Assets.font, 0.5f);
        Label labelOn = GUI.createLabel(Assets.font, Util.locale.get("on"), 0.5f);
        labelOn.setPosition(150, 0, Align.center);
        btnSoundOn.addActor(labelOn);
        btnSoundOn.setPosition(0, 275, Align.center);
        // Both members of each pair are created and laid out, but only the one matching the stored
        // flag is attached here.
        if(GameData.getInstance().settingsData.isBackgroundSoundOn) container.addActor(btnSoundOn);

        btnSoundOff = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("background"),
                500, 90, Assets.font, 0.5f);
        Label labelOff = GUI.createLabel(Assets.font, Util.locale.get("off"), 0.5f);
        labelOff.setPosition(150, 0, Align.center);
        btnSoundOff.addActor(labelOff);
        btnSoundOff.setPosition(0, 275, Align.center);
        if(!GameData.getInstance().settingsData.isBackgroundSoundOn) container.addActor(btnSoundOff);

        btnEffectOn = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("effect"),
                500, 90, Assets.font, 0.5f);
        Label labelEffectOn = GUI.createLabel(Assets.font, Util.locale.get("on"), 0.5f);
        labelEffectOn.setPosition(150, 0, Align.center);
        btnEffectOn.addActor(labelEffectOn);
        btnEffectOn.setPosition(0, 165, Align.center);
        if(GameData.getInstance().settingsData.isEffectSoundOn) container.addActor(btnEffectOn);

        btnEffectOff = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("effect"),
                500, 90, Assets.font, 0.5f);
        Label labelEffectOff = GUI.createLabel(Assets.font, Util.locale.get("off"), 0.5f);
        labelEffectOff.setPosition(150, 0, Align.center);
        btnEffectOff.addActor(labelEffectOff);
        btnEffectOff.setPosition(0, 165, Align.center);
        if(!GameData.getInstance().settingsData.isEffectSoundOn) container.addActor(btnEffectOff);

        btnLanguageSelector = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("language"),
                500, 90, Assets.font, 0.5f);
        btnLanguageSelector.setPosition(0, 55, Align.center);
        container.addActor(btnLanguageSelector);

        btnTutorial = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("howToPlay"),
                500, 90, Assets.font, 0.5f);
        btnTutorial.setPosition(0, -55, Align.center);
        container.addActor(btnTutorial);

        // Close runs the hide animation and leaves the group in place, so show can bring it back.
        btnClose = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("close"),
                500, 90, Assets.font, 0.5f);
        btnClose.setPosition(0, -165, Align.center);
        container.addActor(btnClose);
    }

    public void initListeners() {
        Events.touch(btnClose, new RunnableAction() { @Override public void run() {hide();}});
        Events.touch(btnTutorial, new RunnableAction() { @Override public void run() { screen.fireGoTutorialScreenEvent();}});
        // Tapping the attached "on" button turns the setting off and vice versa, since each button
        // shows the current state.
        Events.touch(btnSoundOn, new RunnableAction() { @Override public void run() { turnOffBackgroundSound();}});
        Events.touch(btnSoundOff, new RunnableAction() { @Override public void run() { turnOnBackgroundSound();}});
        Events.touch(btnEffectOn, new RunnableAction() { @Override public void run() { turnOffEffectSound();}});
        Events.touch(btnEffectOff, new RunnableAction() { @Override public void run() { turnOnEffectSound();}});
        Events.touch(btnLanguageSelector, new RunnableAction() { @Override public void run() {
            groupLanguageSelector.show();
        }});
    }

    //turn on and off sound functions
    public void turnOffBackgroundSound() {
        // Stops the music right away, then saves the new state.
        Assets.backgroundSound.stop();
        GameData.getInstance().settingsData.turnOffBackgroundSound();

        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_background_off");

        // Swaps the attached button so it shows the new state at the same position.
        btnSoundOn.remove(); container.addActor(btnSoundOff);
    }

    public void turnOnBackgroundSound() {
        Assets.backgroundSound.play();
        GameData.getInstance().settingsData.turnOnBackgroundSound();

        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_background_on");

        btnSoundOff.remove(); container.addActor(btnSoundOn);
    }

    public void turnOffEffectSound() {
        // Only the saved flag changes here; no sound object is touched.
        GameData.getInstance().settingsData.turnOffEffectSound();

        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_effect_off");

        btnEffectOn.remove(); container.addActor(btnEffectOff);
    }

    public void turnOnEffectSound() {
        GameData.getInstance().settingsData.turnOnEffectSound();

        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_effect_on");

        btnEffectOff.remove(); container.addActor(btnEffectOn);
    }

    //Animation
    public void show() {
        setVisible(true);
        // The background and panel fade to full opacity over 0.3 s while the panel slides to
        // centre in parallel.
        backgroundOpacity.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y,
                Align.center, 0.3f, Interpolation.fastSlow));
    }

    public void hide() {
        backgroundOpacity.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        // setVisible(false) is queued after the 0.3 s slide, so the slide and the parallel alpha
        // fades finish before the group hides.
        container.addAction(Actions.sequence(
                Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 300,
                        Align.center, 0.3f, Interpolation.fastSlow),
                new RunnableAction() { @Override public void run() { setVisible(false); }}
        ));
    }
}
