/*
 * Builds a full-screen lucky-wheel panel as a scene2d Group: stacked layers hold a dimmed
 * backdrop, a rotating wheel with one money tag per prize, a spin button and a cooldown countdown,
 * with a reward dialog on top. The constructor needs its order: initLayers creates the groups,
 * initElements fills them, and initData then reads the saved spin time and remote prize lists.
 * startSpinner records the spin time, then turns the wheel by a random number of degrees. When the
 * turn ends it either pays the prize at once or opens a dialog offering the prize or double via a
 * rewarded video. lastSpinTime and waitTimeToGetSpin are shared by initData, act and
 * checkCanStartSpin to decide whether the button is enabled.
 */
package core.sdk.luckyspinner;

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
import com.game.data.LuckySpinnerData;
import com.game.data.LuckySpinnerRemoteData;
import com.game.data.UserData;
import com.game.screens.HomeScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;
import core.sdk.luckyspinner.events.IEventGroupLuckySpinner;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;
import static com.game.Config.BTN_ICON_SIZE;
import static com.game.Config.BTN_SIZE;
import static com.game.Config.HEIGHT;
import static com.game.Config.WIDTH;

public class GroupLuckySpinner extends Group {
    Group groupBack;
    Group groupSpinner;
    Group groupContent;
    Group groupFront;
    Group container;
    Group groupX2Lucky;
    Group btnViewVideo;
    Group btnFree;

    Image imgCircle;
    Image btnSpin;
    Image btnSpinDisabled;
    Image imgSign;
    Image dialog;
    Image imgBgTitle;
    Image btnIconVideo;

    Label labelTitle;
    Label labelMessage;
    Label labelMoney;
    Label lblWaitTimeCountDown;

    public ActorBackgroundOpacity backgroundOpacity;

    /**
     * Wheel angle modulo 360 summed over all spins. groupSpinner's rotation is never reset, so
     * each result must include earlier turns.
     */
    Integer totalRotationAmount = 0;

    /**
     * Default prize table, used when no saved spinner data exists; index i pairs a colour name
     * with the amount in listItemMoney at the same index.
     */
    public  ArrayList<String> listItemName = new ArrayList<String>(Arrays.asList("red", "pink", "blue", "cyan", "red", "pink", "blue", "cyan"));
    public ArrayList<Integer> listItemMoney = new ArrayList<Integer>(Arrays.asList(1000,3000,50000,10000,5000,100000,500,2000));

    /**
     * Cooldown between spins in milliseconds; 60*1000 is one minute.
     */
    public long waitTimeToGetSpin = 60*1000;
    public long lastSpinTime=0;
    public long spinCounter = 0;
    /**
     * Nominal dialog width and height, used only to place the x2 dialog's title and buttons.
     */
    public Vector2 SIZE = new Vector2(580, 460);

    IEventGroupLuckySpinner events;

    public GroupLuckySpinner(IEventGroupLuckySpinner events) {
        this.events = events;
        init();
    }

    public void init() {
        initLayers();
        initElements();
        initData();
        setVisible(false);
    }

    /**
     * Must run after initElements, because it adds tags to groupSpinner and writes
     * lblWaitTimeCountDown.
     */
    public void initData(){
        LuckySpinnerData luckySpinnerData = GameData.getInstance().luckySpinnerData;
        LuckySpinnerRemoteData luckySpinnerRemoteData = GameData.getInstance().luckySpinnerRemoteData;
        if (luckySpinnerData != null) {
            lastSpinTime = luckySpinnerData.lastSpinTime;
            spinCounter = luckySpinnerData.spinCounter;
            // Remote values are read only when saved local data exists; otherwise the field
            // defaults stay.
            waitTimeToGetSpin = luckySpinnerRemoteData.waitTimeToGetSpin;
            // These replace the default wheel lists, before the money tags are built from them.
            listItemMoney = luckySpinnerRemoteData.listItemMoney;
            listItemName = luckySpinnerRemoteData.listItemName;
        }
        // One tag per prize amount, added after the circle and buttons so the tags draw above
        // them.
        for(int i = 0; i<listItemMoney.size();i++) {
            final GroupMoneyTag groupMoneyTag = new GroupMoneyTag(getSelectedItemMoney(i), i);
            groupSpinner.addActor(groupMoneyTag);
        }
        long currentTimeInMillis = System.currentTimeMillis();
        // Example: a spin at 10,000 ms with a 60,000 ms wait keeps the button disabled until the
        // clock passes 70,000.
        if (currentTimeInMillis> lastSpinTime+waitTimeToGetSpin) {
            lblWaitTimeCountDown.setText("");
            hideCountDown();
            enableSpin();
        } else {
            long timeRemain = lastSpinTime + waitTimeToGetSpin- currentTimeInMillis;
            // Integer division drops the partial second, so 45,500 ms left shows as 45 seconds.
            timeRemain /= 1000;
            String textTime = Util.convertSecondsToMinuteAndSecond(timeRemain);
            disableSpin();
            showCountDown();
            lblWaitTimeCountDown.setText(textTime);
        }
    }

    /**
     * Called before the wheel starts turning, so the cooldown runs during the animation and act
     * keeps the button disabled until it ends.
     */
    public void initDataWhenSpinStart() {
        spinCounter++;
        lastSpinTime = System.currentTimeMillis();
        GameData.getInstance().luckySpinnerData.updateSpin(spinCounter, lastSpinTime);
    }

    public void initDataWhenSpinEnd(){

    }

    public boolean checkCanStartSpin() {
        long currentTimeInMillis = System.currentTimeMillis();
        // A zero time means no spin has been recorded, so a spin is allowed whatever the clock
        // says.
        if (lastSpinTime == 0) return true;
        return currentTimeInMillis - lastSpinTime >= waitTimeToGetSpin;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        long currentTimeInMillis = System.currentTimeMillis();
        if (currentTimeInMillis>lastSpinTime+waitTimeToGetSpin) {
            lblWaitTimeCountDown.setText("");
            hideCountDown();
            enableSpin();
        } else {
            long timeRemain = lastSpinTime + waitTimeToGetSpin - currentTimeInMillis;
            timeRemain /= 1000;
            String textTime = Util.convertSecondsToMinuteAndSecond(timeRemain);
            disableSpin();
            lblWaitTimeCountDown.setText(textTime);
        }
    }

    /**
     * Children draw in the order added, so container, which holds the x2 dialog, is drawn above
     * every other layer.
     */
    public void initLayers() {
        setPosition(0, 0, Align.center);
        groupBack = new Group();
        groupContent = new Group();
        groupFront = new Group();
        container = new Group();
        groupContent.setPosition(0, 0,Align.center);
        groupFront.setPosition(0,0,Align.center);
        container.setPosition(0,0,Align.center);
        addActor(groupBack);
        addActor(groupContent);
        addActor(groupFront);
        addActor(container);
    }

    public void initElements(){
        // Offset by half the screen so the dark overlay covers the whole screen around the group's
        // centred origin.
        ActorBackgroundOpacity frontOverlay = new ActorBackgroundOpacity(-WIDTH/2,-HEIGHT/2,WIDTH,HEIGHT,new Color(0,0,0,0.9f));
        groupBack.addActor(frontOverlay);

        groupSpinner = new Group();
        groupSpinner.setPosition(0,0,Align.center);
        groupContent.addActor(groupSpinner);

        Image imgDailyGiftTitle = GUI.createImage(Assets.dailyGift.findRegion("title"), 620f, 90f);
        imgDailyGiftTitle.setPosition(0, HEIGHT / 3f, Align.center);
        groupContent.addActor(imgDailyGiftTitle);

        Label lblDailyGiftTitle = GUI.createLabel(Assets.font, Util.locale.get("spinerTitle"), .5f);
        lblDailyGiftTitle.setPosition(0, HEIGHT / 3f + 10f, Align.center);
        groupContent.addActor(lblDailyGiftTitle);

        GroupBtnBack groupBtnClose = new GroupBtnBack();
        groupBtnClose.setPosition(WIDTH / 2f - 55f, HEIGHT / 2f - 60f, Align.center);
        groupContent.addActor(groupBtnClose);
        // Closing only fades the panel; a spin that is already running still finishes and pays
        // out.
        Events.touch(groupBtnClose, new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });

        imgCircle = GUI.createImage(AssetsLuckySpinner.spinnerAtlas.findRegion("circle"));
        imgCircle.setSize(600, 600);
        imgCircle.setPosition(0,0,Align.center);
        groupSpinner.addActor(imgCircle);

        btnSpin = GUI.createImage(AssetsLuckySpinner.spinnerAtlas.findRegion("btnSpin"));
        btnSpin.setSize(150,150);
        btnSpin.setPosition(0,0,Align.center);
        Tweens.shake(btnSpin);
        groupSpinner.addActor(btnSpin);

        // Same texture as btnSpin, stacked at the same spot. Only btnSpin gets a touch handler, so
        // showing this copy instead makes the button untouchable.
        btnSpinDisabled =  GUI.createImage(AssetsLuckySpinner.spinnerAtlas.findRegion("btnSpin"));
        btnSpinDisabled.setSize(150,150);
        btnSpinDisabled.setPosition(0,0,Align.center);
        groupSpinner.addActor(btnSpinDisabled);

        lblWaitTimeCountDown = GUI.createLabel(Assets.font,"");
        lblWaitTimeCountDown.setAlignment(Align.center);
        lblWaitTimeCountDown.setFontScale(0.5f);
        // Added after both buttons, so the countdown text draws on top of them.
        lblWaitTimeCountDown.setPosition(0,0,Align.center);
        groupSpinner.addActor(lblWaitTimeCountDown);

        // Starting state only; initData sets the real state from the saved spin time straight
        // after.
        enableSpin();

        Events.touch(btnSpin, new RunnableAction() {
            @Override
            public void run() {
                startSpinner();
            }
        });

        imgSign = GUI.createImage(AssetsLuckySpinner.spinnerAtlas.findRegion("sign"));
        imgSign.setPosition(0, 285f, Align.center);
        groupContent.addActor(imgSign);
    }

    public void disableSpin() {
        btnSpinDisabled.setVisible(true);
        btnSpin.setVisible(false);
    }

    public void showCountDown() {
        disableSpin();
        // Dark grey tint marks the button as waiting while the countdown shows.
        btnSpinDisabled.setColor(new Color(0x555555FF));
        lblWaitTimeCountDown.setVisible(true);
    }

    public void hideCountDown() {
        // Opaque white restores the normal tint.
        btnSpinDisabled.setColor(Color.WHITE);
        lblWaitTimeCountDown.setVisible(false);
    }
    public void enableSpin() {
        btnSpinDisabled.setVisible(false);
        hideCountDown();
        btnSpin.setVisible(true);
    }

    public void startSpinner(){
        // Between twelve and fifteen full turns, so the wheel always spins many times before
        // stopping.
        final Integer rotationAmount =  Util.getRandomNumberInRange(360*12, 360*15);
        initDataWhenSpinStart();
        // Hides the countdown label during the spin; act keeps updating its text, and
        // showCountDown makes it visible again after the payout.
        hideCountDown();
        Events.playSound(AssetsLuckySpinner.spinRotationSound);
        // The payout waits for the eight-second rotation and a half-second pause, so the prize is
        // worked out from the final resting angle.
        groupSpinner.addAction(sequence(Actions.rotateBy(rotationAmount, 8, Interpolation.fastSlow), Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // When GUI.checkRewardAvailable() returns true, the double-or-claim dialog
                        // opens; otherwise the prize is paid directly.
                        if (GUI.checkRewardAvailable()) {
                            initDialogX2LuckySpiner(rotationAmount);
                        } else {
                            getRewardWithoutX2(rotationAmount);
                        }
                    }
                })));
        disableSpin();
    }

    public void getRewardWithoutX2(int rotationAmount){
        Events.playSound(Assets.winSound);
        // calculateRotation changes totalRotationAmount, so each spin must call it exactly once;
        // this path and the dialog path each do.
        int money = calculateRotation(rotationAmount);
        GameData.getInstance().userData.changeWallet(money);
        initDataWhenSpinEnd();
        HomeScreen.getInstance().showGroupClaimRewardEvent(money);
        showCountDown();
    }

    public void initDialogX2LuckySpiner(int rotationAmount){
        // The amount is fixed once when the dialog is built; both buttons pay from this value.
        final int money = calculateRotation(rotationAmount);
        // A new dialog group is made for every spin; hideDialogX2 removes the old one from
        // container.
        groupX2Lucky = new Group();
        groupX2Lucky.setPosition(0, 0, Align.center);
        container.addActor(groupX2Lucky);

        backgroundOpacity = new ActorBackgroundOpacity(-WIDTH/2,-HEIGHT/2,WIDTH,HEIGHT,new Color(0,0,0,0.9f));
        groupX2Lucky.addActor(backgroundOpacity);

        imgBgTitle = GUI.createImage(Assets.common.findRegion("titleScreenSmall"));
        imgBgTitle.setPosition(0, SIZE.y / 2f + BTN_ICON_SIZE.y / 2f + 10, Align.center);
        groupX2Lucky.addActor(imgBgTitle);

        labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("X2DailyGiftTitle"), Config.COLOR_YELLOW, 0.65f);
        labelTitle.setPosition(0, SIZE.y / 2f + BTN_ICON_SIZE.y / 2f + 10, Align.center);
        groupX2Lucky.addActor(labelTitle);

        labelMessage = GUI.createLabel(Assets.font, Util.locale.get("x2DailyGiftMessage"), Color.WHITE, 0.8f);
        labelMessage.setPosition(0, 75, Align.center);
        labelMessage.setAlignment(Align.center);
        groupX2Lucky.addActor(labelMessage);

        labelMoney = GUI.createLabel(Assets.font, String.format("+%s", Util.convertMoneyToString(money)), Color.YELLOW, 0.8f);
        labelMoney.setPosition(0, -50, Align.center);
        groupX2Lucky.addActor(labelMoney);

        btnFree = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("shopClaim"), BTN_SIZE.x, BTN_SIZE.y, Assets.font, 0.45f);
        btnFree.setPosition(-140, -SIZE.y / 2f - BTN_SIZE.y / 2f - 10, Align.center);
        groupX2Lucky.addActor(btnFree);

        btnViewVideo = GUI.createButton(Assets.common.findRegion("btnBlue"), String.format("%s x%s", Util.locale.get("viewVideo"), 2), BTN_SIZE.x, BTN_SIZE.y, Assets.font, 0.35f);
        btnViewVideo.setPosition(140, -SIZE.y / 2f - BTN_SIZE.y / 2f - 10, Align.center);
        groupX2Lucky.addActor(btnViewVideo);

        btnIconVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        btnIconVideo.setPosition(230, -SIZE.y / 2f - BTN_SIZE.y / 2f + 30, Align.center);
        groupX2Lucky.addActor(btnIconVideo);

        // Pays the base amount, then closes both the spinner panel and the dialog.
        Events.touch(btnFree, new RunnableAction() {
            @Override
            public void run() {
                Events.playSound(Assets.winSound);
                GameData.getInstance().userData.changeWallet(money);
                initDataWhenSpinEnd();
                HomeScreen.getInstance().showGroupClaimRewardEvent(money);
                showCountDown();
                hide();
                hideDialogX2();
            }
        });
        Events.touch(btnViewVideo, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // The first callback runs after a completed video and pays double; the second
                    // reports a failed ad.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            Events.playSound(Assets.winSound);
                            GameData.getInstance().userData.changeWallet(2*money);
                            initDataWhenSpinEnd();
                            HomeScreen.getInstance().showGroupClaimRewardEvent(2*money);
                            showCountDown();
                            hide();
                            hideDialogX2();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            events.onGroupLuckySpinnerAlert(Util.locale.get("adFailMessage"));

                        }
                    });
                } catch (Exception e) {
                    events.onGroupLuckySpinnerAlert(Util.locale.get("adCanNotLoadMessage"));
                }

            }
        });
    }

    public int calculateRotation(int rotationAmount) {
        // Example: an angle of 0 plus a 4,500-degree spin gives 4500 % 360 = 180; 180 / 22.5 = 8,
        // which getSelectedItemId maps to id 4, worth 5000 in the default table.
        totalRotationAmount = (totalRotationAmount + rotationAmount) % 360;
        return getSelectedItemMoney(getSelectedItemId(totalRotationAmount/22.5f));
    }

    /**
     * The input counts 22.5-degree half-sectors from 0 up to below 16. Each id spans two of them,
     * and id 0 wraps around zero, covering below 1 and 15 and above.
     */
    public Integer getSelectedItemId(float rotation) {
        Integer selectedItem = 0;
        if ((rotation >= 0 && rotation< 1) || (rotation >= 15)) return selectedItem;
        if ((rotation >= 1 && rotation< 3)) return 1;
        if ((rotation >= 3 && rotation< 5)) return 2;
        if ((rotation >= 5 && rotation< 7)) return 3;
        if ((rotation >= 7 && rotation< 9)) return 4;
        if ((rotation >= 9 && rotation< 11)) return 5;
        if ((rotation >= 11 && rotation< 13)) return 6;
        if ((rotation >= 13 && rotation< 15)) return 7;
        return selectedItem;
    }

    public Integer getSelectedItemMoney(Integer id) {
        // The bound is checked against listItemName's size; an id at or past it falls back to
        // prize 0.
        Integer selectedItem = id<listItemName.size() ? id:0;
        return listItemMoney.get(selectedItem);
    }

    public String getSelectedItemName(Integer id) {
        Integer selectedItem = id<listItemName.size() ? id:0;
        return listItemName.get(selectedItem);
    }
    public void show() {
        // Alpha is set to zero before becoming visible, so the panel fades in without a one-frame
        // flash at full opacity.
        addAction(sequence(alpha(0),visible(true),alpha(1, 0.3f)));
    }

    public void hide() {
        // Visibility is turned off only after the 0.3-second fade, so the panel stops drawing and
        // taking touches once it is fully transparent.
        addAction(sequence(alpha(0, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }

    public void hideDialogX2() {
        // Both fades run at the same time. The second sequence then hides the group and removes it
        // from container, so a new dialog group is needed for the next spin.
        groupX2Lucky.addAction(alpha(0, 0.3f, Interpolation.sine));
        groupX2Lucky.addAction(sequence(alpha(0, 0.3f), Actions.run(new Runnable() {
          @Override
          public void run() {
              groupX2Lucky.setVisible(false);
          }
        }), Actions.removeActor()));
    }
}
