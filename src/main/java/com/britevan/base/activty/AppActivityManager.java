/*
 * Tells foreground from background by a running count of started activities, which only
 * onActivityStarted and onActivityStopped change; the other callbacks are empty. Listeners are
 * called in the order they were added, on every transition, not only the first.
 */
package com.britevan.base.activty;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import framework.lib.base.callback.ActivityCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the started activities and tells the listeners when the app goes to the background
 * (none started) or comes back to the foreground. BaseApplication registers it.
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final AppActivityManager instance = new AppActivityManager();

    private final List<ActivityCallback> backgroundListeners = new ArrayList<>();
    private final List<ActivityCallback> foregroundListeners = new ArrayList<>();
    private int startedCount;

    public static AppActivityManager getInstance() {
        return instance;
    }

    public void addBackgroundListener(ActivityCallback callback) {
        backgroundListeners.add(callback);
    }

    public void addForegroundListener(ActivityCallback callback) {
        foregroundListeners.add(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value: only the start that takes the count from 0 to 1
        // is a return to the foreground.
        if (startedCount++ == 0) {
            notify(foregroundListeners);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement tests the new value: going from 1 to 0 means no activity is visible.
        // Moving between two activities keeps the count above 0, because the next one starts
        // before the last one stops.
        if (--startedCount == 0) {
            notify(backgroundListeners);
        }
    }

    private void notify(List<ActivityCallback> listeners) {
        // Loops over a copy so a callback can add listeners without a
        // ConcurrentModificationException.
        for (ActivityCallback callback : new ArrayList<>(listeners)) {
            callback.onCallback();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
