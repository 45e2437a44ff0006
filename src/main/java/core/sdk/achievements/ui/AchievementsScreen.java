/*
 * Builds the achievements screen on its stage: a background, the user panel, a back button, a
 * title with its label, and the achievements group, all placed around the screen center. The
 * constructor runs init, which registers the static instance before building the elements, so
 * AchievementsService can refresh the diamond display while the screen exists. initData does
 * nothing.
 */
package core.sdk.achievements.ui;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.Skip10;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.classes.commongroups.GroupUser;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.achievements.ui.groups.GroupAchievements;
import core.sdk.achievements.ui.groups.GroupAchievementsItem;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.screens.BaseGdxScreen;

public class AchievementsScreen extends BaseGdxScreen {
    GroupBtnBack btnBack;
    GroupUser groupUser;
    GroupAchievements groupAchievements;
    /**
     * Holds the most recently initialized screen. Nothing here resets it to null, and the service
     * checks it for null before using it.
     */
    static AchievementsScreen instance;

    public AchievementsScreen() {
        init();
    }

    public static AchievementsScreen getInstance() {
        return instance;
    }

    @Override
    public void init() {
        instance = this;
        initElements();
        initData();
    }

    @Override
    public void initElements() {
        Image imageBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // The image is ten pixels larger than the screen and centered, so it overlaps each edge by
        // five.
        imageBackground.setSize(Config.WIDTH+10,Config.HEIGHT+10);
        imageBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imageBackground);

        groupUser = new GroupUser();
        groupUser.setPosition(GroupUser.SIZE.x, Config.HEIGHT-GroupUser.SIZE.y/2f, Align.center);
        stage.addActor(groupUser);

        // back
        btnBack = new GroupBtnBack();
        btnBack.setPosition(Config.WIDTH-50, Config.HEIGHT-Config.BTN_ICON_SIZE.y/2f-20,Align.center);
        stage.addActor(btnBack);
        // Touching the back button leaves for the home screen through Skip10.
        Events.touch(btnBack, new RunnableAction() {
            @Override
            public void run() {
                Skip10.getInstance().goHomeScreen();
            }
        });

        Image title = GUI.createImage(Assets.dailyGift.findRegion("title"),620,90);
        // Positioned in multiples of an item's height so the title sits above the group. The
        // label, at 3.6 heights, lands slightly above the title image's center at 3.5.
        title.setPosition(Config.CENTER.x, Config.CENTER.y + GroupAchievementsItem.height*3.5f, Align.center);
        stage.addActor(title);
        Label labelGift = GUI.createLabel(LeaderboardConfig.FONT_TEXT,Util.getTextLocale("achievement"), 0.5f);
        labelGift.setColor(Config.COLOR_WHITE);
        labelGift.setPosition(Config.CENTER.x, Config.CENTER.y +  GroupAchievementsItem.height*3.6f,Align.center);
        stage.addActor(labelGift);

        groupAchievements = new GroupAchievements();
        groupAchievements.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(groupAchievements);
    }

    /**
     * Called after diamonds are paid; groupUser exists only once initElements has run.
     */
    public void updateDiamonds() {
        groupUser.updateUserDiamond();
    }

    @Override
    public void initData() {

    }
}
