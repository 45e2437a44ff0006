/*
 * Uses the same card layout as GroupUserInfo, but the amount shown is the diamond total beside a
 * diamond icon, formatted by Util.convertMoneyToString rather than the short formatter.
 * initElements builds the card once from GameData. updateLabelDiamond rewrites the amount and
 * pulses it, and updateLabelUsername reapplies the seven-character cut to the current name.
 */
package com.game.classes.commongroups;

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

public class GroupUserInfo2 extends Group {

    public Image imgBgUserInfo;
    public float WIDTH = 350, HEIGHT = 160;
    public Image imgUser;
    public Image imgCoin;
    public Group groupDiamond;
    public Label labelDiamond;
    public Label lblUsername;

    public GroupUserInfo2() {
        initElements();
    }

    public void initElements() {
        imgBgUserInfo = GUI.createImage(Assets.common.findRegion("barUser"), WIDTH, HEIGHT);
        // Top-left anchoring at the origin makes the card extend downward, hence the negative y of
        // every child below.
        imgBgUserInfo.setPosition(0, 0, Align.topLeft);
        addActor(imgBgUserInfo);

        imgUser = GUI.createImage(Assets.avatar.findRegion(GameData.getInstance().userItemsData.avatarEquipped), 100, 100);
        imgUser.setOrigin(Align.center);
        imgUser.setPosition(+60, -HEIGHT / 2, Align.center);
        addActor(imgUser);

        // imgCoin holds the diamond region here, sized 40 by 42.
        imgCoin = GUI.createImage(Assets.common.findRegion("diamond"), 40, 42);
        imgCoin.setOrigin(Align.center);
        imgCoin.setPosition(120, -110, Align.left);
        addActor(imgCoin);

        lblUsername = GUI.createLabel(Assets.font, GameData.getInstance().userData.name, .5f);
        lblUsername.setAlignment(Align.left);
        lblUsername.setPosition(120, -50, Align.left);
        addActor(lblUsername);
        // Replaces the full name passed to createLabel with the shortened one before the card is
        // first drawn.
        updateLabelUsername();

        // Wrapping the label in its own group lets updateLabelDiamond scale the amount alone,
        // growing from the group's bottom-left corner.
        groupDiamond = new Group();

        labelDiamond = GUI.createLabel(Assets.font, Util.convertMoneyToString(GameData.getInstance().userData.diamonds), Config.COLOR_YELLOW, .55f);
        labelDiamond.setPosition(0, 0, Align.left);
        labelDiamond.setAlignment(Align.left);
        groupDiamond.addActor(labelDiamond);

        groupDiamond.setPosition(+175, -110, Align.left);
        addActor(groupDiamond);
    }

    public void updateLabelDiamond() {
        labelDiamond.setText(Util.convertMoneyToString(GameData.getInstance().userData.diamonds));
        // Pulses to 1.2 and back to 1 over 0.2 s; each call adds its own sequence, so rapid
        // updates run side by side.
        groupDiamond.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, .1f),
                Actions.scaleTo(1, 1, .1f)
        ));
    }

    public void updateLabelUsername() {
        String userName = GameData.getInstance().userData.name;

        // Keeps at most seven characters, e.g. "Christopher" becomes "Christo".
        if (userName.length() > 7) userName = userName.substring(0, 7);

        lblUsername.setText(userName);
    }
}
