/*
 * Sends game events to Firebase Analytics and reads Firebase Remote Config values, serving as the
 * Android analytics controller behind a lazily created shared instance. init must run first with a
 * context: it sets up analytics and starts a remote-config fetch whose values reach the getters
 * only after activation. Every tracking and getter method wraps its work in a try block and
 * swallows failures. An uninitialised field or a bad value therefore drops the event or yields the
 * caller's default instead of throwing. getDeviceName and capitalize are standalone helpers that
 * build a readable device label.
 */
package sdk.platform.android;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import core.sdk.platform.IAnalyticsController;

public class AnalyticsUtils implements IAnalyticsController {
    private static AnalyticsUtils analyticsUtils;

    public static AnalyticsUtils getSharedInstance() {
        if (analyticsUtils == null) {
            analyticsUtils = new AnalyticsUtils();
        }
        return analyticsUtils;
    }

    //FireBase
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public void init(Context ctx) {
        initFireBaseAnalytics(ctx);
        initFireBaseRemoteConfig();
    }

    public void initFireBaseAnalytics(Context ctx) {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        } catch (Exception e) {
        }
    }

    public void initFireBaseRemoteConfig() {
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // The listener only logs whether new values were activated. Getters read whatever is
            // active at call time, so keys read before activation come back as the caller's
            // default.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                boolean updated = task.getResult();
                                Log.d("TAG", "Config params updated: " + updated);
                            }

                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void trackCustomEvent(String eventName) {
        try {
            final Bundle params = new Bundle();
            // If init never ran, mFirebaseAnalytics is null, and the resulting exception is
            // swallowed, dropping the event.
            mFirebaseAnalytics.logEvent(eventName, params);
            Log.i("event", eventName);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackEventLevelInfo(String eventName, int value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("level", value);
            // The value is also baked into the event name: eventName "level" with 3 logs "level_3"
            // carrying level=3, so each value becomes a separate event.
            mFirebaseAnalytics.logEvent(eventName + "_" + value, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackEventStateValue(String eventName, int level) {
        try {
            Bundle bundle = new Bundle();
            // Despite the parameter name, the value is stored under the key stateValue.
            bundle.putInt("stateValue", level);
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackEventScoreInfo(String eventName, int score) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("score", score);
            // As with trackEventLevelInfo, score 250 on "score" logs the event "score_250" with
            // score=250.
            mFirebaseAnalytics.logEvent(eventName + "_" + score, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackEventStateLevelScore(String eventName, int level, int score) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("level", level);
            bundle.putInt("score", score);
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackEventStateLevel(String eventName, int level) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("level", level);
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackEventTimeBtnNavigator(String eventName, String timeStamp) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("time", timeStamp);
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void trackCustomEventWithData(String eventName, String string1, String string2) {
        try {
            Bundle bundle = new Bundle();
            // string1 and string2 go under fixed level and score keys, so callers must pass them
            // in that order.
            bundle.putString("currentUserDataLevel", string1);
            bundle.putString("currentUserDataScore", string2);
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public int getConfigIntValue(String name, int defaultValue) {
        try {
            // Reads the string value and parses it. "" gives defaultValue, "42" gives 42, and "4x"
            // throws NumberFormatException inside the try, which also gives defaultValue.
            String v = getConfigStringValue(name, "");
            if (v.equals("")) {
                return defaultValue;
            }
            System.out.println("Sonayla" + v);
            return Integer.parseInt(v);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    @Override
    public String getConfigStringValue(String name, String defaultValue) {
        try {

            // An empty result is what an unset or never-activated key returns; it is treated as
            // absent and replaced by defaultValue.
            String v = mFirebaseRemoteConfig.getString(name);
            Log.i("remoteConfig", "name=" + name + " v=" + v);
            if (v.equals("")) {
                return defaultValue;
            }

            return v;
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // This is a case-sensitive prefix test. Manufacturer "abc" with model "abc 5" yields "Abc
        // 5", while model "Xy 5" yields "Abc Xy 5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        // Uppercases the first letter at the start or after whitespace. Non-letters leave the flag
        // set, so "1x y" becomes "1X Y".
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

}
