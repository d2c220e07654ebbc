/*
 * Wraps the private SharedPreferences file "mmkv" as one shared instance.
 */
package com.dorrifen.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage that survives a restart (SharedPreferences).
 */
public final class MMKVUtils {

    private static final MMKVUtils INSTANCE = new MMKVUtils();
    private SharedPreferences preferences;

    public static MMKVUtils get() {
        return INSTANCE;
    }

    /**
     * This must run before any getter or setter is used, because until it does, preferences is
     * null.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes them to disk in the background;
        // it does not report whether the write succeeded.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
