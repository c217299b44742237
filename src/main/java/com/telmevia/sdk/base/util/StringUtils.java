/*
 * Trims decimal amount text for display.
 */
package com.telmevia.sdk.base.util;

public class StringUtils {

    /**
     * Drops the trailing zeros of a decimal amount, and the point when nothing follows it:
     * "6.00" gives "6", "6.50" gives "6.5".
     */
    public static String subZeroAndDot(String number) {
        // The check for a position above 0 keeps integers such as "600" whole. A leading point, as
        // in ".50", gives 0 and is left unchanged.
        if (number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }
}
