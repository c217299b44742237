/*
 * Gathers device identifiers and derives a birthday and an ID card number from an age. Lookups
 * that need a Context use the one stored by init, falling back to x.app() until init runs.
 * getUUID2 needs PreferUtils.openFile first. getBirthdayByAge yields the 8-digit birthday that
 * getIdCard expects.
 */
package com.telmevia.sdk.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.telmevia.sdk.base.xutils.x;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

/**
 * Device identifiers sent with the requests, and the birthday and ID card number derived from an
 * age.
 */
public class YileUtil {

    /**
     * One weight per body character, applied by position. Its 17 entries must equal the body
     * length: 6 region + 8 birthday + 3 random digits.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK = "10X98765432";
    private static final String ID_CARD_REGION = "110101";

    private static Context mContext;

    public static void init(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    private static Context context() {
        return mContext != null ? mContext : x.app();
    }

    /**
     * A random id made once and then kept.
     */
    public static String getUUID2() {
        String uuid = PreferUtils.getString("uuid2", "");
        // A new id is made only when the stored value is empty, so the same id returns on every
        // call until the preferences are cleared.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PreferUtils.putString("uuid2", uuid);
        }
        return uuid;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null) {
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits, with colons between bytes. %02x
                    // on a Byte prints the unsigned form, so (byte) -1 gives "ff".
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (SocketException e) {
            Log.e("YYH_BASE", "getMacAddress", e);
        }
        // Reached when wlan0 is absent, has no hardware address, or the lookup throws.
        return "02:00:00:00:00:00";
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * The IMEI where the app may read it, else the Android id.
     */
    public static String getUniqueID(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            Log.d("YYH_BASE", "getUniqueID: " + e.getMessage());
        }
        return TextUtils.isEmpty(id) ? getAndroidId() : id;
    }

    /**
     * yyyyMMdd: the year that age gives, on January 1.
     */
    public static String getBirthdayByAge(int age) {
        // Only the current calendar year minus age is used, so month and day are always 0101. Age
        // 30 in year Y gives (Y-30)0101.
        return String.format("%s0101", Calendar.getInstance().get(Calendar.YEAR) - age);
    }

    /**
     * An 18-character ID card number carrying the given yyyyMMdd birthday and its check character.
     */
    public static String getIdCard(String birthday) {
        // The random part is zero-padded, so 7 becomes "007" and the body stays 17 digits. The
        // birthday must be exactly 8 digits, or the loop reads past the weights and throws.
        String body = ID_CARD_REGION + birthday + String.format("%03d", new Random().nextInt(1000));
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            sum += (body.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // The weighted sum modulo 11 lies in 0..10 and indexes the 11-character check string, so
        // the last character may be X.
        return body + ID_CARD_CHECK.charAt(sum % 11);
    }
}
