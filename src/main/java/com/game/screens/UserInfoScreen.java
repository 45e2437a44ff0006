/*
 * Builds a profile screen that shows the equipped background, the player's avatar, name, wallet
 * and diamond counts read from GameData, an avatar picker, and a continue button that goes to the
 * home screen. The content group sits at the screen centre, so its children are placed by offsets
 * from the centre. Tapping the user info group opens a name-edit field that is added straight to
 * the stage. fireUpdateUserNameEvent and fireUpdateUserAvatarEvent read GameData again to refresh
 * the name label and avatar after they change.
 */
package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupUserAvatar;
import com.game.classes.userinfogroups.GroupEditUserNameField;
import com.game.classes.userinfogroups.GroupScrollEditUserAvatarSelect;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class UserInfoScreen extends BaseGdxScreen{
	public Image imgBackground;
    public Group groupBack, btnClose;
    public Group groupContent;
    public Image btnEditName;
    public Label lblWallet;
    public Image imgGold, imgDiamond;
	public Label lblDiamond;
    public Label lblName;
    public Image imgBackgroundName;
	
    public Group groupUserInfo;
    public GroupUserAvatar groupUserAvatar;
	public GroupScrollEditUserAvatarSelect groupScrollEditUserAvatarSelect;
    public GroupEditUserNameField groupEditUserNameField;

	IScreenProxy game;
	
    public UserInfoScreen(IScreenProxy game){
		this.game = game;
        init();
    }
	
    /**
     * initGroups must run first because the background is added to groupBack, and groupBack goes
     * on the stage before groupContent so it draws behind it.
     */
    public void init(){
        initGroups();
        initBackground();
        initElements();
    }

    public void initGroups(){
        groupBack = new Group();
        stage.addActor(groupBack);
        groupContent = new Group();
        // groupContent has zero size, so centring it puts its origin at the screen centre; for
        // example, btnSelect at y -550 sits 550 units below centre.
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(groupContent);
    }

    public void initBackground(){
        // The background texture is looked up by the key of the player's equipped background item.
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupBack.addActor(imgBackground);
    }

    public void initElements(){
		Group btnSelect = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("continue"), 250, 100, Assets.font, 0.6f);
        btnSelect.setPosition(0, -550, Align.center);
        groupContent.addActor(btnSelect);
        Events.touch(btnSelect, new RunnableAction() {
            public void run() {
				game.goHomeScreen();
            }
		});
		Image imgLogo = GUI.createImage(Assets.logo);
		imgLogo.setPosition(0, Config.CENTER.y - 225, Align.center);
        groupContent.addActor(imgLogo);
		Image imgTitle = GUI.createImage(Assets.common.findRegion("titleSelect"), 400, 56);
        imgTitle.setPosition(0, Config.CENTER.y - 430, Align.center);
        groupContent.addActor(imgTitle);
        Label lblTitle = GUI.createLabel(Assets.font, Util.locale.get("information"), Config.COLOR_WHITE, 0.8f);
        lblTitle.setAlignment(Align.center);
        // The label uses the title bar's position, so the text is drawn on top of that bar.
        lblTitle.setPosition(0, Config.CENTER.y - 430, Align.center);
        groupContent.addActor(lblTitle);
		groupUserAvatar = new GroupUserAvatar();
		// -CENTER.x/2 moves the avatar left, halfway from the centre towards the left edge.
		groupUserAvatar.setPosition(-Config.CENTER.x/2, 0, Align.center);
		groupUserAvatar.scaleBySize(200f);
		groupContent.addActor(groupUserAvatar);
        initGroupUserInfo();
        initGroupScrollEditUserAvatarSelect();
	}
	
	public void initGroupUserInfo(){
		// The edit field is created before the info group and added to the stage after
		// groupContent, so it draws above all of the content.
		initGroupEditUserNameField();
		groupUserInfo = new Group();
		groupUserInfo.setPosition(0, -75, Align.center);
		groupContent.addActor(groupUserInfo);
		imgGold = GUI.createImage(Assets.common.findRegion("coin"), 50, 50);
		imgGold.setPosition(-20, 60, Align.center);
		groupUserInfo.addActor(imgGold);
		// The wallet is formatted from its double value and diamonds from their int value, both in
		// short money form.
		lblWallet = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.wallet.doubleValue()), Config.COLOR_YELLOW, 0.7f);
		lblWallet.setPosition(35, 60, Align.left);
		lblWallet.setAlignment(Align.left);
		groupUserInfo.addActor(lblWallet);
		imgDiamond = GUI.createImage(Assets.common.findRegion("diamond"), 50, 50);
		imgDiamond.setPosition(-20, -10, Align.center);
		groupUserInfo.addActor(imgDiamond);
		lblDiamond = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.diamonds.intValue()), Config.COLOR_YELLOW, 0.7f);
		lblDiamond.setPosition(35, -10, Align.left);
		lblDiamond.setAlignment(Align.left);
		groupUserInfo.addActor(lblDiamond);
        imgBackgroundName = GUI.createImage(Assets.common.findRegion("nameBar"), 250, 75);
        imgBackgroundName.setPosition(80, 145, Align.center);
        groupUserInfo.addActor(imgBackgroundName);
        lblName = GUI.createLabel(Assets.font, GameData.getInstance().userData.name, Config.COLOR_YELLOW, 0.7f);
		lblName.setAlignment(Align.left);
		// The name starts at x -20 and is limited to 220 units with a ".." ellipsis, so it ends
		// near x 200, before the edit button centred at x 250.
		lblName.setWidth(220);
		lblName.setWrap(true);
		lblName.setEllipsis("..");
        lblName.setPosition(-20, 145, Align.left);
        groupUserInfo.addActor(lblName);
        btnEditName = GUI.createImage(Assets.common.findRegion("btnEdit"));
        btnEditName.setPosition(250, 145, Align.center);
        groupUserInfo.addActor(btnEditName);
        // The listener is on the whole info group, so tapping the coin, diamond or name rows also
        // opens the name editor, not only the edit icon.
        Events.touch(groupUserInfo, new RunnableAction() {
            public void run() {
                groupEditUserNameField.show();
            }
		});
	}
	
	public void initGroupEditUserNameField(){
        groupEditUserNameField = new GroupEditUserNameField(this);
		// The field is hidden before it is added to the stage, so it only appears after a tap
		// calls show().
		groupEditUserNameField.hide();
        stage.addActor(groupEditUserNameField);
    }

    public void initGroupScrollEditUserAvatarSelect(){
		groupScrollEditUserAvatarSelect = new GroupScrollEditUserAvatarSelect(this);
		// The picker sits 350 units below the content centre, between the info block and the
		// continue button.
		groupScrollEditUserAvatarSelect.setPosition(0, -350);
        groupContent.addActor(groupScrollEditUserAvatarSelect);
    }

    public void fireUpdateUserNameEvent(){
        // The label is read again from GameData instead of taking a parameter, so it shows
        // whatever name was last stored.
        lblName.setText(GameData.getInstance().userData.name);
    }

    public void fireUpdateUserAvatarEvent(){
		// The avatar is refreshed from the currently equipped avatar in GameData.
		groupUserAvatar.changeAvatar(GameData.getInstance().userItemsData.avatarEquipped);
    }
}
