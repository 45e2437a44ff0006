/*
 * Builds a pause overlay for the tutorial screen: an 80% black full-screen backdrop and a
 * container holding on/off bars for background music and effect sounds, plus a continue bar. Each
 * toggle is a pair of prebuilt buttons that share one position. Only the one matching the current
 * setting is attached; its tap handler updates audio and settings, logs an analytics event, then
 * swaps it for its twin. The group starts invisible. show fades the backdrop and container in
 * while sliding the container down from 300 above center. hide reverses this and hides the group
 * once the slide ends. Continue clears PlayingData.isPause and calls hide.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.data.GameData;
import com.game.screens.TutorialScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupSettings extends Group {

    public TutorialScreen screen;

    public ActorBackgroundOpacity backgroundOpacity;
    public Group container;

    public Group btnSoundOn;
    public Group btnSoundOff;
    public Group btnEffectOn;
    public Group btnEffectOff;
    public Group btnSpeed;
    public Group btnContinue;
    public Group btnQuit;

    public GroupSettings(final TutorialScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.8f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        backgroundOpacity.setTouchable(Touchable.enabled);
        // swallows touches behind the dialog
        Events.touchOnly(backgroundOpacity, new RunnableAction() {
            @Override
            public void run() {

            }
        });
        addActor(backgroundOpacity);

        container = new Group();
        // Starting 300 above center matches the point hide slides back to, so every show slides
        // down the same distance.
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 300, Align.center);
        addActor(container);

        initContent();
        // Listeners are attached after initContent because they need the button fields to be
        // assigned.
        initListeners();

        setVisible(false);
    }

    public void initContent() {
        // sound background
        btnSoundOn = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("background"), 500, 90, Assets.font, 0.5f);
        Label labelBgOn = GUI.createLabel(Assets.font, Util.locale.get("on"), 0.5f);
        // The ON/OFF state label is placed 150 units right of the button's origin, beside the
        // localized name.
        labelBgOn.setPosition(150, 0, Align.center);
        btnSoundOn.addActor(labelBgOn);
        // Bars are 110 apart: background at 165, effect at 55, continue at -55. Each twin reuses
        // its partner's y so a swap keeps the bar in place.
        btnSoundOn.setPosition(0, 165, Align.center);

        if (GameData.getInstance().settingsData.isBackgroundSoundOn) {
            container.addActor(btnSoundOn);
        }

        btnSoundOff = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("background"), 500, 90, Assets.font, 0.5f);
        Label labelBgOff = GUI.createLabel(Assets.font, Util.locale.get("off"), 0.5f);
        labelBgOff.setPosition(150, 0, Align.center);
        btnSoundOff.addActor(labelBgOff);
        btnSoundOff.setPosition(0, 165, Align.center);

        if (!GameData.getInstance().settingsData.isBackgroundSoundOn) {
            container.addActor(btnSoundOff);
        }

        // effect sound
        btnEffectOn = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("effect"), 500, 90, Assets.font, 0.5f);
        Label labelEffectOn = GUI.createLabel(Assets.font, Util.locale.get("on"), 0.5f);
        labelEffectOn.setPosition(150, 0, Align.center);
        btnEffectOn.addActor(labelEffectOn);
        btnEffectOn.setPosition(0, 55, Align.center);

        if (GameData.getInstance().settingsData.isEffectSoundOn) {
            container.addActor(btnEffectOn);
        }

        btnEffectOff = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("effect"), 500, 90, Assets.font, 0.5f);
        Label labelEffectOff = GUI.createLabel(Assets.font, Util.locale.get("off"), 0.5f);
        labelEffectOff.setPosition(150, 0, Align.center);
        btnEffectOff.addActor(labelEffectOff);
        btnEffectOff.setPosition(0, 55, Align.center);

        if (!GameData.getInstance().settingsData.isEffectSoundOn) {
            container.addActor(btnEffectOff);
        }

        // continue
        btnContinue = GUI.createButton(Assets.common.findRegion("barGreen"), Util.locale.get("continuePlay"), 500, 90, Assets.font, 0.5f);
        btnContinue.setPosition(0, -55, Align.center);
        container.addActor(btnContinue);
    }

    public void initListeners() {
        Events.touch(btnContinue, new RunnableAction() {
            @Override
            public void run() {
                // The pause flag is cleared at tap time, before the 0.3 s hide animation plays.
                PlayingData.isPause = false;
                hide();
            }
        });

        Events.touch(btnSoundOn, new RunnableAction() {
            @Override
            public void run() {
                turnOffBackgroundSound();
            }
        });

        Events.touch(btnSoundOff, new RunnableAction() {
            @Override
            public void run() {
                turnOnBackgroundSound();
            }
        });

        Events.touch(btnEffectOn, new RunnableAction() {
            @Override
            public void run() {
                turnOffEffectSound();
            }
        });

        Events.touch(btnEffectOff, new RunnableAction() {
            @Override
            public void run() {
                turnOnEffectSound();
            }
        });
    }

    /**
     * turn off background sound
     */
    public void turnOffBackgroundSound() {
        // Background audio is stopped directly, then the setting is saved, the event logged and
        // the bar swapped.
        Assets.backgroundSound.stop();
        GameData.getInstance().settingsData.turnOffBackgroundSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_background_off");

        btnSoundOn.remove();
        container.addActor(btnSoundOff);
    }

    /**
     * turn on background sound
     */
    public void turnOnBackgroundSound() {
        Assets.backgroundSound.play();
        GameData.getInstance().settingsData.turnOnBackgroundSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_background_on");

        btnSoundOff.remove();
        container.addActor(btnSoundOn);
    }

    /**
     * turn off effect sound
     */
    public void turnOffEffectSound() {
        // Unlike the background toggle, no sound is stopped here; only the stored setting and the
        // bar change.
        GameData.getInstance().settingsData.turnOffEffectSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_effect_off");

        btnEffectOn.remove();
        container.addActor(btnEffectOff);
    }

    /**
     * turn on effect sound
     */
    public void turnOnEffectSound() {
        GameData.getInstance().settingsData.turnOnEffectSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_effect_on");

        btnEffectOff.remove();
        container.addActor(btnEffectOn);
    }

    /**
     * show
     */
    public void show() {
        setVisible(true);
        // The alpha and move actions are added separately, so all three run in parallel over the
        // same 0.3 s.
        backgroundOpacity.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y, Align.center, 0.3f, Interpolation.fastSlow));
    }

    /**
     * hide
     */
    public void hide() {
        backgroundOpacity.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        // setVisible(false) sits in a sequence after the slide, so the fade-out and slide stay
        // visible until they finish.
        container.addAction(Actions.sequence(
                Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 300, Align.center, 0.3f, Interpolation.fastSlow),
                new RunnableAction() {
                    @Override
                    public void run() {
                        setVisible(false);
                    }
                })
        );
    }

}
