/*
 * A single receiver instance listens for connectivity broadcasts on the application context and
 * passes each one to a static list of observers. register must run before any callbacks arrive.
 * Observers can be added before or after registration, and every caller shares the one list.
 */
package com.britevan.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity and tells the observers: onNetDisconnected when the network is lost,
 * onNetStateChanged with the new kind otherwise.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final NetStateChangeReceiver instance = new NetStateChangeReceiver();
    private static final List<NetStateListener> observers = new ArrayList<>();

    public static void register(Context context) {
        // The application context keeps the registration alive past the calling activity.
        context.getApplicationContext().registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregister(Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // swallowed, so repeated calls are harmless.
        try {
            context.getApplicationContext().unregisterReceiver(instance);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered
        }
    }

    public static void registerObserver(NetStateListener listener) {
        // Skips listeners that are already present, so each listener is called once per change.
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public static void unregisterObserver(NetStateListener listener) {
        observers.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkState state = getNetworkState(context);
        // Iterates over a copy, so a listener may unregister itself inside its callback.
        for (NetStateListener listener : new ArrayList<>(observers)) {
            if (state == NetworkState.NONE) {
                listener.onNetDisconnected();
            } else {
                listener.onNetStateChanged(state);
            }
        }
    }

    private static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NONE;
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }
}
