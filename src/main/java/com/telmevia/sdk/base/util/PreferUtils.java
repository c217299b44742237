/*
 * Holds one static SharedPreferences handle for the file yyh_sdk, and every get and put goes
 * through it. A call made before openFile fails on the null handle. Puts use apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.telmevia.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values, in the app's shared preferences. openFile must run before any read or
 * write.
 */
public class PreferUtils {

    public static final String FILE_NAME = "yyh_sdk";

    private static SharedPreferences mPreferences;

    public static void openFile(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
