package com.britevan.ralnoria.callback;

/**
 * Stand-in for the voice engine wrapper's event callback (the engine is not served); called on
 * the main thread.
 */
public interface RalnoRiaCallback {
    void onJoinChannelSuccess(String channel, long uid);

    void onAudioVolume(long uid, int audioLevel);

    void onUserStateChanged(long uid, int state);

    void onError(int err);

    void onUserJoined(long uid, int elapsed);

    void onUserOffline(long uid);

    void onRequestToken(int status);
}
