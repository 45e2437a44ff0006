/*
 * AdMob identifiers kept as compile-time string constants: one app id plus ad unit ids for
 * rewarded video, interstitial and two banner placements.
 */
package sdk.platform.android;

public class AdsReleaseConfig {
	public static final String ADMOB_REWARD_VIDEO_ID_RELEASE = "ca-app-pub-0000000000000000/0000000000";
	public static final String ADMOB_INTERSTITIAL_ID_RELEASE = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Both banner constants hold the same value, so the playing and menu placements use one ad
	 * unit.
	 */
	public static final String ADMOB_BANNER_PLAYING_ID_RELEASE = "ca-app-pub-3940256099942544/6300978111";
	public static final String ADMOB_BANNER_MENU_ID_RELEASE = "ca-app-pub-3940256099942544/6300978111";
	/**
	 * The app id separates its two parts with a tilde, while the ad unit ids above use a slash.
	 */
	public static final String ADMOB_APP_ID_RELEASE = "ca-app-pub-0000000000000000~0000000000";
	
}
