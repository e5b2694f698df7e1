/*
 * Stores objects as Gson JSON strings under a key in the app's default SharedPreferences and reads
 * them back into a given class. saveJSON uses commit, so the write finishes before it returns.
 */
package com.midario.helper;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.midario.app.MyApplication;

/**
 * 以JSON形式在默认SharedPreferences中保存对象
 */
public class SharedPreferencesHelper {

    public static void saveJSON(String key, Object obj) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                .putString(key, new Gson().toJson(obj)).commit();
    }

    /**
     * @return null when nothing is stored under key
     */
    public static <T> T getJSON(String key, Class<T> cls) {
        String json = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .getString(key, null);
        // Gson fills only the fields whose names match, so reading into a class other than the one
        // saved gives a partly filled object.
        return json == null ? null : new Gson().fromJson(json, cls);
    }
}
