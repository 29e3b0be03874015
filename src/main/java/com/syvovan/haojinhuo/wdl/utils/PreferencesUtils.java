/*
 * Typed get and put calls over one private SharedPreferences file. Each call looks the file up by
 * name through the given Context, so any Context of the app sees the same values. Every put uses
 * commit, which writes synchronously on the calling thread and returns whether the write
 * succeeded.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the app, kept in one SharedPreferences file.
 * A string key that was never written reads as "" (callers call equals on the result).
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "haojinhuo";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        // If the key was stored with another type, SharedPreferences throws ClassCastException
        // here; the same holds for getBoolean and getInt.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }
}
