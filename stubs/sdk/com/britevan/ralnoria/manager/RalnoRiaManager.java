package com.britevan.ralnoria.manager;

import android.content.Context;

import com.britevan.ralnoria.config.IRalnoRiaConfig;

/**
 * Stand-in for the voice engine wrapper's engine (the engine is not served): it keeps what its
 * callers set. The room half, and what the engine reports, is in RalnoRiaRoomManager.
 */
public class RalnoRiaManager {
    /** Returned while the engine is off (before initEngine). */
    public static final int ERR_NOT_INITIALIZED = -7;
    private static final RalnoRiaManager instance = new RalnoRiaManager();

    IRalnoRiaConfig config;
    boolean engineOn;
    boolean prepared;
    String rtcToken;
    boolean muted;
    boolean localAudioMuted;
    private boolean active;
    private boolean publishing;
    private boolean enabled;
    private int effectId;
    private String effectPath;

    public static RalnoRiaManager getInstance() {
        return instance;
    }

    /** The application hands over its settings once. */
    public void init(Context context, IRalnoRiaConfig config) {
        this.config = config;
    }

    public void initEngine() {
        engineOn = true;
    }

    /** Readies the engine for the next joinRoom. */
    public void prepareJoin() {
        prepared = engineOn;
    }

    /** The token the next joinRoom uses. */
    public void setRtcToken(String token) {
        rtcToken = token;
    }

    /** A fresh token; a room that was waiting for one is entered. */
    public int renewToken(String token) {
        if (!engineOn) {
            return ERR_NOT_INITIALIZED;
        }
        rtcToken = token;
        RalnoRiaRoomManager.getInstance().tokenRenewed();
        return 0;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Mutes what this user sends. */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void playEffect(int id, String filePath) {
        effectId = id;
        effectPath = filePath;
    }
}
