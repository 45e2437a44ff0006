/* Stand-in for Firebase (stubs/, see README): only the members this app calls. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/** Hands back the values set on it; an unset key reads as "", as the real one does. */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Task.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        // This replaces all values, fetched ones included; Firebase replaces only the defaults.
        values.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) values.put(e.getKey(), String.valueOf(e.getValue()));
        return Task.forResult(null);
    }

    /** Nothing new is fetched: the values in force stay, so "updated" is false. */
    public Task<Boolean> fetchAndActivate() {
        return Task.forResult(false);
    }

    public synchronized String getString(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }
}
