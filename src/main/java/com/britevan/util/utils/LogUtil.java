/*
 * print logs at debug level under one tag; a null message prints as "null".
 */
package com.britevan.util.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
