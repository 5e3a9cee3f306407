package com.britevan.util.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the window after the last accepted one is fast. A check within
 * SAME_TAP_MS of the accepted tap is that tap, checked again further along its path (a button's
 * handler, then the dialog it opens). A clock that went back (a new run) starts afresh.
 */
public class ClickUtil {
    private static final long WINDOW_MS = 500;
    private static final long SAME_TAP_MS = 50;
    private static long lastClickTime = -WINDOW_MS;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < WINDOW_MS) {
            return now - lastClickTime >= SAME_TAP_MS;
        }
        lastClickTime = now;
        return false;
    }
}
