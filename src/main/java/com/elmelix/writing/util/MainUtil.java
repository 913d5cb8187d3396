package com.elmelix.writing.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.writing.base.MyApp;

/**
 * The app's stored settings, in one SharedPreferences file.
 */
public class MainUtil {
    private static MainUtil instance;
    private final SharedPreferences preferences;

    private MainUtil(Context context) {
        preferences = context.getSharedPreferences("writing", Context.MODE_PRIVATE);
    }

    public static synchronized MainUtil getInstance() {
        if (instance == null) {
            instance = new MainUtil(MyApp.getContext());
        }
        return instance;
    }

    /**
     * "" when the key was never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
