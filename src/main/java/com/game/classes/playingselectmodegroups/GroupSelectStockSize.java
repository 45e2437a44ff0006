/*
 * Shows four stock pile sizes as a row of tiles, placed below center as a mirror of
 * GroupSelectBetMoney, which sits above it. Touching a tile stores that size in PlayingData, sends
 * an analytics event and moves the highlight. The start state comes from the saved setting: the
 * matching tile is highlighted and the saved size is written to PlayingData. Index i refers to the
 * same tile in stockSize and in both region-name lists, and each tile's background must be its
 * child 0.
 */
package com.game.classes.playingselectmodegroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.data.GameData;
import com.game.screens.SelectModeScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupSelectStockSize extends Group {
    SelectModeScreen screen;

    /**
     * This is the same list object as Config.ARR_STOCK_PILE_SIZE. The loop reads its first
     * numOfStockSizeSelect entries, so it needs at least four.
     */
    List<Integer> stockSize = Config.ARR_STOCK_PILE_SIZE;
    List<String> listStockSizeString = new ArrayList<>(Arrays.asList("stock1", "stock2", "stock3", "stock4"));
    List<String> listStockDescriptionString = new ArrayList<>(Arrays.asList("stock1Des", "stock2Des", "stock3Des", "stock4Des"));
    List<Group> groupStocks;

    Integer currentSelected = 0;
    Integer numOfStockSizeSelect = 4;

    public GroupSelectStockSize(SelectModeScreen screen) {
        this.screen = screen;

        init();
    }

    public void init() {
        setPosition(0, -Config.HEIGHT / 6f, Align.center);

        groupStocks = new ArrayList<>();

        Image imageTitle = GUI.createImage(Assets.common.findRegion("titleSelect"));
        imageTitle.setScaleX(1.2f);
        imageTitle.setPosition(0, 135, Align.center);
        addActor(imageTitle);

        Label labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("selectPlayer"), 0.5f);
        labelTitle.setPosition(0, 135, Align.center);
        addActor(labelTitle);

        for (int i = 0; i < numOfStockSizeSelect; i++) {
            Group group = new Group();
            addActor(group);
            // x = (i - 1.5) * 175 spreads the four tiles around the center at -262.5, -87.5, 87.5
            // and 262.5.
            group.setPosition((i - 1.5f) * 175, -10, Align.center);

            Image imageBackground = GUI.createImage(Assets.selectMode.findRegion("stockBackground"));
            // The background is added first because toggleSelectStockSizes reads it back as child
            // 0.
            group.addActor(imageBackground);

            Image imageStock = GUI.createImage(Assets.selectMode.findRegion(listStockSizeString.get(i)));
            group.addActor(imageStock);

            Label labelStockSize = GUI.createLabel(Assets.font, String.valueOf(stockSize.get(i)));
            group.addActor(labelStockSize);

            Image imageDescription = GUI.createImage(Assets.selectMode.findRegion(listStockDescriptionString.get(i)));
            // The description strip is centered below the background at y = -(background height /
            // 2) - strip height. The description label below is placed at the same point so it
            // sits on the strip.
            imageDescription.setPosition(0, -imageBackground.getHeight() / 2 - imageDescription.getHeight(), Align.center);
            group.addActor(imageDescription);

            // The label uses the same key as the strip's region name, looked up as locale text.
            Label labelDescription = GUI.createLabel(Assets.font, Util.getTextLocale(listStockDescriptionString.get(i)), 0.25f);
            labelDescription.setPosition(0, -imageBackground.getHeight() / 2 - imageDescription.getHeight(), Align.center);
            group.addActor(labelDescription);

            int index = i;
            Events.touchWithoutAnimation(group, new RunnableAction() {
                @Override
                public void run() {
                    PlayingData.setStockPileSize(stockSize.get(index));
                    // The event name ends with the size, so a size of 20 sends
                    // "select_stocksize_20".
                    PlatformProxy.getInstance().analyticsController.trackCustomEvent("select_stocksize_" + String.valueOf(stockSize.get(index)));

                    toggleSelectStockSizes(index);
                }
            });

            groupStocks.add(group);
        }

        // default selected
        toggleSelectStockSizes(stockSize.indexOf(GameData.getInstance().settingsData.stockPileSize));
        PlayingData.setStockPileSize(GameData.getInstance().settingsData.stockPileSize);
    }

    /**
     * Each background is swapped between the selected and normal stock regions, keyed on the tile
     * index.
     */
    public void toggleSelectStockSizes(int index) {
        for (int i = 0; i < groupStocks.size(); i++) {
            Image imageBackground = (Image) groupStocks.get(i).getChild(0);
            if (i == index) {
                imageBackground.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion("selectedStockBackground")));
            } else {
                imageBackground.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion("stockBackground")));
            }
        }
    }
}
