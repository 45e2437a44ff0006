/*
 * Shop top bar with the user panel on the left and a back button on the right. A tap on back is
 * passed to shop.fireGoBackEvent(). The update methods pass the shop's refresh requests on to the
 * GroupUser panel.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.classes.commongroups.GroupUser;

public class GroupTop extends Group {

    public GroupShop shop;
    public Group container;
    public Group btnBack;
    public GroupUser groupUser;

    public GroupTop(GroupShop shop) {
        this.shop = shop;
        init();
    }

    public void init() {
        container = new Group();
        container.setPosition(0, 0);
        addActor(container);
        initContent();
        initListeners();
    }

    public void initContent() {
        // --- group user
        groupUser = new GroupUser();
        // Centring at x = SIZE.x leaves a margin of half a panel width on the left. Centring at y
        // = HEIGHT - SIZE.y / 2 puts the panel's top edge on the screen's top edge.
        groupUser.setPosition(GroupUser.SIZE.x, Config.HEIGHT - GroupUser.SIZE.y / 2, Align.center);
        container.addActor(groupUser);

        // --- btn back
        btnBack = new GroupBtnBack();
        // With Align.right, the button's right edge is 50 units in from the screen edge, and its
        // vertical centre is 60 units below the top.
        btnBack.setPosition(Config.WIDTH - 50, Config.HEIGHT - 60, Align.right);
        container.addActor(btnBack);
    }

    public void initListeners() {
        Events.touch(btnBack, new RunnableAction() {
            @Override
            public void run() {
                shop.fireGoBackEvent();
            }
        });
    }

    public void updateGroupUser() {
        groupUser.updateInfo();
    }

    public void updateUserWallet() {
        groupUser.updateUserWallet();
    }

    public void updateUserDiamond() {
        groupUser.updateUserDiamond();
    }
}
