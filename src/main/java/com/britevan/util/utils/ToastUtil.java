/*
 * show posts to a handler on the main looper, so it works from any thread. Even on the main
 * thread, the toast appears only after the current work returns.
 */
package com.britevan.util.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast; from any thread, on the main thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
