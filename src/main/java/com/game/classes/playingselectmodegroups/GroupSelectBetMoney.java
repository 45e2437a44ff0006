/*
 * Offers three bet amounts from Config.ARR_BET_MONEY, chosen to fit the player's wallet. One of
 * them is highlighted, and the choice is written to PlayingData. initData must run before init. It
 * picks the three amounts, works out the starting selection (the saved bet if it is among them,
 * otherwise the lowest) and creates the tile list. init then builds one tile per amount and
 * applies the starting highlight. Each tile's touch handler checks the live wallet against the
 * amount times the remote-config start multiplier before accepting the choice. toggleSelectCoin
 * depends on each tile's first child being its background image.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GroupSelectBetMoney extends Group {
    public SelectModeScreen screen;

    public List<Group> listGroupSelectCoin;
    /**
     * These region names are picked by tile position 0..2, which matches the three amounts that
     * initData always produces.
     */
    public List<String> listCoinRegion = new ArrayList<>(Arrays.asList("coin1", "coin2", "coin3"));

    /**
     * This is the same list object as Config.ARR_BET_MONEY, and this class only reads from it.
     */
    public List<Double> listBetMoney = Config.ARR_BET_MONEY;
    public List<Double> currentListBetMoney;

    public Double userWallet;

    public Integer selectedIndex;

    public GroupSelectBetMoney(SelectModeScreen screen) {
        this.screen = screen;

        initData();
        init();
    }

    public void initData() {
        userWallet = GameData.getInstance().userData.wallet;

        currentListBetMoney = new ArrayList<>();
        // The scan goes from the highest index down to 2. The first amount whose (amount ×
        // multiplier) fits the wallet is taken along with the two amounts below it. For example,
        // with [100,500,1000,5000,10000], multiplier 10 and wallet 60000: i=4 needs 100000 (no),
        // i=3 needs 50000 (yes), so 5000, 1000 and 500 are taken.
        for (int i = listBetMoney.size() - 1; i >= 2; i--) {
            if (userWallet >= listBetMoney.get(i) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                currentListBetMoney.add(listBetMoney.get(i));
                currentListBetMoney.add(listBetMoney.get(i - 1));
                currentListBetMoney.add(listBetMoney.get(i - 2));
                break;
            }
        }
        // If not even index 2 fits, the three lowest amounts are used, so the list always ends
        // with exactly three entries. The list needs at least three entries.
        if (currentListBetMoney.size() == 0) {
            currentListBetMoney.add(listBetMoney.get(2));
            currentListBetMoney.add(listBetMoney.get(1));
            currentListBetMoney.add(listBetMoney.get(0));
        }
        // Both branches add amounts in descending order, so reversing makes the list ascending and
        // the leftmost tile shows the smallest amount, e.g. [500,1000,5000].
        Collections.reverse(currentListBetMoney);

        Double betMoney = GameData.getInstance().settingsData.betMoney;
        // The saved bet is matched by Double equality. If it is outside the window, the lowest
        // amount is chosen and set without checking it against the wallet.
        if (currentListBetMoney.contains(betMoney)) {
            selectedIndex = currentListBetMoney.indexOf(betMoney);
            PlayingData.setBetMoney(betMoney);
        } else {
            selectedIndex = 0;
            PlayingData.setBetMoney(currentListBetMoney.get(selectedIndex));
        }

        listGroupSelectCoin = new ArrayList<>();
    }

    public void init() {
        setPosition(0, Config.HEIGHT / 6f, Align.center);

        Image imageTitle = GUI.createImage(Assets.common.findRegion("titleSelect"));
        imageTitle.setScaleX(1.2f);
        imageTitle.setPosition(0, 135, Align.center);
        addActor(imageTitle);

        Label labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("selectCoin"), 0.5f);
        labelTitle.setPosition(0, 135, Align.center);
        addActor(labelTitle);

        for (int i = 0; i < currentListBetMoney.size(); i++) {
            String region = listCoinRegion.get(i);
            Group group = new Group();
            // x = (i - 1) * 220 places the three tiles at -220, 0 and 220 around this group's
            // center.
            group.setPosition((i - 1) * 220, -10, Align.center);

            Image imageBackground = GUI.createImage(Assets.selectMode.findRegion("coinBackground"), 205, 210);
            // The background must be added first, because toggleSelectCoin reads it back as child
            // 0.
            group.addActor(imageBackground);

            Image imageCoin = GUI.createImage(Assets.selectMode.findRegion(region));
            imageCoin.setPosition(0, -imageBackground.getHeight() / 4 - 45, Align.bottom);
            group.addActor(imageCoin);

            Label labelBetMoney = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(currentListBetMoney.get(i)), Config.COLOR_YELLOW, 0.5f);
            labelBetMoney.setPosition(-3, -imageBackground.getHeight() / 4 + 5, Align.top);
            labelBetMoney.setAlignment(Align.top);
            group.addActor(labelBetMoney);

            addActor(group);

            // A per-iteration copy of i lets each anonymous handler keep its own tile index.
            int index = i;
            Events.touchWithoutAnimation(group, new RunnableAction() {
                @Override
                public void run() {
                    // The check uses the wallet at touch time. For example, an amount of 5000 with
                    // multiplier 10 needs 50000. If the wallet is short, the alert shows that
                    // minimum and both the selection and PlayingData stay unchanged.
                    if (GameData.getInstance().userData.wallet < currentListBetMoney.get(index) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                        String minMoney = Util.convertMoneyToShortString(currentListBetMoney.get(index) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START);
                        String message = String.format("%s: %s", Util.locale.get("minMoneyToStart"), minMoney);
                        screen.alert(message);
                        return;
                    }
                    PlayingData.setBetMoney(currentListBetMoney.get(index));
                    toggleSelectCoin(index);
                }
            });

            listGroupSelectCoin.add(group);
        }

        // default selected
        toggleSelectCoin(selectedIndex);
    }

    /**
     * Each tile's background is swapped between the selected and normal regions. An index that
     * matches no tile leaves every tile unhighlighted.
     */
    public void toggleSelectCoin(int index) {
        for (int i = 0; i < listGroupSelectCoin.size(); i++) {
            Image imageBackground = (Image) listGroupSelectCoin.get(i).getChild(0);
            if (i == index) {
                imageBackground.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion("selectedCoinBackground")));
            } else {
                imageBackground.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion("coinBackground")));
            }
        }
    }
}
