/*
 * Reads device, manifest and signing facts. getPackageSign takes its Context from x.app(), so that
 * has to be available when it runs, while getMetaData uses the Context it is passed.
 */
package com.telmevia.sdk.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.telmevia.sdk.base.xutils.common.util.MD5;
import com.telmevia.sdk.base.xutils.x;

public class SystemUtils {

    /**
     * Maker, model and Android version of this device.
     */
    public static String getDeviceInfo() {
        return String.format("%s|%s|%s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * The manifest's application meta-data as text ("null" when the key, or all meta-data, is missing).
     */
    public static String getMetaData(String key, Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // String.valueOf turns a missing entry into the text "null". A number entry becomes
            // its digits: meta-data 81139 given as an integer yields "81139".
            return String.valueOf(metaData == null ? null : metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("YYH_BASE", "getMetaData", e);
            return "";
        }
    }

    /**
     * MD5 of the app's signing certificate, or "" when the package has none.
     */
    public static String getPackageSign() {
        try {
            PackageInfo info = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed: its toCharsString hex text goes to MD5.md5.
            return MD5.md5(info.signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("YYH_BASE", "getPackageSign", e);
            return "";
        }
    }
}
