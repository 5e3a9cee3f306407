package com.britevan.util.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the window after the last accepted one is fast. The accepted
 * tap checked again, at the same instant, by a handler it reaches is not. A clock that went back (a
 * new run) starts afresh.
 */
public class ClickUtil {
    private static final long WINDOW_MS = 500;
    private static long lastClickTime = -WINDOW_MS;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now > lastClickTime && now - lastClickTime < WINDOW_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
