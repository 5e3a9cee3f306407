package com.britevan.util.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated taps: a tap within the window after the last one the same caller accepted is fast.
 * Kept per calling class, so a tap checked again further along its path (a button's handler, then
 * the dialog it opens) is not taken for a repeat. A clock that went back (a new run) starts afresh.
 */
public class ClickUtil {
    private static final long WINDOW_MS = 500;
    private static final Map<String, Long> lastClickTime = new HashMap<>();

    public static synchronized boolean isFastClick() {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTime.get(caller);
        if (last != null && now >= last && now - last < WINDOW_MS) {
            return true;
        }
        lastClickTime.put(caller, now);
        return false;
    }
}
