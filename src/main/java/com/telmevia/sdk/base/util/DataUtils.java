/*
 * Wraps PreferUtils with fixed key names, so PreferUtils.openFile must have run first. A value
 * that was never stored reads back as the empty string.
 */
package com.telmevia.sdk.base.util;

/**
 * Named values kept through PreferUtils.
 */
public class DataUtils {

    public static void setChannelName(String channelName) {
        PreferUtils.putString("channelName", channelName);
    }

    public static String getChannelName() {
        return PreferUtils.getString("channelName", "");
    }

    /**
     * The token, the user id and the order create time can only be written through this class.
     * Reading them needs PreferUtils.getString with the same key text.
     */
    public static void putYYHToken(String token) {
        PreferUtils.putString("yyhToken", token);
    }

    public static void putYYHUserId(String userId) {
        PreferUtils.putString("yyhUserId", userId);
    }

    public static void putThirdUserId(String thirdUserId) {
        PreferUtils.putString("thirdUserId", thirdUserId);
    }

    public static String getThirdUserId() {
        return PreferUtils.getString("thirdUserId", "");
    }

    public static void setMobileConfig(String mobileConfig) {
        PreferUtils.putString("mobileConfig", mobileConfig);
    }

    public static String getMobileConfig() {
        return PreferUtils.getString("mobileConfig", "");
    }

    public static void putOrderCreateTime(String time) {
        PreferUtils.putString("orderCreateTime", time);
    }
}
