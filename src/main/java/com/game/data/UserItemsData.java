/*
 * Tracks owned cosmetic items as string IDs: numbers for avatars, frames and card backs, and bg1
 * to bg10 style names for backgrounds. Each addNew method grants an item and equips it in one
 * step. equipFrame, equipBackCard and equipBackground require ownership, while equipAvatar accepts
 * any value. Every accepted change is saved through GameData.
 */
package com.game.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ownership lists plus the equipped item in each category.
 */
public class UserItemsData {
    public String avatarEquipped;
    public List<String> avatars;
    public List<String> frames;
    public String frameEquipped;
    public List<String> backCards;
    public String backCardEquipped;
    public List<String> backgrounds;
    public String backgroundEquipped;
    public Integer backgroundProgress;

    /**
     * New players own avatar, frame and card back "1" and the first five backgrounds.
     */
    public UserItemsData() {
        avatarEquipped = "1";
        avatars = new ArrayList<String>(Arrays.asList("1"));
        frames = new ArrayList<String>(Arrays.asList("1"));
        frameEquipped = "1";
        backCards = new ArrayList<String>(Arrays.asList("1"));
        backCardEquipped = "1";
        backgrounds = new ArrayList<String>(Arrays.asList("bg1", "bg2", "bg3", "bg4", "bg5"));
        backgroundEquipped = "bg1";
        backgroundProgress = 0;
    }

    /**
     * An item that is already owned is neither re-equipped nor saved.
     */
    public void addNewAvatar(String data) {
        if (!avatars.contains(data)) {
            avatars.add(data);
            avatarEquipped = data;
            saveToFile();
        }
    }

    /**
     * No ownership check is made; the avatar picker passes entries from Config.LIST_AVATAR.
     */
    public void equipAvatar(String data) {
        avatarEquipped = data;
        saveToFile();
    }

    public void addNewFrame(String data) {
        if (!frames.contains(data)) {
            frames.add(data);
            frameEquipped = data;
            saveToFile();
        }
    }
    /**
     * An unowned frame is ignored and nothing is saved; the card-back and background versions
     * below behave the same way.
     */
    public void equipFrame(String data) {
        if (frames.contains(data)) {
            frameEquipped = data;
            saveToFile();
        }
    }
    public void addNewBackCard(String data) {
        if (!backCards.contains(data)) {
            backCards.add(data);
            backCardEquipped = data;
            saveToFile();
        }
    }
    public void equipBackCard(String data) {
        if (backCards.contains(data)) {
            backCardEquipped = data;
            saveToFile();
        }
    }
    public void addNewBackground(String data) {
        if (!backgrounds.contains(data)) {
            backgrounds.add(data);
            backgroundEquipped = data;
            saveToFile();
        }
    }
    public void equipBackground(String data) {
        if (backgrounds.contains(data)) {
            backgroundEquipped = data;
            saveToFile();
        }
    }
    /**
     * Adds one per call with no upper limit and saves at once.
     */
    public void updateProgress() {
        backgroundProgress += 1;
        saveToFile();
    }
    public void saveToFile() {
        GameData.saveData(this, UserItemsData.class);
    }

}
