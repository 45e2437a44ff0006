package com.game.data;

import java.util.ArrayList;
import java.util.Arrays;

import core.DataStorage;
import core.sdk.platform.PlatformProxy;

/**
 * The wheel: the wait between spins (milliseconds) and the eight slices' coins and colours.
 * Remote config ("lucky_spinner") may replace it.
 */
public class LuckySpinnerRemoteData {
    public long waitTimeToGetSpin;
    public ArrayList<Integer> listItemMoney;
    public ArrayList<String> listItemName;

    public LuckySpinnerRemoteData() {
        // One minute.
        waitTimeToGetSpin = 60000;
        // Slice i pays listItemMoney[i] and is coloured listItemName[i]; the two lists line up by
        // index.
        listItemMoney = new ArrayList<>(Arrays.asList(1000, 3000, 50000, 10000, 5000, 100000, 500, 2000));
        listItemName = new ArrayList<>(Arrays.asList("red", "pink", "blue", "cyan", "red", "pink", "blue", "cyan"));
    }

    /**
     * A remote value overwrites the stored file before it is loaded, as value_reward does for
     * RemoteConfigData.
     */
    public static void loadFromRemoteConfigData() {
        // The null default means the key is not set remotely; the stored file is then left alone.
        String data = PlatformProxy.getInstance().analyticsController.getConfigStringValue("lucky_spinner", null);

        if (data != null) {
            // The remote string is written as it stands, so it has to be in this class's stored
            // form.
            DataStorage.saveFile(LuckySpinnerRemoteData.class.getName(), data);
        }
    }
}
