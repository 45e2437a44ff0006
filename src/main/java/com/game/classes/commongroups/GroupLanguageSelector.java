/*
 * A full-screen language picker: a near-opaque backdrop, a centred column with one row per
 * language, and a close bar beneath. Rows report back through onOneItemSelected, which unchecks
 * every row so the touched row can check itself. Each row saves the chosen code itself. The choice
 * takes effect only when hide reloads the language and returns to the home screen. The close bar
 * runs onCloseClicked if one was supplied, and otherwise calls hide.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.Skip10;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.IGroupCommon;
import core.classes.Util;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupLanguageSelector extends Group implements IGroupCommon, IGroupLanguageSelector {
    public Group groupSelector;
    public ActorBackgroundOpacity actorBackgroundOpacity;
    public Group btnClose;
    /**
     * When this is null, the close bar falls back to hide, which also reloads the language and
     * opens the home screen.
     */
    public Runnable onCloseClicked = null;

    public GroupLanguageSelector() {
        init();
    }

    public GroupLanguageSelector(Runnable onCloseClicked) {
        this.onCloseClicked = onCloseClicked;
        init();
    }

    public void show() {
        setVisible(true);
        actorBackgroundOpacity.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        groupSelector.addAction(Actions.alpha(1, 0.3f, Interpolation.sine));
        groupSelector.addAction(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y, Align.center, 0.3f, Interpolation.fastSlow));
    }

    public void hide() {
        actorBackgroundOpacity.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        groupSelector.addAction(Actions.alpha(0, 0.3f, Interpolation.sine));
        groupSelector.addAction(Actions.sequence(
                Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 300, Align.center, 0.3f, Interpolation.fastSlow),
                new RunnableAction() {
                    @Override
                    public void run() {
                        setVisible(false);
                    }
                }));
        // These run at once, not after the 0.3 s fade, so the home screen opens while the
        // slide-out is only starting.
        Util.loadLanguage();
        Skip10.getInstance().goHomeScreen();
    }


    /**
     * The two lists are parallel: name i pairs with code i, so both must keep the same length and
     * order.
     */
    public static ArrayList<String> listLanguageName = new ArrayList<>(Arrays.asList("Deutsch", "English", "Español", "Français", "Português", "Tiếng Việt"));
    public static ArrayList<String> listLanguageCode = new ArrayList<>(Arrays.asList("de", "en", "es", "fr", "pt", "vi"));


    @Override
    public void init() {
        // initElements must run before initEvents, which attaches the handler to btnClose; the
        // picker then starts hidden.
        initElements();
        initEvents();
        initData();
        setVisible(false);
    }

    @Override
    public void initElements() {
        actorBackgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.95f));
        addActor(actorBackgroundOpacity);
        groupSelector = new Group();
        groupSelector.setPosition(Config.WIDTH / 2, Config.HEIGHT / 2, Align.center);
        addActor(groupSelector);

        // Rows are spaced 110 units apart around the group origin. With six languages center is 3,
        // giving y offsets of 330, 220, 110, 0, -110 and -220 from top to bottom.
        int center = listLanguageName.size() / 2;
        for (int i = 0; i < listLanguageName.size(); i++) {
            String name = listLanguageName.get(i);
            String code = listLanguageCode.get(i);
            GroupBtnSelectLanguage groupBtnSelectLanguage = new GroupBtnSelectLanguage(this, name, code);
            groupBtnSelectLanguage.setPosition(0, (center - i) * 110, Align.center);
            groupSelector.addActor(groupBtnSelectLanguage);
        }

        btnClose = GUI.createButton(Assets.common.findRegion("barPink"), Util.locale.get("close"), 500, 90, Assets.font, 0.5f);
        // The bar sits (count + 1) * 55 below screen centre, so six languages put it 7 * 55 = 385
        // units down. It is added to this group, not groupSelector, so it does not slide or fade
        // with the rows.
        btnClose.setPosition(Config.WIDTH / 2, Config.HEIGHT / 2 - (listLanguageName.size() + 1) * 55, Align.center);
        addActor(btnClose);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        Events.touch(btnClose, new RunnableAction() {
            @Override
            public void run() {
                if (onCloseClicked != null) {
                    onCloseClicked.run();
                } else {
                    hide();
                }
            }
        });


    }

    @Override
    public void onOneItemSelected() {
        // Every child is cast to a row, so groupSelector must hold only language rows.
        for (Actor actor : groupSelector.getChildren()) {
            GroupBtnSelectLanguage groupBtnSelectLanguage = (GroupBtnSelectLanguage) actor;
            groupBtnSelectLanguage.setUnChecked();
        }
    }
}
