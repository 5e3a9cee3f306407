/*
 * Callbacks from NetStateChangeReceiver; networkState is never NONE here.
 */
package com.britevan.util.network;

public interface NetStateListener {
    void onNetDisconnected();

    void onNetStateChanged(NetworkState networkState);
}
