/*
 * Builds the end-of-tutorial screen: a full-screen background, a dialog container, and then a
 * title banner, a particle "sticker", a congratulation text and one button, all stacked inside the
 * dialog. The constructor builds everything at once. init creates the background and dialog before
 * initContent, because every content group places itself from dialog.getHeight(). Which button
 * appears depends on settingsData.isCompleteTutorial: when it is set, the button calls
 * screen.fireGoHomeScreenEvent; otherwise it calls screen.fireGoPlayingScreenEvent. The reward
 * sound and the particle effects start during construction, not when the group is later shown.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.data.GameData;
import com.game.iap.dependencies.BActions;
import com.game.screens.TutorialScreen;

import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;

public class GroupCompleteTutorial extends Group {
    public TutorialScreen screen;
    public Group container,
            groupTitle,
            groupSticker,
            groupCongrat;

    public Group groupButtons;

    public Group btnGoHome;
    public Group btnGoPlaying;

    public Image dialog;
    public Image background;

    /**
     * The screen is kept so the button callbacks can fire its navigation events.
     */
    public GroupCompleteTutorial(final TutorialScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        // bg
        background = GUI.createImage(Assets.bg1, Config.WIDTH, Config.HEIGHT);
        background.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(background);

        container = new Group();
        // The container sits 25 units above screen center. Its children use container-local
        // coordinates, where (0,0) is the dialog's center.
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 25, Align.center);
        addActor(container);

        // dialog
        dialog = GUI.createImage(Assets.dialog, 600, 800);
        dialog.setPosition(0,0, Align.center);
        container.addActor(dialog);

        // initContent must run after dialog is assigned, since each group reads its height.
        initContent();
    }

    public void initContent() {
        initGroupTitle();
        initGroupSticker();
        initGroupCongrat();
        initGroupButtons();
    }

    public void initGroupTitle() {
        groupTitle = new Group();
        // With the 800-high dialog, the title sits at y = 400 - 30 = 370, near the dialog's top
        // edge.
        groupTitle.setPosition(0, dialog.getHeight()/2 - 30, Align.center);
        container.addActor(groupTitle);

        Image imgBanner = GUI.createImage(Assets.common.findRegion("victoryBanner"));
        groupTitle.addActor(imgBanner);

        Label labelVictory = GUI.createLabel(Assets.font, Util.getTextLocale("victory"), 0.7f);
        labelVictory.setPosition(0, 10, Align.center);
        groupTitle.addActor(labelVictory);
    }

    public void initGroupSticker() {
        groupSticker = new Group();
        // 800 / 6 ≈ 133 puts the particle sticker above the dialog's middle.
        groupSticker.setPosition(0, dialog.getHeight()/6, Align.center);
        container.addActor(groupSticker);
        // The sound plays as soon as the group is constructed, whether or not it is on stage yet.
        Events.playSound(Assets.openRewardSound);

        ActorParticleEffect sunshine = new ActorParticleEffect(Assets.sunshineEffect,true);
        groupSticker.addActor(sunshine);

        ActorParticleEffect victory = new ActorParticleEffect(Assets.victoryEffect,false);
        groupSticker.addActor(victory);
        // Only the victory effect gets a 2.9 s delayed stop; the sunshine effect is built with the
        // other flag value and gets no stop call.
        victory.setDelayStop(2.9f);
    }

    public void initGroupCongrat() {
        groupCongrat = new Group();
        // For an 800-high dialog this is -266.7 + 120 ≈ -146.7, i.e. 120 units above the button
        // row.
        groupCongrat.setPosition(0, -dialog.getHeight()/3 + 120, Align.center);
        container.addActor(groupCongrat);

        Label labelCongratulations = GUI.createLabel(Assets.font, Util.getTextLocale("tutorialStep10"), 0.5f);
        groupCongrat.addActor(labelCongratulations);

        Tweens.zoomIn(groupCongrat, 0.25f);
    }

    public void initGroupButtons() {
        groupButtons = new Group();
        groupButtons.setPosition(0, -dialog.getHeight()/3, Align.center);
        container.addActor(groupButtons);

        // The flag is read once, at construction; a later change has no effect until the group is
        // rebuilt.
        if (GameData.getInstance().settingsData.isCompleteTutorial) {
            btnGoHome = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("quitToHome"), Config.BTN_SIZE.x * 1.2f, Config.BTN_SIZE.y, Assets.font, 0.35f);
            groupButtons.addActor(btnGoHome);

            Events.touch(btnGoHome, new RunnableAction() {
                @Override
                public void run() {
                    screen.fireGoHomeScreenEvent();
                }
            });
        } else {
            btnGoPlaying = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("enjoyGame"), Config.BTN_SIZE.x * 1.2f, Config.BTN_SIZE.y, Assets.font, 0.35f);
            groupButtons.addActor(btnGoPlaying);

            Events.touch(btnGoPlaying, new RunnableAction() {
                @Override
                public void run() {
                    screen.fireGoPlayingScreenEvent();
                }
            });
        }

        // Buttons rise from below after a 0.5 s delay, so they appear after the title and
        // sticker.
        Tweens.fadeIn(groupButtons, BActions.BOTTOM, 0.5f);
    }

}
