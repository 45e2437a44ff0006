/*
 * Singleton holder for the two purchase data objects, whose fields are filled by reflection.
 * loadIAPData creates the instance and loads the stored purchase state, resetting the daily notify
 * flags when the date has changed. It then loads the pack catalog, first writing any fresh
 * remote-config JSON to storage so the normal load reads it back. loadData turns a class's simple
 * name into a field name and fills that field from DataStorage only while it is null, so repeated
 * loads keep the objects already held.
 */
package com.game.iap.services.data;

import core.DataStorage;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.lang.reflect.Field;
import java.sql.Date;

public class IAPDataManager {

    public static IAPDataManager instance;
    public IAPMoneyPackRemoteConfigData iAPMoneyPackRemoteConfigData;
    public IAPStorageData iAPStorageData;

    public static void initInstance(){
        if (instance == null) instance = new IAPDataManager();
    }

    public static IAPDataManager getInstance(){
        initInstance();
        return instance;
    }

    public static void loadIAPData(){
        initInstance();

        loadIAPDataStorage();
        loadIAPMoneyPackRemoteConfigData();
    }

    public static void loadIAPDataStorage(){
        // The lines after this expect iAPStorageData to be non-null. loadData swallows every
        // exception, so a failed load surfaces here as a NullPointerException on currentDay.
        loadData(IAPStorageData.class);

        /** Reset the notify flags when the day changes **/
        String strDate = new Date(System.currentTimeMillis()).toString();
        // On a new day both dismissal flags are cleared and saved, so dismissed offers can show
        // again once per day. Loads on the same day leave the flags untouched.
        if(!instance.iAPStorageData.currentDay.equals(strDate)){
            instance.iAPStorageData.currentDay = strDate;
            instance.iAPStorageData.turnOffNotifyNewbiePack = false;
            instance.iAPStorageData.turnOffNotifyNoAdsPack = false;
            instance.iAPStorageData.saveToFile();
        }
    }

    public static void loadIAPMoneyPackRemoteConfigData(){
        // When remote config has a "money_pack" string, it overwrites the stored file under the
        // class's full name before loading. Otherwise the copy saved earlier is used.
        String moneyPackConfigData = PlatformProxy.getInstance().analyticsController.getConfigStringValue("money_pack",null);
        if (moneyPackConfigData != null) DataStorage.saveFile(IAPMoneyPackRemoteConfigData.class.getName(), moneyPackConfigData);
        loadData(IAPMoneyPackRemoteConfigData.class);

        // A missing pack_available is taken as absent or unusable config, and the built-in catalog
        // replaces it. The replacement is not saved.
        if (instance.iAPMoneyPackRemoteConfigData.pack_available == null) {
            instance.iAPMoneyPackRemoteConfigData = new IAPMoneyPackRemoteConfigData(true);
        }
    }

    /**
     * The converted simple name must equal a public field of this class, such as iAPStorageData
     * for IAPStorageData. Any lookup or load error is swallowed and leaves the field unchanged.
     */
    public static <T> void loadData(Class<T> c) {
        initInstance();
        Field f;
        try {
            f = IAPDataManager.class.getField(Util.convertClassNameToFieldName(c.getSimpleName()));
            // Skips loading when the field is already set, so calling this again within one run
            // does not reread storage.
            if (f.get(instance) == null){
                f.set(instance, DataStorage.loadData(c));
            }
        } catch (Exception e) {
            //nothing to do
        }
    }

    public static <T> boolean saveData(T object, Class<T> c) {
        return DataStorage.saveData(object, c);
    }

}
