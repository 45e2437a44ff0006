/*
 * Holds the shared settings for the purchase UI: font scales, button sizes as vectors, translation
 * keys, product keys, and the remote-config key with its two accepted values. IAPManager compares
 * the fetched status with IAP_CONTENT_SHOW to decide whether to build the purchase buttons. The
 * fields are public static and not final, so any code can reassign them at runtime.
 */
package com.game.iap.services;

import com.badlogic.gdx.math.Vector2;

public class IAPConfig {

    public static Float FONT_SCALE_LARGE = 0.7f;
    public static Float FONT_SCALE_NORMAL = 0.5f;
    public static Float FONT_SCALE_SMALL = 0.4f;

    public static Vector2 BTN_PURCHASE_LARGE_SIZE = new Vector2(300f, 100f);
    public static Vector2 BTN_PURCHASE_SIZE = new Vector2(210f, 80f);
    public static Vector2 BTN_PURCHASE_SMALL_SIZE = new Vector2(170f, 65f);

    /** I18N **/
    public static String I18N_OUT_OF_STOCK = "inapppurchaseOutOfStock";
    public static String I18N_NEWBIE_PACK_TITLE = "inapppurchaseNewbiePackTitle";
    public static String I18N_NO_ADS_MESSAGE = "inapppurchaseNoAdsMessage";
    public static String I18N_NO_ADS_TITLE = "inapppurchaseNoAdsTitle";
    public static String I18N_SUCCESS_TITLE = "inapppurchaseSuccessTitle";
    public static String I18N_SUCCESS_MESSAGE = "inapppurchasePurchaseSuccess";
    public static String I18N_USER_CANCEL_MESSAGE = "inapppurchasePurchaseFailUserCancel";
    public static String I18N_ERROR_TITLE = "inapppurchaseErrorTitle";
    public static String I18N_ERROR_MESSAGE = "inapppurchasePurchaseFail";
    public static String I18N_LABEL_BTN_OK = "inapppurchaseOK";
    public static String I18N_LABEL_BTN_CLAIM = "inapppurchaseClaim";
    public static String I18N_CLAIM_REWARD_TITLE = "inapppurchaseClaimRewardTitle";

    public static String NO_ADS_KEY = "purchase_no_ads";
    /**
     * Matches the id "1_combo_newbie" given to the newbie pack in the built-in pack data of
     * IAPMoneyPackRemoteConfigData.
     */
    public static String NEWBIE_PACK_KEY = "1_combo_newbie";

    // trả về một string show, hide để xác định show hoặc ẩn content liên quan đến iap
    public static String IAP_CONTENT_STATUS_REMOTE_CONFIG_KEY = "showing_btn_no_ads";

    /**
     * IAPManager.iapContentStatus is compared against these values, and "hide" is also the
     * fallback when remote config returns nothing.
     */
    public static String IAP_CONTENT_HIDE = "hide";
    public static String IAP_CONTENT_SHOW = "show";

}
