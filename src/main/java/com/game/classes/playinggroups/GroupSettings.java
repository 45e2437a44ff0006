/*
 * Builds a pause-menu overlay: a dimmed full-screen backdrop plus a container of bar buttons for
 * background music, sound effects, play speed, quitting and resuming. The constructor runs init,
 * which builds the backdrop, then the content, then the touch listeners, and leaves the group
 * hidden. show slides the container down to the center and fades it in; hide reverses that and
 * turns visibility off only once the slide ends. Each sound setting uses a pair of on/off buttons
 * at the same spot, and only one of the pair is attached at a time; the turn-on and turn-off
 * methods swap them, update the GameData settings and send an analytics event.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.data.GameData;
import com.game.screens.PlayingScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import static com.badlogic.gdx.math.Interpolation.fastSlow;
import static com.badlogic.gdx.math.Interpolation.sine;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.game.Config.CENTER;
import static core.classes.GUI.createButton;
import static core.classes.GUI.createLabel;

public class GroupSettings extends Group {
    /**
     * Full-screen black layer at 0.8 alpha drawn behind the menu; show and hide fade it together
     * with container.
     */
    public ActorBackgroundOpacity backgroundOpacity;
    /**
     * Holds every button; it is parked 300 units above center while hidden so that show and hide
     * can slide it.
     */
    public Group container;

    public Group btnQuit;
    public Group btnSpeed;
    public Group btnContinue;

    /**
     * Each on/off pair shares one position. Only the button matching the stored setting is a child
     * of container; the other is kept in its field so the toggle methods can reattach it.
     */
    public Group btnSoundOn;
    public Group btnSoundOff;
    public Group btnEffectOn;
    public Group btnEffectOff;

    public PlayingScreen screen;

    public GroupSettings(PlayingScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.8f));
        backgroundOpacity.setPosition(CENTER.x, CENTER.y, Align.center);
        addActor(backgroundOpacity);

        container = new Group();
        // Starts 300 above center, the same spot hide moves back to, so every show slides in from
        // the same place.
        container.setPosition(CENTER.x, CENTER.y + 300, Align.center);
        addActor(container);

        initContent();
        // Listeners come after initContent because they are attached to the button fields that
        // initContent assigns.
        initListeners();

        // Stays hidden until show is called.
        setVisible(false);
    }

    public void initContent() {
        // The "on"/"off" label sits 150 to the right of the button's center, beside the button's
        // own text. All buttons are 500 by 90 and spaced 110 apart vertically, at y = 275, 165,
        // 55, -55 and -165.
        btnSoundOn = createButton(Assets.common.findRegion("barPink"), Util.locale.get("background"), 500, 90, Assets.font, 0.5f);
        Label labelSoundOn = createLabel(Assets.font, Util.locale.get("on"), 0.5f);
        labelSoundOn.setPosition(150, 0, Align.center);

        btnSoundOn.addActor(labelSoundOn);
        btnSoundOn.setPosition(0, 275, Align.center);
        // Both variants are built, but only the one matching the stored background-sound flag is
        // attached.
        if (GameData.getInstance().settingsData.isBackgroundSoundOn)
            container.addActor(btnSoundOn);

        btnSoundOff = createButton(Assets.common.findRegion("barPink"), Util.locale.get("background"), 500, 90, Assets.font, 0.5f);
        Label labelSoundOff = createLabel(Assets.font, Util.locale.get("off"), 0.5f);
        labelSoundOff.setPosition(150, 0, Align.center);

        btnSoundOff.addActor(labelSoundOff);
        btnSoundOff.setPosition(0, 275, Align.center);
        if (!GameData.getInstance().settingsData.isBackgroundSoundOn)
            container.addActor(btnSoundOff);

        btnEffectOn = createButton(Assets.common.findRegion("barPink"), Util.locale.get("effect"), 500, 90, Assets.font, 0.5f);
        Label labelEffectOn = createLabel(Assets.font, Util.locale.get("on"), 0.5f);
        labelEffectOn.setPosition(150, 0, Align.center);

        btnEffectOn.addActor(labelEffectOn);
        btnEffectOn.setPosition(0, 165, Align.center);
        if (GameData.getInstance().settingsData.isEffectSoundOn)
            container.addActor(btnEffectOn);

        btnEffectOff = createButton(Assets.common.findRegion("barPink"), Util.locale.get("effect"), 500, 90, Assets.font, 0.5f);
        Label labelEffectOff = createLabel(Assets.font, Util.locale.get("off"), 0.5f);
        labelEffectOff.setPosition(150, 0, Align.center);

        btnEffectOff.addActor(labelEffectOff);
        btnEffectOff.setPosition(0, 165, Align.center);
        if (!GameData.getInstance().settingsData.isEffectSoundOn)
            container.addActor(btnEffectOff);

        // The initial text follows the stored fast-mode flag; toggleGamePlaySpeed keeps the text
        // in step after that.
        btnSpeed = createButton(Assets.common.findRegion("barPink"), Util.locale.get(GameData.getInstance().settingsData.isFastMode ? "fastModeTrue" : "fastModeFalse"), 500, 90, Assets.font, 0.5f);
        btnSpeed.setPosition(0, 55, Align.center);
        container.addActor(btnSpeed);

        btnQuit = createButton(Assets.common.findRegion("barPink"), Util.locale.get("back"), 500, 90, Assets.font, 0.5f);
        btnQuit.setPosition(0, -55, Align.center);
        container.addActor(btnQuit);

        btnContinue = createButton(Assets.common.findRegion("barGreen"), Util.locale.get("continuePlay"), 500, 90, Assets.font, 0.5f);
        btnContinue.setPosition(0, -165, Align.center);
        container.addActor(btnContinue);
    }

    public void initListeners() {
        Events.touch(btnQuit, new RunnableAction() {
            @Override
            public void run() {
                // Hides first, so the overlay slides out while the screen handles the quit
                // confirmation.
                hide();
                screen.fireConfirmQuitEvent();
            }
        });

        Events.touch(btnContinue, new RunnableAction() {
            @Override
            public void run() {
                // Unlike the quit path, this one clears PlayingData.isPause before hiding.
                PlayingData.isPause = false;
                hide();
            }
        });

        Events.touch(btnSpeed, new RunnableAction() {
            @Override
            public void run() {
                toggleGamePlaySpeed();
            }
        });

        // Tapping the visible "on" button turns the setting off and the "off" button turns it on,
        // because the visible button shows the current state.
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
     * Stops the music, stores the new flag and logs the event, then swaps the pair: the "on"
     * button is removed and the "off" button is added at the same position.
     */
    public void turnOffBackgroundSound() {
        Assets.backgroundSound.stop();
        GameData.getInstance().settingsData.turnOffBackgroundSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_background_off");

        btnSoundOn.remove();
        container.addActor(btnSoundOff);
    }

    public void turnOnBackgroundSound() {
        Assets.backgroundSound.play();
        GameData.getInstance().settingsData.turnOnBackgroundSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_background_on");

        btnSoundOff.remove();
        container.addActor(btnSoundOn);
    }

    /**
     * The effect toggles only change the stored flag and the buttons; unlike the background
     * toggles, they stop or play no sound here.
     */
    public void turnOffEffectSound() {
        GameData.getInstance().settingsData.turnOffEffectSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_effect_off");
        btnEffectOn.remove();
        container.addActor(btnEffectOff);
    }

    public void turnOnEffectSound() {
        GameData.getInstance().settingsData.turnOnEffectSound();
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("sound_effect_on");

        btnEffectOff.remove();
        container.addActor(btnEffectOn);
    }

    /**
     * Flips the stored fast-mode flag and rewrites the button text. Child index 1 of btnSpeed is
     * cast to Label, so this depends on createButton putting its text label second; any other
     * layout makes the cast fail.
     */
    public void toggleGamePlaySpeed() {
        if (GameData.getInstance().settingsData.isFastMode) {
            GameData.getInstance().settingsData.turnOffFastMode();
            ((Label) (btnSpeed.getChild(1))).setText(Util.locale.get("fastModeFalse"));
        } else {
            GameData.getInstance().settingsData.turnOnFastMode();
            ((Label) (btnSpeed.getChild(1))).setText(Util.locale.get("fastModeTrue"));
        }
    }

    /**
     * Every animation here lasts 0.3 seconds: both layers fade to full alpha while container moves
     * from its parked spot to CENTER.
     */
    public void show() {
        setVisible(true);
        backgroundOpacity.addAction(alpha(1, 0.3f, sine));
        container.addAction(alpha(1, 0.3f, sine));
        container.addAction(moveToAligned(CENTER.x, CENTER.y, Align.center, 0.3f, fastSlow));
    }

    public void hide() {
        backgroundOpacity.addAction(alpha(0, 0.3f, sine));
        container.addAction(alpha(0, 0.3f, sine));
        // setVisible(false) is chained after the move so the group stays drawn until the slide and
        // fade finish; hiding at once would cut the animation off.
        container.addAction(sequence(moveToAligned(CENTER.x, CENTER.y + 300, Align.center, 0.3f, fastSlow), new RunnableAction() {
            @Override
            public void run() {
                setVisible(false);
            }
        }));
    }
}
