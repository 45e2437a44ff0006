/*
 * Builds and runs the daily login reward popup on the home screen: seven day cells, a claim button
 * and an optional doubling panel. The constructor reads reward amounts and the login streak from
 * GameData, builds the hidden layout, then wires the touch listeners. show() and hide() slide and
 * fade the container. A claim either credits the current day's reward at once or, when
 * GUI.checkRewardAvailable() returns true, opens a second panel offering the base amount or a
 * rewarded ad that multiplies it. Every claim path indexes the reward lists with loginStreak - 1,
 * so the streak must lie in 1..7.
 */
package com.game.classes.homegroups.dailygift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.data.GameData;
import com.game.screens.HomeScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupDailyGift extends Group {

    public HomeScreen screen;
    public ActorBackgroundOpacity backgroundOpacity;
    public GroupBtnBack btnClose;

    public Group container, labelLoginStreak;
    public Image dialog;

    public List<GroupDay> listDays;
    public Label lblTitle;
    public Image imgTitle;
    /**
     * Base amount of today's reward, set by initX2DailyGift; the rewarded-ad path multiplies it in
     * place.
     */
    public Integer money;
    public Group groupContent;
    public Group btnClaim,btnFree,btnViewVideo;
    /**
     * Parallel lists indexed by day - 1: REWARD holds amounts, REWARD_TYPE picks coins or diamonds
     * and IMG_REWARD_REGION the atlas region. They must stay the same length, since initDailyGift
     * loops over REWARD.size().
     */
    public List<Integer>REWARD;
    public List<String>REWARD_TYPE;
    public List<String>IMG_REWARD_REGION;
    /**
     * Dialog width and height; the title, streak label and button positions are offsets from its
     * half-height.
     */
    public Vector2 SIZE = new Vector2(660, 860);
    /**
     * Copied once in initData, so the claim handlers use the streak the popup was built with.
     */
    public int loginStreak;
    public Label  labelTitleX2, labelMessageX2,labelMoneyX2;
    public Image imgBgTitleX2;

    public GroupDailyGift(HomeScreen screen){
        this.screen = screen;
        this.initData();
        this.init();
    }

    public void initData(){
        // Amounts come from remote config in day order; days 3 and 7 are paid in diamonds
        // according to REWARD_TYPE below.
        REWARD = new ArrayList<>(Arrays.asList(
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_1,
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_2,
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_3,
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_4,
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_5,
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_6,
                GameData.getInstance().remoteConfigData.DAILY_REWARD_DAY_7
        ));

        REWARD_TYPE = new ArrayList<>(Arrays.asList(
                "COIN",
                "COIN",
                "DIAMOND",
                "COIN",
                "COIN",
                "COIN",
                "DIAMOND"
        ));

        IMG_REWARD_REGION = new ArrayList<>(Arrays.asList(
                "day1",
                "day2",
                "day3",
                "day4",
                "day5",
                "day6",
                "day7"
        ));

        loginStreak = GameData.getInstance().dailyRewardData.loginStreak;
    }

    public void init(){
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0f, 0f, 0f, 0.8f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(backgroundOpacity);

        container = new Group();
        // Starts 300 units above center so show() can slide it down into place and hide() can
        // slide it back to the same spot.
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 300, Align.center);
        addActor(container);

        dialog = GUI.createImage(Assets.dialog, SIZE.x, SIZE.y);
        dialog.setPosition(0, 0, Align.center);
        container.addActor(dialog);

        this.initContent();
        this.initListeners();

        // Built hidden; show() makes it visible.
        setVisible(false);
    }

    public void initContent(){

        imgTitle = GUI.createImage(Assets.dailyGift.findRegion("title"), 600, 90);
        imgTitle.setPosition(0,(SIZE.y/2)-30, Align.center);
        container.addActor(imgTitle);

        lblTitle = GUI.createLabel(Assets.font,Util.getTextLocale("dailyGift"),Config.COLOR_WHITE, 0.5f);
        lblTitle.setPosition(0, (SIZE.y/2) - 20, Align.center);
        container.addActor(lblTitle);

        btnClose = new GroupBtnBack();
        btnClose.setPosition(Config.WIDTH/2 - 50,Config.CENTER.y - 60,Align.topRight);
        // Close is offered only once today's reward has been claimed, and the claim button only
        // before that; the handlers flip these as claims happen.
        btnClose.setVisible(GameData.getInstance().dailyRewardData.isClaimRewardToday);
        container.addActor(btnClose);

        this.initDailyGift();

        labelLoginStreak = GUI.createGroupLabel(
                Assets.font,
                String.format("%s: %s", Util.locale.get("loginStreak"), GameData.getInstance().dailyRewardData.loginStreak),
                0.45f);
        labelLoginStreak.setPosition(0, -(SIZE.y /2) + 75, Align.center);
        container.addActor(labelLoginStreak);

        btnClaim = GUI.createButton(
                Assets.common.findRegion("btnRed"),
                Util.getTextLocale("shopClaim"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // The button's center is half its height below the dialog's bottom edge, so its top edge
        // meets that edge.
        btnClaim.setPosition(0, -(SIZE.y/2) - (Config.BTN_SIZE.y/2), Align.center);
        btnClaim.setVisible(!GameData.getInstance().dailyRewardData.isClaimRewardToday);
        container.addActor(btnClaim);

    }

    public void initDailyGift(){
        listDays = new ArrayList<>();
        for (int i = 0; i < REWARD.size(); i++) {
            // Worked position: i = 4 gives x = (1 - 1) * 200 = 0 and y = (1 - 1) * 200 = 0, the
            // middle cell; i = 6 is forced to x = 0 and gets y = (1 - 2) * 200 = -200.
            int day = i+1;
            GroupDay groupDay =  new GroupDay(IMG_REWARD_REGION.get(i), REWARD.get(i), day);
            // three days per row, the last day centered on its own row
            groupDay.setPosition(i == REWARD.size()-1 ? 0 : (i%3-1)*200, (1-(i/3))*200, Align.center);
            container.addActor(groupDay);
            listDays.add(groupDay);
        }
    }

    public void initListeners(){
        Events.touch(btnClose,new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });

        Events.touch(btnClaim,new RunnableAction() {
            @Override
            public void run() {
                // When this is true the player gets the doubling panel instead of an immediate
                // claim; the claim button is removed on both paths so it cannot fire twice.
                boolean status =  GUI.checkRewardAvailable();
                if(status){
                    btnClaim.remove();
                    initX2DailyGift();
                    return;
                }

                // loginStreak - 1 turns the 1-based day into a list index, e.g. streak 3 reads
                // REWARD.get(2), a diamond reward.
                Integer money = REWARD.get(loginStreak-1);
                GameData.getInstance().dailyRewardData.claimReward();
                // A type other than COIN or DIAMOND would credit nothing; all seven entries are
                // one of the two.
                if (REWARD_TYPE.get(loginStreak-1).equals("COIN")){
                    GameData.getInstance().userData.changeWallet(money);
                }else if(REWARD_TYPE.get(loginStreak-1).equals("DIAMOND")){
                    GameData.getInstance().userData.changeDiamonds(money);
                }
                btnClose.setVisible(true);
                // Greys out today's cell and adds its check mark to match the claimed state.
                listDays.get(loginStreak-1).setDisable();
                btnClaim.remove();
                // Unlike the doubling panel's handlers, this path leaves the popup open and relies
                // on the now-visible close button.
                screen.showGroupClaimRewardEvent(money);
            }
        });
    }

    public void initX2DailyGift(){
        // Drops any earlier panel so that repeated opens don't stack.
        if(groupContent != null) groupContent.remove();
        money = REWARD.get(loginStreak-1);

        groupContent = new Group();
        groupContent.setPosition(0, 0, Align.center);
        container.addActor(groupContent);


        // Reassigns the backgroundOpacity field, so later show() and hide() calls fade this
        // overlay. It is offset by half the screen because groupContent sits at the container's
        // center.
        backgroundOpacity = new ActorBackgroundOpacity(-Config.WIDTH/2,-Config.HEIGHT/2, Config.WIDTH, Config.HEIGHT, new Color(0f, 0f, 0f, 0.9f));
        groupContent.addActor(backgroundOpacity);

        imgBgTitleX2 = GUI.createImage(Assets.common.findRegion("titleScreenSmall"));

        // The title art and label share one position so the text sits on the banner.
        imgBgTitleX2.setPosition(0, (SIZE.y/2) + (Config.BTN_ICON_SIZE.y/2) - 70, Align.center);
        groupContent.addActor(imgBgTitleX2);

        labelTitleX2 = GUI.createLabel(
                Assets.font,
                Util.getTextLocale("X2DailyGiftTitle"), Config.COLOR_YELLOW, 0.65f);
        labelTitleX2.setPosition(0, (SIZE.y/2) + (Config.BTN_ICON_SIZE.y/2) - 70, Align.center);
        groupContent.addActor(labelTitleX2);

        labelMessageX2 = GUI.createLabel(
                Assets.font,
                Util.locale.get("x2DailyGiftMessage"), Color.WHITE, 0.8f);
        labelMessageX2.setPosition(0, 75, Align.center);
        labelMessageX2.setAlignment(Align.center);
        groupContent.addActor(labelMessageX2);

        labelMoneyX2 = GUI.createLabel(
                Assets.font,
                String.format("+%s",Util.convertMoneyToString(money)), Color.YELLOW, 0.8f);
        labelMoneyX2.setPosition(0, -50, Align.center);
        groupContent.addActor(labelMoneyX2);

        btnFree = GUI.createButton(
                Assets.common.findRegion("btnGreen"),
                Util.locale.get("shopClaim"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // The two choices sit 140 units to either side of center, 20 units higher than the main
        // claim button's row.
        btnFree.setPosition(-140, -(SIZE.y/2) - (Config.BTN_SIZE.y/2) + 20, Align.center);
        groupContent.addActor(btnFree);

        btnViewVideo = GUI.createButton(
                Assets.common.findRegion("btnBlue"),
                String.format("%s x%s", Util.locale.get("viewVideo"), Config.X2_DAILY_GIFT),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.35f);
        btnViewVideo.setPosition(140, -(SIZE.y/2) - (Config.BTN_SIZE.y/2) + 20, Align.center);
        groupContent.addActor(btnViewVideo);

        Image imgVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        // Places the video icon over the right end of the video button.
        imgVideo.setPosition(230, -(SIZE.y/2) - (Config.BTN_SIZE.y/2) + 60, Align.center);
        groupContent.addActor(imgVideo);

        // Hidden so the player must pick one option; each handler shows it again.
        btnClose.setVisible(false);

        Events.touch(btnFree, new RunnableAction() {
            @Override
            public void run() {
                // Pays the unmultiplied amount.
                Integer money = GroupDailyGift.this.money;
                GameData.getInstance().dailyRewardData.claimReward();
                if (REWARD_TYPE.get(loginStreak-1).equals("COIN")){
                    GameData.getInstance().userData.changeWallet(money);
                }else if(REWARD_TYPE.get(loginStreak-1).equals("DIAMOND")){
                    GameData.getInstance().userData.changeDiamonds(money);
                }
                btnClose.setVisible(true);
                listDays.get(loginStreak-1).setDisable();
                btnFree.remove();
                screen.showGroupClaimRewardEvent(money);
                // hide() slides the whole popup away and hideDialogX2() fades the panel, so a
                // reopened popup no longer shows it.
                hide();
                hideDialogX2();
            }
        });

        Events.touch(btnViewVideo, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // The first callback runs after a completed ad and the second when the ad
                    // fails. An exception from the call itself shows a different alert and grants
                    // nothing.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            Integer multiplier = Config.X2_DAILY_GIFT;
                            // Multiplies the stored field in place, e.g. a base of 500 with a
                            // multiplier of 2 credits 1000 and passes 1000 to the reward event.
                            money *= multiplier;

                            GameData.getInstance().dailyRewardData.claimReward();
                            if (REWARD_TYPE.get(loginStreak-1).equals("COIN")){
                                GameData.getInstance().userData.changeWallet(money);
                            }else if(REWARD_TYPE.get(loginStreak-1).equals("DIAMOND")){
                                GameData.getInstance().userData.changeDiamonds(money);
                            }
                            btnClose.setVisible(true);
                            listDays.get(loginStreak-1).setDisable();
                            btnViewVideo.remove();
                            screen.showGroupClaimRewardEvent(money);
                            hide();
                            hideDialogX2();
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
    }

    public void show(){
        setVisible(true);
        // Fades to full opacity while the container slides from 300 units above down to center
        // over the same 0.3 seconds.
        backgroundOpacity.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        container.addAction(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y, Align.center, 0.3f, Interpolation.fastSlow));
    }

    public void hide(){
        backgroundOpacity.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        // Visibility is switched off only after the slide finishes, so the fade and movement stay
        // on screen until then.
        container.addAction(Actions.sequence(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 300, Align.center, 0.3f, Interpolation.fastSlow), new RunnableAction() {
            @Override
            public void run() {
                    setVisible(false);
            }
        }));
    }

    public void hideDialogX2(){
        groupContent.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        // This second fade only sets the timing; groupContent is made invisible once it ends.
        groupContent.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                groupContent.setVisible(false);
            }
        })));
    }
}
