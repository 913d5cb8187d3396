/*
 * Reads and writes keys in the private preferences file through one eagerly created instance.
 * Writes use apply, which updates the in-memory copy at once and saves to disk in the background,
 * so a read right after a put already sees the new value.
 */
package com.elmelix.writing.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.writing.base.MyApp;

/**
 * The app's stored settings, in one SharedPreferences file.
 */
public class MainUtil {
    private static final MainUtil instance = new MainUtil();

    public static MainUtil getInstance() {
        return instance;
    }

    /**
     * Looked up on each use (Android caches it), so it always belongs to the running application.
     */
    private SharedPreferences preferences() {
        return MyApp.getContext().getSharedPreferences("writing", Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never stored.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
