/*
 * String keys for ad placements, grouped under the reward and inters markers into rewarded and
 * interstitial kinds.
 */
package core.sdk.platform;

public class AdsConfig {
    // reward
    public static final String ADS_REWARD_PLAY_FUNCTIONAL = "REWARD_PLAY_FUNCTIONAL";
    public static final String ADS_REWARD_NOT_ENOUGH_MONEY = "REWARD_NOT_ENOUGH_MONEY";
    public static final String ADS_REWARD_PUZZLE_INSHOP = "REWARD_PUZZLE_INSHOP";
    /**
     * Compare by value: this string has an underscore between XCOMPLETE and GAME that the constant
     * name lacks.
     */
    public static final String ADS_REWARD_XCOMPLETEGAME = "REWARD_XCOMPLETE_GAME"; // tặng x lần
    public static final String ADS_REWARD_XONLINE = "REWARD_XONLINE"; // tặng x lần
    public static final String ADS_REWARD_XSPINNER = "REWARD_XSPINNER";

    //inters
    public static final String ADS_INTER_COMPLETE_GAME = "COMPLETE_GAME";
}
