package com.lanvifen.mybaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept across launches in SharedPreferences; a missing key reads as null.
 */
public class SaveUtil {

    private static SaveUtil instance;

    public static SaveUtil getInstance() {
        if (instance == null) {
            instance = new SaveUtil();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return GlobleContext.getContext().getSharedPreferences("base_save", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
