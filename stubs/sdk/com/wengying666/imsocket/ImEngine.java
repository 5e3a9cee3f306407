package com.wengying666.imsocket;

import android.content.Context;

/**
 * Stand-in for the signalling SDK's entry point (the SDK is not served): one client, connected
 * over TCP to the server the config names.
 */
public class ImEngine {
    private static final SocketClient client = new SocketClient();

    /** A session was started and has not ended. */
    public static boolean isStart() {
        return client.isAlive();
    }

    public static void resetIdleTime() {
        client.lastActive = System.currentTimeMillis();
    }

    public static SocketClient getClient() {
        return client;
    }

    /** Drops the current session, if any, and starts a new one that reports to handler. */
    public static void reConnect(Context context, IGetSocketConfig config, SocketEventHandler handler) {
        client.connect(config, handler);
    }

    public static void disCconnect() {
        client.close();
    }
}
