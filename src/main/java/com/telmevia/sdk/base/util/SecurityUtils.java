/*
 * Encodes with NO_WRAP, so each value stays on one line as a request field. Null becomes the empty
 * string in both directions, so callers never get null back.
 */
package com.telmevia.sdk.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The protocol's field encoding: Base64 of the UTF-8 text.
 */
public class SecurityUtils {

    public static String encodeBase64String(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64String(String value) {
        if (value == null) {
            return "";
        }
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
