/*
 * A bot record whose constructor fills every field with random values. These are a guest name, a
 * four-digit ID, 1-based frame and avatar indexes within the configured lists, and a wallet that
 * is a whole multiple of 10,000,000.
 */
package com.game.data;

import com.game.Config;

import core.classes.Util;

public class BotData {
    public String name;
    public String ID;
    public String frame;
    public String avatar;
    public Integer rank;
    public Double wallet;
    public Boolean isUser;
    public BotData(){
        name = String.format("Guest%d", Util.getRandomNumberInRange(1000,9000));
        ID = String.format("%d", Util.getRandomNumberInRange(1000,9000));
        frame = String.valueOf(Util.getRandomNumberInRange(1, Config.LIST_FRAME.size()));
        avatar = String.valueOf(Util.getRandomNumberInRange(1, Config.LIST_AVATAR.size()));
        rank = 0;
        wallet = (double) Util.getRandomNumberInRange(1,100) * 10000000;
        isUser = false;
    }
}
