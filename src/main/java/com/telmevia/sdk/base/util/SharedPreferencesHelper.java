/*
 * Opens the preferences file from the given Context on every call instead of using the static
 * handle. Flags such as privacy therefore work before PreferUtils.openFile. Both classes share
 * FILE_NAME, and writes use apply.
 */
package com.telmevia.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the same preferences file as PreferUtils, reachable before it is opened.
 */
public class SharedPreferencesHelper {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PreferUtils.FILE_NAME, Context.MODE_PRIVATE);
    }
}
