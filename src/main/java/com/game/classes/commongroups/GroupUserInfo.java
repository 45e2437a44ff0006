/*
 * Shows a compact player card: a barUser background, the equipped avatar, the name cut to seven
 * characters, and the coin total beside a coin icon. initElements builds everything once from
 * GameData. updateLabelWallet and updateLabelUsername later rewrite the text from current data,
 * and only the wallet update is animated.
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

public class GroupUserInfo extends Group {
    public Image imgBgUserInfo;
    public float WIDTH = 350, HEIGHT = 160;
    public Image imgUser;
    public Image imgCoin;
    public Group groupWallet;
    public Label lblWallet;
    public Label lblUsername;

    public GroupUserInfo() {
        initElements();
    }

    public void initElements(){
        // The background hangs with its top-left corner on the group's origin, so every child
        // below uses negative y; the avatar at -HEIGHT/2 = -80 sits on the card's vertical middle.
        imgBgUserInfo = GUI.createImage(Assets.common.findRegion("barUser"), WIDTH, HEIGHT);
        imgBgUserInfo.setPosition(0,0,Align.topLeft);
        addActor(imgBgUserInfo);

        imgUser = GUI.createImage(Assets.avatar.findRegion(GameData.getInstance().userItemsData.avatarEquipped), 100, 100);
        imgUser.setOrigin(Align.center);
        imgUser.setPosition(+60, -HEIGHT/2, Align.center);
        addActor(imgUser);

        imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 40, 40);
        imgCoin.setOrigin(Align.center);
        imgCoin.setPosition(120, -110, Align.left);
        addActor(imgCoin);

        lblUsername = GUI.createLabel(Assets.font, GameData.getInstance().userData.name, .5f);
        lblUsername.setAlignment(Align.left);
        lblUsername.setPosition(120, -50, Align.left);
        addActor(lblUsername);
        // The label is created with the full name and immediately given the shortened form, so it
        // never shows more than seven characters.
        updateLabelUsername();

        // The amount sits in its own group so the pulse in updateLabelWallet scales only the
        // number; that group's origin stays at its bottom-left, so it grows up and to the right.
        groupWallet = new Group();

        lblWallet = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.wallet), Config.COLOR_YELLOW ,.55f);
        lblWallet.setPosition(0, 0, Align.left);
        lblWallet.setAlignment(Align.left);
        groupWallet.addActor(lblWallet);

        groupWallet.setPosition(+175, -110, Align.left);
        addActor(groupWallet);
    }

    public void updateLabelWallet() {
        lblWallet.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.wallet));
        groupWallet.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, .1f),
                Actions.scaleTo(1, 1, .1f)
        ));
    }

    public void updateLabelUsername() {
        String userName = GameData.getInstance().userData.name;

        // e.g. "Alexander" becomes "Alexand"; names of seven or fewer characters are kept whole.
        if (userName.length() > 7) userName = userName.substring(0, 7);

        lblUsername.setText(userName);
    }
}
