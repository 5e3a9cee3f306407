/*
 * getBool forwards to getBoolean, which needs ApplicationUtil's context and the id of a bool
 * resource.
 */
package com.britevan.util.utils;

/**
 * Reads the app's configuration switches (R.bool).
 */
public class ConfigUtils {
    public static boolean getBoolean(int boolResId) {
        return ApplicationUtil.getContext().getResources().getBoolean(boolResId);
    }

    public static boolean getBool(int boolResId) {
        return getBoolean(boolResId);
    }
}
