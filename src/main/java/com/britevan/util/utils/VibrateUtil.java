/*
 * Vibrates with an off/on pattern when the device has a vibrator and does nothing otherwise.
 */
package com.britevan.util.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    /**
     * pattern: off and on times in ms, starting with off; repeat loops it until cancelled.
     */
    public static void vibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // A repeat index of 0 loops the whole pattern; -1 plays it once.
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }
    }
}
