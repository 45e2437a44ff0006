/*
 * Stores each player's purchase state. A non-null token marks a pack as bought, the two flags
 * record offers dismissed today, and currentDay is the date those flags belong to. Each mutator
 * sets its value and saves straight away.
 */
package com.game.iap.services.data;

import core.DataStorage;

import java.sql.Date;

public class IAPStorageData {
    /**
     * Set to the purchase time in milliseconds as a string. The code here only ever checks whether
     * it is null.
     */
    public String noAdsToken = null;
    public String newbiePackToken = null;

    public boolean turnOffNotifyNewbiePack = false;
    public boolean turnOffNotifyNoAdsPack = false;

    /**
     * Defaults to today, so a freshly created object does not trigger the daily flag reset on its
     * first load.
     */
    public String currentDay = new java.sql.Date(System.currentTimeMillis()).toString();

    public void purchaseNoAdsSuccess() {
        noAdsToken = String.valueOf(System.currentTimeMillis());
        saveToFile();
    }

    public void purchaseNewbiePackSuccess() {
        newbiePackToken = String.valueOf(System.currentTimeMillis());
        saveToFile();
    }

    public void turnOffNotifyNewbiePack() {
        turnOffNotifyNewbiePack = true;
        saveToFile();
    }

    public void turnOffNotifyNoAdsPack() {
        turnOffNotifyNoAdsPack = true;
        saveToFile();
    }

    public void saveToFile() {
        DataStorage.saveData(this, IAPStorageData.class);
    }
}
