/*
 * Builds the shop's visible layers in drawing order: background, a top bar with the wallet display
 * and back button, and a centred scrolling list of packs. The back action is passed in as a
 * Runnable, so the overlay does not need to know where "back" leads. reloadGroupItems swaps the
 * list for a new one built from current data, and the top-bar groups stay in place.
 */
package com.game.iap.screen.classes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.classes.commongroups.GroupUser;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;

public class DiamondShopOverlay extends Group {
    public Image imgBackground;

    public Group groupTop;
    public GroupBtnBack btnBack;
    public GroupUser groupUser;

    public Group groupCenter;
    GroupItemsScroll groupItemsScroll;

    public Runnable goBackEvent;

    public DiamondShopOverlay(Runnable goBackEvent) {
        this.goBackEvent = goBackEvent;
        init();
    }

    public void init() {
        // Scene2d draws children in the order they are added, so the background must come first to
        // stay behind the other two layers.
        initBackground();
        initGroupTop();
        initGroupCenter();
    }

    public void initBackground() {
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // Ten pixels larger than the screen and centred, so the image overhangs each edge by 5 px
        // and no border shows.
        imgBackground.setSize((float) (Config.WIDTH + 10), Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(imgBackground);
    }

    public void initGroupTop() {
        groupTop = new Group();
        // The group's origin sits at the top-centre of the screen, so its children use negative y
        // to move down from the top edge.
        groupTop.setPosition(Config.CENTER.x, Config.HEIGHT, Align.center);
        addActor(groupTop);

        groupUser = new GroupUser();
        // Centring at minus half its height puts the wallet bar's top edge exactly on the screen's
        // top edge.
        groupUser.setPosition(0, -GroupUser.SIZE.y / 2, Align.center);
        groupTop.addActor(groupUser);

        btnBack = new GroupBtnBack();
        // The top-right corner lands 50 px in from the screen's right edge and 60 px below the
        // top.
        btnBack.setPosition(Config.WIDTH / 2 - 50, -60, Align.topRight);
        groupTop.addActor(btnBack);

        Events.touch(btnBack, new RunnableAction() {
            @Override
            public void run() {
                goBackEvent.run();
            }
        });
    }

    void initGroupCenter() {
        groupCenter = new Group();
        groupCenter.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(groupCenter);

        groupItemsScroll = new GroupItemsScroll();
        groupCenter.addActor(groupItemsScroll);
    }

    public void reloadGroupItems() {
        // The old list is cleared and detached before the new one is built, so only one list stays
        // under groupCenter.
        groupItemsScroll.clear();
        groupItemsScroll.remove();

        groupItemsScroll = new GroupItemsScroll();
        groupCenter.addActor(groupItemsScroll);
    }
}
