package com.britevan.util.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the window after the last accepted one is fast. While the
 * accepted tap is handled, the handlers it reaches may check it again. A clock that went back (a
 * new run) starts afresh.
 */
public class ClickUtil {
    private static final long WINDOW_MS = 500;
    private static long lastClickTime = -WINDOW_MS;
    private static boolean handling;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < WINDOW_MS) {
            return !handling;
        }
        lastClickTime = now;
        handling = true;
        new Handler(Looper.getMainLooper()).post(ClickUtil::handled);
        return false;
    }

    private static synchronized void handled() {
        handling = false;
    }
}
