/*
 * Builds the user header: an avatar, a name label and two currency pads for coins and diamonds,
 * all placed around the group's origin. The constructor runs formatUserName first, because the
 * name label is created from the userName field that method sets. The coin and diamond pads are
 * built last, and each reads the current total from GameData. Later, updateUserWallet and
 * updateUserDiamond each rewrite one label and pulse the whole group, while updateInfo rewrites
 * both labels and swaps the avatar frame without a pulse.
 */
package com.game.classes.commongroups;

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

public class GroupUser extends Group {
    public static Vector2 SIZE = new Vector2(350, 160);
    public GroupUserAvatar groupUserAvatar;
    public Image imgUserBox;
    public Label labelUserName, labelCoin, labelDiamond;
    public Group groupDiamond = null, groupCoin = null;
    public Image imgDiamond, imgCoin;

    public String userName;

    public GroupUser() {
        formatUserName();

        groupUserAvatar = new GroupUserAvatar();
        // With SIZE.x of 350, x becomes -Config.WIDTH / 2 + 70, which puts the avatar centre 70
        // units inside the left edge of a screen-wide area centred on the group's origin.
        groupUserAvatar.setPosition(-Config.WIDTH / 2 + SIZE.x / 5, +20, Align.center);
        // GroupUserAvatar starts with SIZE 80, so scaling to 80 leaves its scale at 1.0; any other
        // value would resize avatar and frame together.
        groupUserAvatar.scaleBySize(80f);
        addActor(groupUserAvatar);

        labelUserName = GUI.createLabel(Assets.font, this.userName, Config.COLOR_YELLOW, .5f);
        labelUserName.setPosition(+5, +40, Align.left);
        labelUserName.setAlignment(Align.left);
        addActor(labelUserName);

        initGroupCoin();
        initGroupDiamond();
    }

    //region coin
    public void initGroupCoin() {
        // The pad is centred on (-120, 20), and its parts are placed relative to that centre: the
        // add icon's left edge at -97, the coin icon's left edge at 67, and the amount label
        // centred on the pad.
        groupCoin = new Group();
        groupCoin.setPosition(-120, 20, Align.center);
        addActor(groupCoin);

        Image imgCoinPad = GUI.createImage(Assets.common.findRegion("coinPad"));
        imgCoinPad.setPosition(0, 0, Align.center);

        Image imgAddCoin = GUI.createImage(Assets.common.findRegion("addCoin"));
        imgAddCoin.setPosition(-97, 0, Align.left);

        imgCoin = GUI.createImage(Assets.common.findRegion("coin"));
        imgCoin.setPosition(67, 0, Align.left);

        labelCoin = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.wallet), Config.COLOR_WHITE, .35f);
        labelCoin.setPosition(0, 0, Align.center);
        labelCoin.setAlignment(Align.center);

        groupCoin.addActor(imgCoinPad);
        groupCoin.addActor(imgAddCoin);
        groupCoin.addActor(imgCoin);
        groupCoin.addActor(labelCoin);
    }
    //endregion

    //region diamond
    public void initGroupDiamond() {
        groupDiamond = new Group();
        // Mirrors the coin pad at +120 and reuses the coinPad background, so the two pads differ
        // only in their icons and the number shown.
        groupDiamond.setPosition(+120, 20, Align.center);
        addActor(groupDiamond);

        Image imgDiamondPad = GUI.createImage(Assets.common.findRegion("coinPad"));
        imgDiamondPad.setPosition(0, 0, Align.center);

        Image imgAddDiamond = GUI.createImage(Assets.common.findRegion("addDiamond"));
        imgAddDiamond.setPosition(-97, 0, Align.left);

        imgDiamond = GUI.createImage(Assets.common.findRegion("diamond"));
        imgDiamond.setPosition(+67, 0, Align.left);

        labelDiamond = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.diamonds), Config.COLOR_WHITE, .35f);
        labelDiamond.setPosition(0, 0, Align.center);
        labelDiamond.setAlignment(Align.center);

        groupDiamond.addActor(imgDiamondPad);
        groupDiamond.addActor(imgAddDiamond);
        groupDiamond.addActor(imgDiamond);
        groupDiamond.addActor(labelDiamond);
    }
    //endregion

    public void formatUserName() {
        userName = GameData.getInstance().userData.name;

        // A stored name equal to "You" is first passed to updateName. Both branches then cut the
        // name to at most 6 characters, e.g. "Player123" becomes "Player" while "Bob" stays whole;
        // a null name would throw here.
        if (userName.equals("You")) {
            GameData.getInstance().userData.updateName(userName);

            if (userName.length() > 6) userName = userName.substring(0, 6);
        } else {
            if (userName.length() > 6) userName = userName.substring(0, 6);
        }
    }

    /**
     * Refreshes both amounts and the equipped frame, but not the name label or the avatar image,
     * and adds no pulse.
     */
    public void updateInfo() {
        labelCoin.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.wallet));
        labelDiamond.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.diamonds));

        groupUserAvatar.changeFrame(GameData.getInstance().userItemsData.frameEquipped);
    }

    public void updateUserWallet() {
        labelCoin.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.wallet));

        animationUpdateData();
    }

    public void updateUserDiamond() {
        labelDiamond.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.diamonds));

        animationUpdateData();
    }

    /**
     * Scales the whole group to 1.1 and back to 1 over 0.2 s in total; each call adds its own
     * sequence, so rapid calls run side by side.
     */
    public void animationUpdateData() {
        addAction(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, .1f),
                Actions.scaleTo(1, 1, .1f)
        ));
    }
}
