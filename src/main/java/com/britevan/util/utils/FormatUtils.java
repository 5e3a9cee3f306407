/*
 * Number formatting goes through format, always with US symbols so the decimal mark is a dot in
 * any device locale. formatNumber and formatVotes are aliases of format, and formatTime is an
 * alias of formatDuration.
 */
package com.britevan.util.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers (votes, coins) and durations for display.
 */
public class FormatUtils {

    /**
     * Up to two decimals, no trailing zeros; from 10000 on in units of 万: 12345 is "1.23万".
     */
    public static String format(double value) {
        DecimalFormat decimal = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Uses the absolute value so negatives scale too: -12345 gives "-1.23万". 9999.999 stays
        // below the threshold and rounds to "10000".
        if (Math.abs(value) >= 10000) {
            return decimal.format(value / 10000) + "万";
        }
        return decimal.format(value);
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    public static String formatVotes(double value) {
        return format(value);
    }

    /**
     * mm:ss, or H:mm:ss from one hour on; below zero shows 00:00.
     */
    public static String formatDuration(long millis) {
        // Clamps values below zero, then drops partial seconds: 3725000 ms is 3725 s and shows as
        // "1:02:05", while 65999 ms shows as "01:05".
        long seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    /**
     * The last path segment of a URL, without query or fragment.
     */
    public static String getFileName(String url) {
        String path = url.replaceAll("[?#].*$", "");
        // With no slash the whole path is returned; a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
