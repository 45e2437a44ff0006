package com.game.iap.services.data;

/**
 * One purchasable pack as decoded from JSON: id, display name, prices, a promotion value, the
 * atlas region of its image, and parallel arrays of item types and quantities. The no-argument
 * constructor fills every field with a non-null default, using empty arrays and zero prices.
 */
public class IAPMoneyPackDetail {
    public String id;
    public String name;
    public double price;
    public double originalPrice;
    public double promotion;
    /**
     * Paired with listOfItemQuantity by index. In combo_newbie, ["COIN","DIAMOND"] goes with
     * [1000,100].
     */
    public String[] listOfItem;
    public Double[] listOfItemQuantity;
    public String assetRegion;

    public IAPMoneyPackDetail() {
        id = "id";
        name = "";
        price = 0;
        originalPrice = 0;
        promotion = 0;
        listOfItem = new String[0];
        listOfItemQuantity = new Double[0];
        assetRegion = "";
    }

    /**
     * Stores the arrays as passed and does not check that their lengths match.
     */
    public IAPMoneyPackDetail(String id, String name, double price, double originalPrice, double promotion, String[] listOfItem, Double[] listOfItemQuantity, String assetRegion){
        this.id = id;
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
        this.promotion = promotion;
        this.assetRegion = assetRegion;
        this.listOfItem = listOfItem;
        this.listOfItemQuantity = listOfItemQuantity;
    }
}
