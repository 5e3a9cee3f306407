/*
 * isFastClick returns true for a call inside the window and otherwise records the current time. If
 * the last accepted tap was at 1000 ms, a call at 1300 is fast, 1500 is accepted, and 1000 again
 * is accepted.
 */
package com.britevan.util.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the window after the last accepted one is fast. A clock that
 * went back (a new run) starts afresh. A check at the very instant of the accepted tap is that tap
 * again, reached by the handler it led to (a click that posts to a dialog that checks too).
 */
public class ClickUtil {
    private static final long WINDOW_MS = 500;
    /**
     * Starts one window back, so the first call is always accepted.
     */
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
