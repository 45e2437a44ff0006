/*
 * Stacks an avatar image and a frame image taken from the avatar and frame atlases. The frame is
 * sized 1.25 times SIZE (100 for the default 80), so it extends beyond the avatar. The no-argument
 * constructor takes the equipped avatar and frame from GameData. changeAvatar and changeFrame
 * later swap only the drawables.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.Assets;
import com.game.data.GameData;

import core.classes.GUI;

public class GroupUserAvatar extends Group {
    public Image imgAvatar, imgFrame;
    /**
     * Logical size that scaleBySize divides by; changing it does not resize the images, which keep
     * the size they were built with in the constructor.
     */
    public Float SIZE = 80f;

    public GroupUserAvatar(String iconPath, String framePath) {
        imgAvatar = GUI.createImage(Assets.avatar.findRegion(iconPath), SIZE, SIZE);
        addActor(imgAvatar);

        imgFrame = GUI.createImage(Assets.frame.findRegion(framePath), SIZE * 1.25f, SIZE * 1.25f);
        addActor(imgFrame);
    }

    public GroupUserAvatar() {
        this(GameData.getInstance().userItemsData.avatarEquipped, GameData.getInstance().userItemsData.frameEquipped);
    }

    public void scaleBySize(Float sizeNew) {
        // Scale is relative to the current SIZE, e.g. SIZE 80 and sizeNew 40 give 0.5; a later
        // call with 80 then brings the group scale back to 1.0.
        setScale(getScaleX() * sizeNew / SIZE);
        SIZE = sizeNew;
    }

    public void changeFrame(String newFrame) {
        imgFrame.setDrawable(new TextureRegionDrawable(Assets.frame.findRegion(newFrame)));
    }

    public void changeAvatar(String newAvatar) {
        imgAvatar.setDrawable(new TextureRegionDrawable(Assets.avatar.findRegion(newAvatar)));
    }
}
