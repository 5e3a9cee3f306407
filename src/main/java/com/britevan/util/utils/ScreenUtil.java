/*
 * Both sizes come from the application context's current display metrics on each call, so
 * ApplicationUtil must hold a context first.
 */
package com.britevan.util.utils;

/**
 * The screen's size in pixels.
 */
public class ScreenUtil {
    public static int getScreenHeight() {
        return ApplicationUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return ApplicationUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
