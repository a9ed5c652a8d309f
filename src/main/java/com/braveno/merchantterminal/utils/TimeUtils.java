package com.braveno.merchantterminal.utils;

import java.util.Locale;

/**
 * Money and time as the screens show them.
 */
public class TimeUtils {

    /** An amount with two decimals, e.g. 12.5 gives "12.50". */
    public static String twoDecimalPlaces(double money) {
        return String.format(Locale.CHINA, "%.2f", money);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time without its seconds. */
    public static String deleteTime(String time) {
        return time != null && time.length() > 16 ? time.substring(0, 16) : time;
    }
}
