/*
 * Constants for Unity Ads: the game id used at initialization and a test flag.
 */
package sdk.platform.android.unity;

public class AdsUnityConfig {
    public static final String UNITY_PROJECT_ID = "YOUR_UNITY_GAME_ID";
    public static final boolean UNITY_TEST_MODE = false;
}
