/*
 * A horizontally scrolling strip of avatar choices on the user info screen. initScrollPanelBoard
 * builds one 130×130 item per entry of Config.LIST_AVATAR and keeps them in arrBoardItems at the
 * same index as the list, then wraps the row in a scroll pane. A single check image marks the
 * equipped avatar: at build time it goes on the item whose name matches the equipped avatar, and
 * chooseAvatar moves it to the tapped item after equipping that avatar and asking the screen to
 * refresh.
 */
package com.game.classes.userinfogroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.data.GameData;
import com.game.screens.UserInfoScreen;

import core.classes.GUI;

import java.util.ArrayList;

public class GroupScrollEditUserAvatarSelect extends Group {
    public ScrollPane scrollPaneBoard;
    public Table tableBoards;
    public Image checkAvatarSelected;
    public ArrayList<Group> arrBoardItems;
    int selectedAvatarID = 1;
    UserInfoScreen screen;

    public GroupScrollEditUserAvatarSelect(UserInfoScreen screen){
        this.screen = screen;
        init();
    }
    public void init(){
        Image image = GUI.createImage(Assets.common.findRegion("avatarBar"));
        image.setPosition(0,0, Align.center);
        addActor(image);
        initScrollPanelBoard();
    }
    public void initScrollPanelBoard() {
        tableBoards = new Table();
        // One shared check actor; an actor has a single parent, so attaching it to another item
        // moves it there.
        checkAvatarSelected = GUI.createImage(Assets.common.findRegion("check"), 45, 55);
        checkAvatarSelected.setPosition(110, 20, Align.center);
        arrBoardItems = new ArrayList<Group>();

        for (int i = 0; i < Config.LIST_AVATAR.size(); i++) {
            Group item = createBoardItem(i);
            arrBoardItems.add(item);
            tableBoards.add(item);
        }

        scrollPaneBoard = new ScrollPane(tableBoards);
        // The horizontal scroll bar is forced on even when all items fit; vertical scrolling is
        // left off.
        scrollPaneBoard.setForceScroll(true,false);
        scrollPaneBoard.setFlickScroll(true);
        scrollPaneBoard.setOverscroll(true,false);
        Table table = new Table();
        table.add(scrollPaneBoard);
        table.setSize(720, 130);
        // The 720-wide strip is shifted left by Config.CENTER.x, so it lines up with the avatarBar
        // image centred on this group's origin.
        table.setPosition(-Config.CENTER.x, 0, Align.left);
        addActor(table);
    }

    /**
     * index is final because the touch handler captures it; it is also the position used in
     * arrBoardItems and Config.LIST_AVATAR.
     */
    public Group createBoardItem(final int index) {
        Group item = new Group();
        Image imageAvatar = GUI.createImage(Assets.avatar.findRegion(Config.LIST_AVATAR.get(index)), 120,120);
        imageAvatar.setPosition(65, 65, Align.center);
        imageAvatar.setOrigin(Align.center);
        item.addActor(imageAvatar);

        Events.touch(imageAvatar, new RunnableAction() {
            @Override
            public void run() {
                chooseAvatar(index);
            }
        });
        item.setSize(130, 130);
        // If the equipped avatar matches no entry, no item shows the check until the first tap.
        if(Config.LIST_AVATAR.get(index).equals(GameData.getInstance().userItemsData.avatarEquipped)){
            item.addActor(checkAvatarSelected);
        }

        return item;
    }
    public void chooseAvatar(int index){
        GameData.getInstance().userItemsData.equipAvatar(Config.LIST_AVATAR.get(index));
        screen.fireUpdateUserAvatarEvent();
        // remove detaches the check from whichever item holds it, then it is added to the chosen
        // one.
        checkAvatarSelected.remove();
        arrBoardItems.get(index).addActor(checkAvatarSelected);
    }

}
