/*
 * Builds a fixed roster of 500 bots with random guest names, frames and avatars. Each bot's ID is
 * its index as a string, and its wallet grows with that index. Bots can have their wallet changed
 * by ID, and the roster can be saved through GameData.
 */
package com.game.data;

import com.game.Config;

import core.classes.Util;

import java.util.ArrayList;

public class ArrBotData {
    public ArrayList<BotData> arrBotData = new ArrayList<BotData>();

    public ArrBotData(){
        for(int i = 0;i < 500; i++){
            final Integer finalI = i;
            // The initializer block runs after BotData's constructor, so these values overwrite
            // its random defaults. Example: bot 10 with a random factor of 3 gets wallet 10 × 3 ×
            // 1000 = 30,000, while bot 0 always has 0.
            BotData botData = new BotData() {{
                name = String.format("Guest%d", Util.getRandomNumberInRange(2000,9000));
                ID = String.valueOf(finalI);
                frame = String.valueOf(Util.getRandomNumberInRange(1, Config.LIST_FRAME.size()));
                avatar = String.valueOf(Util.getRandomNumberInRange(1, Config.LIST_AVATAR.size()));
                rank = 0;
                wallet = (double)finalI * Util.getRandomNumberInRange(1,10) * 1000;
                isUser = false;
            }};
            arrBotData.add(botData);
        }
    }

    public void updateBotWallet(String id,Double wallet){
        for(BotData bot: arrBotData){
            // IDs are unique, so at most one bot matches; the loop still visits every bot.
            if(bot.ID.equals(id)) bot.wallet = wallet;
        }
    }
    public BotData get(Integer index){
        return arrBotData.get(index);
    }

    public Integer size(){
        return arrBotData.size();
    }

    public void saveToFile(){
        GameData.saveData(this,ArrBotData.class);
    }
}
