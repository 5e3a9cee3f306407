/*
 * A static holder: getContext returns null until setContext runs, and the other utilities here
 * read the context from that point on.
 */
package com.britevan.util.utils;

import android.content.Context;

/**
 * Holds the application context; BaseApplication sets it before anything else runs.
 */
public class ApplicationUtil {
    private static Context context;

    public static void setContext(Context context) {
        ApplicationUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
