package core.sdk.platform;

/**
 * Analytics events, and remote config values (the default when a key is unset or empty).
 */
public interface IAnalyticsController {
    void trackCustomEvent(String eventName);

    void trackEventLevelInfo(String eventName, int value);

    void trackEventStateValue(String eventName, int level);

    void trackEventScoreInfo(String eventName, int score);

    void trackEventStateLevelScore(String eventName, int level, int score);

    void trackEventStateLevel(String eventName, int level);

    void trackEventTimeBtnNavigator(String eventName, String timeStamp);

    void trackCustomEventWithData(String eventName, String string1, String string2);

    /**
     * The default is also what comes back when the key is unset or empty.
     */
    int getConfigIntValue(String name, int defaultValue);

    String getConfigStringValue(String name, String defaultValue);
}
