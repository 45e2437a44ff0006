/*
 * Lays out a bar centred on the group origin, with an icon pinned 35 units inside its left edge
 * and a label right-aligned 35 units inside its right edge. The width is 1.25 times the configured
 * box width. setImgIcon and setText swap the content after construction without resizing the
 * background.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;
import core.classes.Util;

/**
 * Button with an icon on the left and a right-aligned text label.
 */
public class GroupButtonImageText extends Group {
    public Image imgIcon;
    public Image imgBackground;
    public Label lblText;
    /**
     * The left edge of the bar sits at -sizeX/2 around the centred origin, so the icon's x of
     * -sizeX/2 + 35 is 35 units in from it.
     */
    public float sizeX = Config.BOX_SIZE.x * 1.25f;
    public float sizeY = Config.BOX_SIZE.y;
    public String text;

    public GroupButtonImageText(Image image, String text) {
        imgIcon = image;
        this.text = text;
        initElements();
    }

    public void initElements() {

        imgBackground = GUI.createImage(Assets.common.findRegion("barUser"));
        Util.setActualSizeByWidth(imgBackground, sizeX);
        imgBackground.setPosition(0, 0, Align.center);
        addActor(imgBackground);

        Util.setActualSizeByHeight(imgIcon, 45);
        imgIcon.setOrigin(Align.center);
        imgIcon.setPosition(-sizeX / 2 + 35, 0, Align.left);
        addActor(imgIcon);

        lblText = GUI.createLabel(Assets.font, text, 0.45f);
        // The label spans the full bar width and is right-aligned, so its text ends at sizeX/2 -
        // 35 whatever its length.
        lblText.setSize(sizeX, sizeY);
        lblText.setAlignment(Align.right);
        lblText.setPosition(sizeX / 2 - 35, 0, Align.right);
        addActor(lblText);

        setOrigin(Align.center);
    }

    public void setImgIcon(Image image, float height) {
        // The old icon is detached before the new one is added, so only one icon stays a child.
        // The new icon takes the given height instead of the 45 used at construction.
        imgIcon.remove();
        imgIcon = image;
        Util.setActualSizeByHeight(imgIcon, height);
        imgIcon.setPosition(-sizeX / 2 + 35, 0, Align.left);
        addActor(imgIcon);
    }

    public void setText(String text) {
        this.text = text;
        lblText.setText(text);
    }


}
