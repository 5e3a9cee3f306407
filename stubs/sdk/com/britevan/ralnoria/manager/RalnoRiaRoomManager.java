package com.britevan.ralnoria.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.britevan.ralnoria.callback.RalnoRiaCallback;

import java.util.function.Consumer;

/**
 * Stand-in for the voice engine wrapper's room (the engine is not served): it keeps the room,
 * role and mic its callers set and reports on the main thread, after the call returns, what an
 * engine reports: a join without a token asks for one (onRequestToken), a join with one succeeds
 * (onJoinChannelSuccess). A run feeds speaking volumes with feedVolume.
 */
public class RalnoRiaRoomManager {
    /** Returned by joinRoom before prepareJoin. */
    public static final int ERR_NOT_READY = -3;
    /** onRequestToken status: the room was joined without a token. */
    public static final int TOKEN_MISSING = 1;
    /** Role that sends no audio; 1 (anchor) and 2 (on mic) send. */
    private static final int AUDIENCE = 3;
    private static final RalnoRiaRoomManager instance = new RalnoRiaRoomManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private RalnoRiaCallback callback;
    private long roomId;
    private boolean inChannel;
    private int role;
    private boolean micMuted;
    private long otherRoomId;
    private String srcToken;
    private String otherToken;

    public static RalnoRiaRoomManager getInstance() {
        return instance;
    }

    public void init(Context context, RalnoRiaCallback callback) {
        this.callback = callback;
    }

    public int joinRoom(int profile, int role, long roomId) {
        RalnoRiaManager engine = RalnoRiaManager.getInstance();
        if (!engine.engineOn) {
            return RalnoRiaManager.ERR_NOT_INITIALIZED;
        }
        if (!engine.prepared) {
            return ERR_NOT_READY;
        }
        this.roomId = roomId;
        this.role = role;
        if (engine.rtcToken == null) {
            report(c -> c.onRequestToken(TOKEN_MISSING));
        } else {
            enter();
        }
        return 0;
    }

    void tokenRenewed() {
        if (roomId != 0 && !inChannel) {
            enter();
        }
    }

    private void enter() {
        inChannel = true;
        String channel = String.valueOf(roomId);
        long uid = RalnoRiaManager.getInstance().config.getUid();
        report(c -> c.onJoinChannelSuccess(channel, uid));
    }

    /** Relays the other room's audio into this one (PK) while in a room. */
    public void joinRoom(String srcToken, long otherRoomId, String otherToken) {
        if (inChannel) {
            this.srcToken = srcToken;
            this.otherRoomId = otherRoomId;
            this.otherToken = otherToken;
        }
    }

    /** Leaves the room; its token goes with it. */
    public int leaveRoom() {
        RalnoRiaManager engine = RalnoRiaManager.getInstance();
        if (!engine.engineOn) {
            return RalnoRiaManager.ERR_NOT_INITIALIZED;
        }
        roomId = 0;
        inChannel = false;
        role = 0;
        micMuted = false;
        leaveRoom(otherRoomId);
        engine.rtcToken = null;
        engine.prepared = false;
        return 0;
    }

    public void leaveRoom(long otherRoomId) {
        if (this.otherRoomId == otherRoomId) {
            this.otherRoomId = 0;
            srcToken = null;
            otherToken = null;
        }
    }

    public int switchRole(int role) {
        if (!RalnoRiaManager.getInstance().engineOn) {
            return RalnoRiaManager.ERR_NOT_INITIALIZED;
        }
        this.role = role;
        return 0;
    }

    public void setRole(int role) {
        switchRole(role);
    }

    public int setMicMuted(boolean muted) {
        if (!RalnoRiaManager.getInstance().engineOn) {
            return RalnoRiaManager.ERR_NOT_INITIALIZED;
        }
        micMuted = muted;
        return 0;
    }

    /** Leaves the room, drops the callback and turns the engine off. */
    public void release() {
        leaveRoom();
        callback = null;
        RalnoRiaManager.getInstance().engineOn = false;
    }

    /** Leaves the room; the engine stays on for the next one. */
    public void reset() {
        leaveRoom();
    }

    /**
     * For a run: the engine hears uid speak at level (0-255). Reported while in a room; this
     * user is heard only while sending (not audience, mic and audio not muted).
     */
    public void feedVolume(long uid, int level) {
        if (!inChannel) {
            return;
        }
        RalnoRiaManager engine = RalnoRiaManager.getInstance();
        boolean silent = uid == engine.config.getUid()
                && (role == AUDIENCE || micMuted || engine.muted || engine.localAudioMuted);
        report(c -> c.onAudioVolume(uid, silent ? 0 : level));
    }

    private void report(Consumer<RalnoRiaCallback> event) {
        RalnoRiaCallback c = callback;
        if (c != null) {
            main.post(() -> event.accept(c));
        }
    }
}
