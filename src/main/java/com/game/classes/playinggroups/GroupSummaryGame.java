/*
 * Builds the full-screen end-of-game summary for the main player: a win or loss banner and
 * particle effect, the coin change, a leaderboard, a user panel and a row of navigation buttons.
 * The constructor reads the main player's win flag and wallet change from Handler before init,
 * because the builders read those two fields. A rewarded-ad button grants an extra coin amount. On
 * success it credits GameData, plays a claim animation on the screen's front layer that refreshes
 * the user panel, and removes itself. One second after construction, a win triggers the screen's
 * rating-suggestion event.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.classes.Handler;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.classes.commongroups.GroupUser;
import com.game.data.GameData;
import com.game.iap.dependencies.BActions;
import com.game.screens.PlayingScreen;

import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;
import core.sdk.leaderboard.ui.groups.GroupLeaderboardAround;
import core.sdk.platform.PlatformProxy;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.game.Config.BTN_SIZE;
import static com.game.Config.CENTER;
import static com.game.Config.HEIGHT;
import static com.game.Config.WIDTH;
import static core.classes.GUI.createButton;
import static core.classes.GUI.createImage;
import static core.classes.GUI.createLabel;
import static core.classes.Util.convertMoneyToShortString;

public class GroupSummaryGame extends Group {

    public Image background;
    public Group container;
    public Image dialog;
    public Group groupTitle;
    public Group groupSticker;
    public Group groupUserWallet;
    public Group groupButtons;

    public GroupLeaderboardAround groupLeaderboardAround;
    public GroupUser groupUser;

    public Label labelWallet;

    public PlayingScreen screen;

    public boolean isMainPlayerWin;

    /**
     * Coin change from the finished game; after a loss, the ad offer is half its absolute value.
     */
    public Double walletChange;

    public GroupSummaryGame(PlayingScreen screen) {
        this.screen = screen;

        // Must run before init, which reads both fields to choose the banner, effects and amounts.
        isMainPlayerWin = Handler.players[PlayingData.mainPlayerIndex].isWin;
        walletChange = Handler.players[PlayingData.mainPlayerIndex].walletChange;
        init();
    }

    @SuppressWarnings("Duplicates")
    public void init() {
        background = createImage(Assets.bg1, WIDTH, HEIGHT);
        background.setPosition(CENTER.x, CENTER.y, Align.center);
        addActor(background);

        container = new Group();
        // The container sits 25 above CENTER; all the child offsets below are relative to it.
        container.setPosition(CENTER.x, CENTER.y + 25, Align.center);
        addActor(container);

        dialog = createImage(Assets.dialog, 600, 800);
        dialog.setPosition(0, 0, Align.center);
        container.addActor(dialog);

        initGroupUser();

        groupLeaderboardAround = new GroupLeaderboardAround();
        // y = -500 is below the 800-tall dialog, whose bottom edge is at -400.
        groupLeaderboardAround.setPosition(0, -500, Align.center);
        container.addActor(groupLeaderboardAround);

        initContent();
    }

    public void initGroupUser() {
        groupUser = new GroupUser();
        // The container's +25 cancels the -25 here, so on screen the panel's center is SIZE.y/2
        // below CENTER.y + HEIGHT/2, and its x is SIZE.x right of CENTER.x - WIDTH/2.
        groupUser.setPosition(-WIDTH/2f + GroupUser.SIZE.x, HEIGHT/2f - GroupUser.SIZE.y/2 - 25, Align.center);
        container.addActor(groupUser);
    }

    public void initContent() {
        initGroupTitle();
        initGroupSticker();
        initGroupUserWallet();
        initGroupButtons();

        // The one-second delay lets the summary appear first; the rating prompt is requested only
        // on a win.
        addAction(
                sequence(
                        delay(1),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                if (isMainPlayerWin)
                                    screen.fireShowGroupSuggestRatingEvent();
                            }
                        })
                )
        );

    }

    public void initGroupTitle() {
        groupTitle = new Group();
        // With the 800-tall dialog this gives y = 370, near the dialog's top edge.
        groupTitle.setPosition(0, dialog.getHeight()/2f - 30, Align.center);
        container.addActor(groupTitle);

        Image image = createImage(Assets.common.findRegion(isMainPlayerWin ? "victoryBanner" : "defeatBanner"));
        groupTitle.addActor(image);

        Label label = createLabel(Assets.font, Util.getTextLocale(isMainPlayerWin ? "victory" : "defeat"), 0.7f);
        label.setPosition(0, 10, Align.center);
        groupTitle.addActor(label);
    }

    public void initGroupSticker() {
        groupSticker = new Group();
        // Vertical slots scale with the dialog height: 800/6 ≈ 133 for the sticker, 800/10 = 80
        // below center for the wallet, and 800/2.7 ≈ 296 below center for the buttons.
        groupSticker.setPosition(0, dialog.getHeight()/6f, Align.center);
        container.addActor(groupSticker);

        if (isMainPlayerWin) {
            // A win and a loss each play their own sound and effect; setDelayStop stops the
            // victory effect after 2.9 and the defeat effect after 1.9.
            Events.playSound(Assets.openRewardSound);

            ActorParticleEffect effectSunshine = new ActorParticleEffect(Assets.sunshineEffect, true);
            groupSticker.addActor(effectSunshine);

            ActorParticleEffect effectVictory = new ActorParticleEffect(Assets.victoryEffect, false);
            groupSticker.addActor(effectVictory);
            effectVictory.setDelayStop(2.9f);
        }
        else {
            Events.playSound(Assets.lose2Sound);

            ActorParticleEffect effectDefeat = new ActorParticleEffect(Assets.defeatEffect, false);
            groupSticker.addActor(effectDefeat);
            effectDefeat.setDelayStop(1.9f);
        }
    }

    public void initGroupUserWallet() {
        groupUserWallet = new Group();
        groupUserWallet.setPosition(0, -dialog.getHeight()/10f, Align.center);
        container.addActor(groupUserWallet);

        // Shows the raw walletChange in short money form; after a loss this value may be negative.
        Label label = createLabel(Assets.font, convertMoneyToShortString(walletChange), 0.7f);
        groupUserWallet.addActor(label);

        Image image = createImage(Assets.common.findRegion("coin"), 50, 50);
        image.setPosition(100, 0, Align.center);
        groupUserWallet.addActor(image);

        // The wallet and the buttons both fade in from BActions.BOTTOM, with 1f here and 1.25f for
        // the buttons, so the two rows are staggered.
        Tweens.fadeIn(groupUserWallet, BActions.BOTTOM, 1f);
    }

    public void initGroupButtons() {
        groupButtons = new Group();
        groupButtons.setPosition(0, -dialog.getHeight()/2.7f, Align.center);
        container.addActor(groupButtons);

        // On a win the offer equals the game's winnings, so 1500 gives +1500; on a loss it is half
        // the loss, so -4000 gives +2000. The variable is assigned once in each branch, which
        // makes it effectively final so the ad callback can read it.
        double walletForAds;
        if (isMainPlayerWin) {
            walletForAds = walletChange;
        } else {
            walletForAds = Math.abs(walletChange/2);
        }
        Group btnAds = createButton(Assets.common.findRegion("btnRed"), String.format("+%s", convertMoneyToShortString(walletForAds)), BTN_SIZE.x, BTN_SIZE.y, Assets.font, 0.5f);
        btnAds.setPosition(0, 120, Align.center);
        groupButtons.addActor(btnAds);

        Image imageVideo = createImage(Assets.common.findRegion("btnVideo"), 45, 45);
        imageVideo.setPosition(BTN_SIZE.x/2f, BTN_SIZE.y/4f, Align.center);
        btnAds.addActor(imageVideo);

        //update videoAdsGroup
        GUI.updateGroupAdsRewardStatus(btnAds);
        GUI.updateGroupAdsRewardStatus(imageVideo);

        Events.touch(btnAds, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // The first Runnable runs after a completed rewarded view and the second on ad
                    // failure; an exception thrown while requesting the ad shows a separate
                    // "cannot load" alert.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            PlatformProxy.getInstance().analyticsController.trackCustomEvent("viewed_x2_sumary");
                            // Credits the wallet before starting the claim animation, whose end
                            // callback refreshes groupUser from the stored data.
                            GameData.getInstance().userData.changeWallet(walletForAds);
                            showGroupClaimRewardEvent(walletForAds);
                            // Removing the button stops a second claim from the same summary.
                            GroupSummaryGame.this.groupButtons.removeActor(btnAds);

                            // Records on the screen that a rewarded ad was watched from this
                            // summary.
                            screen.isViewRewardAds = true;
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            screen.alert(Util.locale.get("adFailMessage"));
                        }
                    });
                } catch (Exception e) {
                    screen.alert(Util.locale.get("adCanNotLoadMessage"));
                }

            }
        });

        Image imageHome = createImage(Assets.common.findRegion("btnHome"));
        // Four icon buttons sit 120 apart at x = -180, -60, 60 and 180, below the ad button at y =
        // 120.
        imageHome.setPosition(-180, 0, Align.center);
        groupButtons.addActor(imageHome);

        Events.touch(imageHome, new RunnableAction() {
            @Override
            public void run() {
                screen.fireQuitGameEvent();
            }
        });

        Image imageShop = createImage(Assets.common.findRegion("btnShop"));
        imageShop.setPosition(-60, 0, Align.center);
        groupButtons.addActor(imageShop);

        Events.touch(imageShop, new RunnableAction() {
            @Override
            public void run() {
                screen.fireShowShopEvent();
            }
        });

        Image imageSelectMode = createImage(Assets.common.findRegion("btnSelectMode"));
        imageSelectMode.setPosition(60, 0, Align.center);
        groupButtons.addActor(imageSelectMode);

        Events.touch(imageSelectMode, new RunnableAction() {
            @Override
            public void run() {
                screen.fireSelectModeEvent();
            }
        });

        Image imageNextGame = createImage(Assets.common.findRegion("btnNextGame"));
        imageNextGame.setPosition(180, 0, Align.center);
        groupButtons.addActor(imageNextGame);

        Events.touch(imageNextGame, new RunnableAction() {
            @Override
            public void run() {
                // The event name carries the current gamePlayed count and is logged before the
                // screen starts the next game.
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("start_game_" + GameData.getInstance().userData.gamePlayed);
                screen.fireContinuePlayEvent();
            }
        });

        Tweens.fadeIn(groupButtons, BActions.BOTTOM, 1.25f);
    }


    public void showGroupClaimRewardEvent(double reward) {
        // Start point of the coin animation near the user panel at the top left: x =
        // GroupUser.SIZE.x - 120 and y = HEIGHT - GroupUser.SIZE.y/2 + 20.
        Vector2 position = new Vector2(GroupUser.SIZE.x - 120, HEIGHT - GroupUser.SIZE.y/2 + 20);
        GroupClaimReward groupRewardInGame = new GroupClaimReward(reward, position, new RunnableAction() {
            @Override
            public void run() {
                Events.playSound(Assets.coinStopChangeSound);

                groupUser.updateUserWallet();
            }
        });

        // Added to the screen's front layer rather than to this group, so it draws above the
        // summary.
        screen.frontLayer.addActor(groupRewardInGame);
    }
}
