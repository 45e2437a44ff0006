/*
 * Catalog of money packs, with one public field per pack and pack_available listing the offered
 * product ids. It is filled either from stored JSON or, through the boolean constructor, from a
 * built-in JSON string. getMoneyPackDetail maps a product id to a field by dropping the id's first
 * underscore-separated segment and reflecting on the rest. That means every id in pack_available
 * must have a matching field name here. To add a pack, add a field here, add an entry in the JSON
 * with an id of the form prefix_fieldName, and add a copy line in the boolean constructor.
 */
package com.game.iap.services.data;

import core.DataStorage;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class IAPMoneyPackRemoteConfigData {

    public IAPMoneyPackDetail diamond_20;
    public IAPMoneyPackDetail diamond_45;
    public IAPMoneyPackDetail diamond_130;
    public IAPMoneyPackDetail diamond_290;
    public IAPMoneyPackDetail diamond_640;
    public IAPMoneyPackDetail diamond_1750;
    public IAPMoneyPackDetail diamond_4000;
    public IAPMoneyPackDetail combo_newbie;

    /**
     * IAPDataManager reads null here as the sign that the loaded config is unusable, and swaps in
     * the built-in catalog.
     */
    public String[] pack_available;

    /**
     * Leaves every field null.
     */
    public IAPMoneyPackRemoteConfigData() {}

    /**
     * The boolean's value is never read; it only selects this overload. If parsing fails, the
     * exception is printed and every field stays null, including pack_available.
     */
    public IAPMoneyPackRemoteConfigData(boolean test) {
        try {
            // Each top-level key matches a field name, and each id is a numeric prefix, an
            // underscore and that field name. For example, "4_diamond_130" resolves to
            // diamond_130. Here every price equals its originalPrice, and only the promotion
            // values differ between packs.
            String json = "" +
                    "{\n" +
                    "    \"diamond_20\": {\n" +
                    "      \"id\": \"2_diamond_20\",\n" +
                    "      \"name\": \"20 diamond pack\",\n" +
                    "      \"price\": 22000,\n" +
                    "      \"originalPrice\": 22000,\n" +
                    "      \"promotion\": 0,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        20\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond1\"\n" +
                    "    },\n" +
                    "    \"diamond_45\": {\n" +
                    "      \"id\": \"3_diamond_45\",\n" +
                    "      \"name\": \"45 diamond pack\",\n" +
                    "      \"price\": 44000,\n" +
                    "      \"originalPrice\": 44000,\n" +
                    "      \"promotion\": 15,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        45\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond2\"\n" +
                    "    },\n" +
                    "    \"diamond_130\": {\n" +
                    "      \"id\": \"4_diamond_130\",\n" +
                    "      \"name\": \"130 diamond pack\",\n" +
                    "      \"price\": 110000,\n" +
                    "      \"originalPrice\": 110000,\n" +
                    "      \"promotion\": 30,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        130\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond3\"\n" +
                    "    },\n" +
                    "    \"diamond_290\": {\n" +
                    "      \"id\": \"5_diamond_290\",\n" +
                    "      \"name\": \"290 diamond pack\",\n" +
                    "      \"price\": 220000,\n" +
                    "      \"originalPrice\": 220000,\n" +
                    "      \"promotion\": 45,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        290\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond4\"\n" +
                    "    },\n" +
                    "    \"diamond_640\": {\n" +
                    "      \"id\": \"6_diamond_640\",\n" +
                    "      \"name\": \"640 diamond pack\",\n" +
                    "      \"price\": 440000,\n" +
                    "      \"originalPrice\": 440000,\n" +
                    "      \"promotion\": 60,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        640\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond5\"\n" +
                    "    },\n" +
                    "    \"diamond_1750\": {\n" +
                    "      \"id\": \"7_diamond_1750\",\n" +
                    "      \"name\": \"1750 diamond pack\",\n" +
                    "      \"price\": 1100000,\n" +
                    "      \"originalPrice\": 1100000,\n" +
                    "      \"promotion\": 75,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        1750\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond6\"\n" +
                    "    },\n" +
                    "    \"diamond_4000\": {\n" +
                    "      \"id\": \"8_diamond_4000\",\n" +
                    "      \"name\": \"4000 diamond pack\",\n" +
                    "      \"price\": 2200000,\n" +
                    "      \"originalPrice\": 2200000,\n" +
                    "      \"promotion\": 100,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        4000\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"diamond7\"\n" +
                    "    },\n" +
                    "    \"combo_newbie\": {\n" +
                    "      \"id\": \"1_combo_newbie\",\n" +
                    "      \"name\": \"Newbie pack\",\n" +
                    "      \"price\": 66000,\n" +
                    "      \"originalPrice\": 66000,\n" +
                    "      \"promotion\": 0,\n" +
                    "      \"listOfItem\": [\n" +
                    "        \"COIN\",\n" +
                    "        \"DIAMOND\"\n" +
                    "      ],\n" +
                    "      \"listOfItemQuantity\": [\n" +
                    "        1000,\n" +
                    "        100\n" +
                    "      ],\n" +
                    "      \"assetRegion\": \"comboPack\"\n" +
                    "    },\n" +
                    "    \"pack_available\": [\n" +
                    "      \"1_combo_newbie\",\n" +
                    "      \"2_diamond_20\",\n" +
                    "      \"3_diamond_45\",\n" +
                    "      \"4_diamond_130\",\n" +
                    "      \"5_diamond_290\",\n" +
                    "      \"6_diamond_640\",\n" +
                    "      \"7_diamond_1750\",\n" +
                    "      \"8_diamond_4000\"\n" +
                    "    ]\n" +
                    "  }"; //purchaseGroupJsonForTest

            // The JSON is parsed into a temporary object and each field is copied over by hand, so
            // a new pack field needs its own copy line here.
            IAPMoneyPackRemoteConfigData tempData = DataStorage.loadDataFromJson(IAPMoneyPackRemoteConfigData.class, json);
            this.combo_newbie = tempData.combo_newbie;
            this.diamond_20 = tempData.diamond_20;
            this.diamond_45 = tempData.diamond_45;
            this.diamond_130 = tempData.diamond_130;
            this.diamond_290 = tempData.diamond_290;
            this.diamond_640 = tempData.diamond_640;
            this.diamond_1750 = tempData.diamond_1750;
            this.diamond_4000 = tempData.diamond_4000;
            this.pack_available = tempData.pack_available;
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Returns null for an unknown id, for any reflection error, and for a field that is not a
     * pack. For example, "1_combo_newbie" returns combo_newbie, while "x_pack_available" finds the
     * String[] field, fails the cast and yields null. A null id also yields null, because the
     * NullPointerException is caught.
     */
    public IAPMoneyPackDetail getMoneyPackDetail(String productId) {
        try {
            String fieldName = convertIdToFieldName(productId);
            Field packDetailField = this.getClass().getField(fieldName);
            IAPMoneyPackDetail packDetail = (IAPMoneyPackDetail) packDetailField.get(this);
            return packDetail;
        }catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits on "_", drops the first piece and rejoins the rest. For example, "8_diamond_4000"
     * splits into ["8","diamond","4000"] and becomes "diamond_4000". An id with no underscore
     * becomes "", which getField then fails to find.
     */
    String convertIdToFieldName(String productId) {
        List<String> res = Arrays.asList(productId.split("_"));
        String fieldName = "";
        String separate = "";
        // The separator is empty before the first kept piece, so the result has no leading
        // underscore.
        for (int i = 1;i<res.size();i++) {
            fieldName += separate + res.get(i);
            separate = "_";
        }
        return fieldName;
    }

    public void saveToFile() {
        DataStorage.saveData(this, IAPMoneyPackRemoteConfigData.class);
    }
}
