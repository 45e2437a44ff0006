/*
 * A dialog for choosing the game time limit: unlimited or one of three remotely configured
 * durations. initData builds parallel arrays of values and display strings. initContent adds one
 * touchable checkbox row per option to the inherited container. updateCheckBox marks each row
 * whose value equals the saved limit. Touching a checkbox saves that value and refreshes every
 * row.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;

public class GroupTimeSetting extends GroupDialog{
    public int[] timeValues;
    public String[] timeStrings;
    public Image imgCheckbox[];

    public GroupTimeSetting() {
        initData();
        initContent();
        updateCheckBox();
    }

    public void initData(){
        // Index 0 holds -1, paired with the "unlimited" string at the same index in timeStrings,
        // so the two arrays must stay in the same order.
        timeValues = new int[] {
                -1, GameData.getInstance().remoteConfigData.GAME_LIMITED_TIME,
                GameData.getInstance().remoteConfigData.GAME_LIMITED_TIME_2,
                GameData.getInstance().remoteConfigData.GAME_LIMITED_TIME_3,
        };

        timeStrings = new String[]{
                Util.getTextLocale("unlimited"),
                Util.convertSecondsToMinuteAndSecond(timeValues[1]),
                Util.convertSecondsToMinuteAndSecond(timeValues[2]),
                Util.convertSecondsToMinuteAndSecond(timeValues[3])
        };

        imgCheckbox = new Image[timeValues.length];
    }

    public void initContent(){

        labelTitle.setText(Util.getTextLocale("timeSettingTitle"));

        for(int i = 0; i < timeStrings.length; i++){

            Group checkboxGroup = new Group();
            // Rows step 75 units downward from y = 150, so indexes 0 to 3 land at 150, 75, 0 and
            // -75.
            checkboxGroup.setPosition(0, (2 - i) * 75, Align.center);
            container.addActor(checkboxGroup);

            Image checkbox = GUI.createImage(Assets.common.findRegion("uncheck"), 50, 50);
            checkbox.setPosition(-145,0,Align.center);
            checkboxGroup.addActor(checkbox);
            Label label = GUI.createLabel(Assets.font, timeStrings[i], 0.6f);
            label.setPosition(-75, 0, Align.left);
            label.setAlignment(Align.left);
            checkboxGroup.addActor(label);

            imgCheckbox[i] = checkbox;

            // The loop index is copied into an effectively final local so that each handler
            // captures its own row's value.
            int index = i;
            // Only the checkbox image takes touches; the label beside it does not.
            Events.touch(imgCheckbox[i], new RunnableAction() {
                @Override
                public void run() {
                    GameData.getInstance().settingsData.updateGameLimitedTime(timeValues[index]);
                    updateCheckBox();
                }
            });
        }
    }

    public void updateCheckBox(){
        for(int i = 0; i < timeValues.length; i ++){
            // If two configured durations are equal, both rows show checked; if the saved limit
            // matches none of them, every row shows unchecked.
            if (timeValues[i] == GameData.getInstance().settingsData.gameLimitedTime){
                imgCheckbox[i].setDrawable(new TextureRegionDrawable(Assets.common.findRegion("check")));
            }
            else {
                imgCheckbox[i].setDrawable(new TextureRegionDrawable(Assets.common.findRegion("uncheck")));
            }
        }
    }

}
