/*
 * A language row: a pink bar button showing the language name, carrying check and uncheck icons
 * stacked at the same spot. The constructor stores the name, code and selector callback, then
 * builds the elements, matches the checked state to the saved language code, and registers the
 * touch handler. The status step must come after the elements because it toggles the icons. On
 * touch the row saves its code, asks the selector to uncheck every row, then checks itself.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.data.GameData;

import core.classes.GUI;

public class GroupBtnSelectLanguage extends Group {
    public Group button;
    public Image imgCheck;
    public Image imgUnCheck;
    /**
     * Only setCheck updates this flag; setChecked and setUnChecked change the icons without
     * touching it.
     */
    public boolean isCheck = false;
    public String name;
    public String code;
    public IGroupLanguageSelector iGroupLanguageSelector;


    public GroupBtnSelectLanguage(IGroupLanguageSelector iGroupLanguageSelector, String name, String code) {
        this.name = name;
        this.code = code;
        this.iGroupLanguageSelector = iGroupLanguageSelector;
        init();
    }

    public void init() {
        initElements();
        initStatusFromData();
        initEvents();
    }

    /**
     * Compares the stored selected code with this row's code, so a stored "en" checks only the
     * English row and unchecks the rest.
     */
    public void initStatusFromData() {
        if (GameData.getInstance().languageData.selectedLanguageCode.equals(code)) {
            setChecked();
        } else {
            setUnChecked();
        }
    }
    public void initElements() {
        button = GUI.createButton(Assets.common.findRegion("barPink"), name, 500, 90, Assets.font, 0.5f);
        imgCheck = GUI.createImage(Assets.common.findRegion("check"), 50, 50);
        // Both icons sit at x 150 inside the button, and the state methods toggle them together,
        // so one covers the other's place.
        imgCheck.setPosition(150, 0, Align.center);
        imgCheck.setVisible(false);
        imgUnCheck = GUI.createImage(Assets.common.findRegion("uncheck"), 50, 50);
        imgUnCheck.setPosition(150, 0, Align.center);
        imgUnCheck.setVisible(true);
        button.addActor(imgUnCheck);
        button.addActor(imgCheck);
        addActor(button);
    }

    public void setCheck(boolean value) {
        isCheck = value;
        if (isCheck) {
            setChecked();
        } else {
            setUnChecked();
        }
    }

    public void setChecked() {
        imgCheck.setVisible(true);
        imgUnCheck.setVisible(false);
    }
    public void setUnChecked() {
        imgCheck.setVisible(false);
        imgUnCheck.setVisible(true);
    }

    public void initEvents() {
        Events.touch(this, new RunnableAction() {
            @Override
            public void run() {
                GameData.getInstance().languageData.setSelectedLanguageCode(code);
                // The selector's pass unchecks every row, this one included, so setChecked must
                // run afterwards to leave this row checked.
                iGroupLanguageSelector.onOneItemSelected();
                setChecked();
            }
        });
    }
}
