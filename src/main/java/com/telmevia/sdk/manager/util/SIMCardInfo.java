/*
 * Checks READ_PHONE_STATE at run time and returns the empty string instead of asking when it is
 * not granted. A null number from TelephonyManager also becomes the empty string.
 */
package com.telmevia.sdk.manager.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * The SIM's line number.
 */
public class SIMCardInfo {

    private final Context mContext;

    public SIMCardInfo(Context context) {
        mContext = context;
    }

    /**
     * The line's number, or "" where the permission or the number is missing.
     */
    public String getNativePhoneNumber() {
        if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String number = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        return number == null ? "" : number;
    }
}
