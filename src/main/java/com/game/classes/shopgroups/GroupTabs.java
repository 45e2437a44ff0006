/*
 * Tab area of the shop with three titles: Frame, Card and Background. A FrameTab, a BackCardTab
 * and a BackgroundTab are each built once during init. After that, switching tabs only changes
 * which prebuilt tab is the child of groupTabContent and moves the single tag image onto the
 * active title, so each tab keeps its state between switches. currentTab starts at -1, so the
 * changeTab(0) at the end of initTabs() is not skipped as a repeat. Ad-button refreshes from the
 * shop are passed on to all three tabs.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;

import core.classes.GUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupTabs extends Group {

    // --- container
    public Group container;

    // --- components
    public List<Group> tabsTitle = new ArrayList<>();
    public Group groupTabsTitle;
    public Group groupTabContent;
    public Image imgTag;

    // --- sub component
    public FrameTab frameTab;
    public BackCardTab backCardTab;
    public BackgroundTab backgroundTab;

    // --- data
    public Vector2 TAB_TITLE_SIZE = new Vector2(210, 70);
    /**
     * The tab area spans the full width and 80% of the screen height, and the content area is 90%
     * of that on each axis.
     */
    public Vector2 TAB_SIZE = new Vector2(Config.WIDTH, Config.HEIGHT * 0.8f);
    public Vector2 TAB_CONTENT_SIZE = new Vector2(TAB_SIZE.x * 0.9f, TAB_SIZE.y * 0.9f);
    public List<String> tabsString = new ArrayList<>(Arrays.asList("Frame","Card","Background"));
    /**
     * -1 matches no title index, so no tab counts as active until the first changeTab call.
     */
    public Integer currentTab = -1;

    // --- root
    public GroupShop shop;

    public GroupTabs(GroupShop shop) {
        this.shop = shop;
        init();
    }

    public void init() {
        container = new Group();
        container.setPosition(0, 0);
        addActor(container);
        initTabs();
    }

    public void initTabs() {
        Image imgBgTab = GUI.createImage(Assets.shop.findRegion("bgTab"));
        // The top of the panel image is placed 70 units above the tab area, which is one title-row
        // height.
        imgBgTab.setPosition(Config.CENTER.x, TAB_SIZE.y + 70f, Align.top);
        // Disabled so that the decorative image never captures touches meant for the tab content.
        imgBgTab.setTouchable(Touchable.disabled);
        container.addActor(imgBgTab);
        initTabsTitle();

        groupTabContent = new Group();
        // The offset is half the size difference, about 5% of each tab dimension. groupTabContent
        // has no size set, so Align.center shifts nothing.
        groupTabContent.setPosition((TAB_SIZE.x - TAB_CONTENT_SIZE.x) / 2, (TAB_SIZE.y - TAB_CONTENT_SIZE.y) / 2, Align.center);
        container.addActor(groupTabContent);
        initFrameTab();
        initBackCardTab();
        initBackgroundTab();

        changeTab(0);
    }

    public void initTabsTitle() {
        groupTabsTitle = new Group();
        groupTabsTitle.setPosition(Config.CENTER.x, TAB_SIZE.y + TAB_TITLE_SIZE.y / 2f - 7, Align.center);
        container.addActor(groupTabsTitle);

        imgTag = GUI.createImage(Assets.shop.findRegion("tag"));
        imgTag.setPosition(0, -25, Align.center);

        for (int i = 0; i < tabsString.size(); i++) {
            final Group btnTabTitle = new Group();
            // Titles are laid out around the group's centre: i = 0, 1, 2 give x = -215, 0, 215,
            // which is the title width of 210 plus a 5-unit gap.
            btnTabTitle.setPosition((i - 1) * (TAB_TITLE_SIZE.x + 5), 0, Align.center);
            groupTabsTitle.addActor(btnTabTitle);

            // While the constructor runs, currentTab is still -1, so this never adds the tag here;
            // changeTab(0) places it.
            if (i == currentTab) {
                btnTabTitle.addActor(imgTag);
            }

            Image imgTabTitle = GUI.createImage(Assets.shop.findRegion("bgTabTitle"));
            imgTabTitle.setHeight(50);
            imgTabTitle.setPosition(0, 10, Align.center);
            btnTabTitle.addActor(imgTabTitle);

            Group groupLabelTabTitle = GUI.createGroupLabel(Assets.font, tabsString.get(i), 0.4f);
            groupLabelTabTitle.setPosition(0, 0, Align.center);
            btnTabTitle.addActor(groupLabelTabTitle);

            tabsTitle.add(btnTabTitle);

            // A final copy of the loop counter, which the anonymous listener captures.
            final Integer index = i;
            // Only the title image reacts to touch, and it does so without the press animation.
            Events.touchWithoutAnimation(imgTabTitle, new RunnableAction() {
                @Override
                public void run() {
                    changeTab(index);
                }
            });
        }
    }

    public void changeTab(Integer index) {
        // Choosing the tab that is already active does nothing. Any index other than 0 or 1 shows
        // the background tab.
        if (currentTab != index) {
            currentTab = index;
            changeTabTitleActive(index);
            groupTabContent.clearChildren();
            if (index == 0) {
                groupTabContent.addActor(frameTab);
            } else if (index == 1) {
                groupTabContent.addActor(backCardTab);
            } else {
                groupTabContent.addActor(backgroundTab);
            }
        }
    }

    public void changeTabTitleActive(Integer index) {
        // The tag is detached from its current title first, then attached to the title whose
        // position in tabsTitle equals index.
        imgTag.remove();
        for (int i = 0; i < tabsTitle.size(); i++) {
            if (i == index) {
                tabsTitle.get(i).addActor(imgTag);
            }
        }
    }

    public void initFrameTab() {
        frameTab = new FrameTab(shop, TAB_CONTENT_SIZE);
    }

    public void initBackCardTab() {
        backCardTab = new BackCardTab(shop, TAB_CONTENT_SIZE);
    }

    public void initBackgroundTab() {
        backgroundTab = new BackgroundTab(shop, TAB_CONTENT_SIZE);
    }

    public void updateButtonViewAds() {
        // All three tabs are refreshed, including the two not on screen, so their buttons are
        // already current when the user switches to them.
        frameTab.updateButtonViewAds();
        backCardTab.updateButtonViewAds();
        backgroundTab.updateButtonViewAds();
    }
}
