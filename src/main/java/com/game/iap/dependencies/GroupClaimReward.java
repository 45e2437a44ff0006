/*
 * Full-screen popup that shows one or more rewards and runs a callback when it closes. Every
 * constructor funnels into the list constructor, which stores the lists, callback and waiting
 * flag, builds the actors in initContent and then starts show. In waiting mode a claim button
 * calls hide; otherwise show schedules hide after 1.5s. hide shrinks the rewards away, runs the
 * callback and removes the popup from its parent.
 */
package com.game.iap.dependencies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.Events;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.assets.IAPAssets;

import core.classes.ActorBackgroundOpacity;
import core.classes.ActorParticleEffect;
import core.classes.GUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.game.Config.CENTER;
import static com.game.iap.services.IAPConfig.BTN_PURCHASE_SIZE;
import static com.game.iap.services.IAPConfig.I18N_CLAIM_REWARD_TITLE;
import static com.game.iap.services.IAPConfig.I18N_LABEL_BTN_CLAIM;
import static core.classes.Util.getTextLocale;

public class GroupClaimReward extends Group {
    Group container;
    Group groupRewards;
    Image sunshine;
    Group btnClaim;
    Label  labelMessage;
    ActorBackgroundOpacity backgroundOpacity;
    ActorParticleEffect    effect;

    List<String> LIST_OF_REWARD_TYPE;
    List<Double> LIST_OF_REWARD_VALUE;
    /**
     * Read by initContent to decide whether the claim button joins the container, so it must be
     * set before initContent runs.
     */
    Boolean      isWaitingClaim;

    /**
     * Run by hide once the rewards have scaled out, just before the popup removes itself.
     */
    Runnable callbackOnHide;

    public GroupClaimReward(String typeReward, Double valueReward) {

        this(typeReward, valueReward, new Runnable() {
            @Override
            public void run() {

                // by default, _claimRewardPopUp wil be empty
            }
        }, true);
    }

    public GroupClaimReward(String typeReward, Double valueReward, Runnable _claimRewardPopUp) {

        this(typeReward, valueReward, _claimRewardPopUp, true);
    }

    public GroupClaimReward(String typeReward, Double valueReward, Runnable _claimRewardPopUp, Boolean isWaiting) {

        // Wraps the single reward in one-element lists so it follows the same path as the list
        // constructors.
        this(new ArrayList<>(Arrays.asList(typeReward)), new ArrayList<>(Arrays.asList(valueReward)), _claimRewardPopUp, isWaiting);
    }

    public GroupClaimReward(List<String> typeRewards, List<Double> valueRewards) {

        // Two lists with no callback get a no-op callback and waiting mode, through the
        // three-argument constructor.
        this(typeRewards, valueRewards, new Runnable() {
            @Override
            public void run() {

                // by default, _claimRewardPopUp wil be empty
            }
        });
    }

    public GroupClaimReward(List<String> typeRewards, List<Double> valueRewards, Runnable _claimRewardPopUp) {

        this(typeRewards, valueRewards, _claimRewardPopUp, true);
    }

    public GroupClaimReward(List<String> typeRewards, List<Double> valueRewards, Runnable _claimRewardPopUp, Boolean isWaiting) {

        LIST_OF_REWARD_TYPE = typeRewards;
        LIST_OF_REWARD_VALUE = valueRewards;
        this.callbackOnHide = _claimRewardPopUp;
        this.isWaitingClaim = isWaiting;
        // Must follow the assignments above, since initContent reads isWaitingClaim and
        // initGroupRewards reads both lists.
        initContent();

        show(isWaiting);
    }

    void initContent() {

        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(.0f, .0f, .0f, 0.8f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(backgroundOpacity);

        container = new Group();
        container.setPosition(CENTER.x, CENTER.y, Align.center);
        addActor(container);

        labelMessage = GUI.createLabel(IAPAssets.font, getTextLocale(I18N_CLAIM_REWARD_TITLE), IAPConfig.FONT_SCALE_LARGE);
        labelMessage.setPosition(0, 300, Align.center);
        // Kept hidden here; zoomAndShakeIn in show sets its scale to 0 before making it visible,
        // so it never appears at full size.
        labelMessage.setVisible(false);
        container.addActor(labelMessage);

        groupRewards = new Group();
        groupRewards.setVisible(false);
        container.addActor(groupRewards);
        sunshine = GUI.createImage(IAPAssets.sunshine, 275, 275);
        sunshine.setColor(255, 255, 255, 1);
        groupRewards.addActor(sunshine);
        initGroupRewards();

        IAPAssets.showClaimRewardEffect(container, 0, 0);

        btnClaim = GUI.createButton(
            IAPAssets.atlas.findRegion("btnGreen"), getTextLocale(I18N_LABEL_BTN_CLAIM), BTN_PURCHASE_SIZE.x, BTN_PURCHASE_SIZE.y,
            IAPAssets.font, IAPConfig.FONT_SCALE_NORMAL
        );
        btnClaim.setPosition(0, -300, Align.center);
        // Without waiting, the button is never added to the container, so the timed hide in show
        // closes the popup; the button still receives its actions and touch handler.
        if (isWaitingClaim) {
            container.addActor(btnClaim);
        }
        btnClaim.setVisible(false);
        Events.touch(btnClaim, new RunnableAction() {
            public void run() {

                hide();
            }
        });
    }

    void initGroupRewards() {

        float diff = 125;
        for (int i = 0; i < LIST_OF_REWARD_TYPE.size(); i++) {
            BRewardItem item = new BRewardItem(LIST_OF_REWARD_TYPE.get(i), LIST_OF_REWARD_VALUE.get(i));
            // Centres the row on x = 0 with 125px spacing. For 3 rewards, i = 0, 1, 2 give -125, 0
            // and 125; for 2 rewards, -62.5 and 62.5. The value list must be at least as long as
            // the type list, or get throws.
            item.setPosition((i - LIST_OF_REWARD_TYPE.size() / 2f + 0.5f) * diff, 0, Align.center);
            groupRewards.addActor(item);
        }
    }

    void show(boolean isWaiting) {

        Events.playSound(IAPAssets.openRewardSound);
        backgroundOpacity.addAction(alpha(1, 0.1f));
        // Spins the sunshine at 50 degrees per second for as long as the popup lives.
        sunshine.addAction(forever(Actions.rotateBy(5, 0.1f)));
        groupRewards.addAction(BActions.zoomAndShakeIn());
        labelMessage.addAction(BActions.zoomAndShakeIn(0.2f));
        btnClaim.addAction(BActions.zoomAndShakeIn(0.2f));

        // Without waiting, hide runs by itself 1.5s after show starts.
        if (!isWaiting) {
            addAction(sequence(
                delay(1.5f),
                run(new Runnable() {
                    public void run() {

                        hide();
                    }
                })
            ));
        }
    }

    void show() {

        show(true);
    }

    void hide() {

        // The button and label go at once, so the claim button cannot be tapped again while the
        // rewards animate out.
        btnClaim.remove();
        labelMessage.remove();
        backgroundOpacity.addAction(alpha(0, 0.3f));
        // The rewards swell to 1.5 and then shrink to 0 over 0.3s, matching the background fade.
        // Only after that does the callback run and the whole popup leave its parent.
        groupRewards.addAction(sequence(
            scaleTo(1.5f, 1.5f, 0.2f),
            scaleTo(0, 0, 0.1f),
            run(callbackOnHide),
            run(new Runnable() {
                public void run() {

                    remove();
                }
            })
        ));
    }
}
