/*
 * Same lookup as ConfigUtils.getBoolean, through ApplicationUtil's context.
 */
package com.britevan.util.utils;

public class ResourceUtil {
    public static boolean getBoolean(int boolResId) {
        return ApplicationUtil.getContext().getResources().getBoolean(boolResId);
    }
}
