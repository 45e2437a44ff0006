/*
 * Draws one day cell of the daily gift grid: a box, the reward image, a day label above and the
 * amount below. Its state comes from comparing day with the stored login streak. Earlier days, and
 * today once claimed, are greyed with a check mark; today, while unclaimed, gets a pulsing glow
 * behind it; later days stay plain. GroupDailyGift calls setDisable() on today's cell after a
 * claim.
 */
package com.game.classes.homegroups.dailygift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;

public class GroupDay extends Group {
    public Integer day;
    public Image imgReward, imgBox;
    public Label labelDay, labelReward;
    /**
     * Copied from dailyRewardData at construction; streak is the 1-based current day.
     */
    public Integer streak, maxStreak;
    public Group groupEffects;

    public GroupDay(String imgReward, Integer rewardMoney, Integer day){
        this.day = day;
        this.streak = GameData.getInstance().dailyRewardData.loginStreak;
        this.maxStreak = GameData.getInstance().dailyRewardData.claimedReward.length;

        // The current day gets the highlighted box art even before its state is decided below.
        imgBox = GUI.createImage(Assets.dailyGift.findRegion((day == streak)?"currentDayBox":"box") );
        imgBox.setPosition(0, 0, Align.center);
        addActor(imgBox);

        this.imgReward = GUI.createImage(Assets.dailyGift.findRegion(imgReward));
        this.imgReward.setScale(0.9f);
        this.imgReward.setPosition(0, 0, Align.center);
        addActor(this.imgReward);

        // Labels sit a third of the box height above and below center, plus 5 units of gap.
        Vector2 labelPos = new Vector2(0, imgBox.getHeight()/3 + 5);

        this.labelDay = GUI.createLabel(
                Assets.font,
                String.format("%s %s",Util.getTextLocale("day"), day), 0.4f);
        this.labelDay.setAlignment(Align.center);
        this.labelDay.setPosition(labelPos.x, labelPos.y, Align.center);
        addActor(this.labelDay);

        labelPos = new Vector2(0, -imgBox.getHeight()/3 - 5);

        this.labelReward = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(rewardMoney), Config.COLOR_YELLOW, 0.4f);
        this.labelReward.setAlignment(Align.center);
        this.labelReward.setPosition(labelPos.x, labelPos.y, Align.center);
        addActor(this.labelReward);


        // Example with streak 3: days 1 and 2 are disabled, day 3 is disabled if claimed today or
        // glows if not, and days 4 to 7 are left plain.
        if(
                day < streak ||
                        ((day == streak) && (GameData.getInstance().dailyRewardData.isClaimRewardToday))
        ){
                setDisable();
            }else if (
                day == streak && !GameData.getInstance().dailyRewardData.isClaimRewardToday
        ){
                setEffectCurrentDay();
            }
    }

    public void setEffectCurrentDay(){

        groupEffects = new Group();
        groupEffects.setPosition(0, 0, Align.center);
        addActor(groupEffects);

        // Sent behind the box and reward image so the glow shows around them.
        groupEffects.toBack();


        Image img1 = GUI.createImage(Assets.dailyGift.findRegion("currentDayBox"));
        img1.setPosition(0, 0, Align.center);
        groupEffects.addActor(img1);

        Image img2 = GUI.createImage(Assets.dailyGift.findRegion("currentDayBox"));
        img2.setPosition(0, 0, Align.center);
        groupEffects.addActor(img2);

        // Starts at half opacity, then pulses between 0.3 and 0.8 while growing to 1.1 and back,
        // each half-step taking 0.5 seconds.
        img1.addAction(Actions.alpha(0.5f));
        img1.addAction(Actions.parallel(
                Actions.forever(Actions.sequence(
                        Actions.alpha(0.3f, 0.5f),
                        Actions.alpha(0.8f, 0.5f)
                )),
                Actions.forever(Actions.sequence(
                        Actions.scaleTo(1.1f, 1.1f, 0.5f),
                        Actions.scaleTo(1f, 1f, 0.5f)
                ))
            ));

        // A fainter, larger second layer (0.2 to 0.7 alpha, up to 1.2 scale), timed with the
        // first, gives a layered glow.
        img2.addAction(Actions.alpha(0.5f));
        img2.addAction(Actions.parallel(
                Actions.forever(Actions.sequence(
                        Actions.alpha(0.2f, 0.5f),
                        Actions.alpha(0.7f, 0.5f)
                )),
                Actions.forever(Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.5f),
                        Actions.scaleTo(1f, 1f, 0.5f)
                ))
        ));
    }

    public void setDisable(){
        // Removed first so the loop below does not tint the glow, and the glow stops animating.
        if(groupEffects != null){
            groupEffects.remove();
        }

        // Tints every current child with a mid-grey color.
        for(int i = 0; i < getChildren().size; i++){
            getChild(i).setColor(new Color(0x999999ff));
        }

        // Added after the tint loop so the check mark keeps its own colors.
        claimed();
    }

    public void claimed(){
        Image imgClaimed = GUI.createImage(Assets.common.findRegion("checkMark"), 50, 50);
        imgClaimed.setPosition(0,0,Align.center);
        addActor(imgClaimed);
    }
}
