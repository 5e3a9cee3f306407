/*
 * A single shared helper that leaves the current voice room through the server, then resets the
 * app-wide room state and announces the close.
 */
package com.britevan.commonview.helper;

import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.util.utils.RoomManager;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import framework.lib.base.manager.EventCenter;

/**
 * Takes the viewer out of the current room, as the room sheet's close does.
 */
public class LiveRoomHelper {
    private static final LiveRoomHelper instance = new LiveRoomHelper();

    public static LiveRoomHelper getInstance() {
        return instance;
    }

    /**
     * Tells the server, then closes the room screen whatever it answers: a viewer who will not pay
     * cannot stay.
     */
    public void exitRoom() {
        HttpApiHttpVoice.leaveVoiceRoomOpt(AppConfig.roomId, new HttpCallback<ApiLeaveRoom>() {
            @Override
            public void onHttpRet(int code, String msg, ApiLeaveRoom info) {
                // This runs on every answer, so the room is left locally even when the call fails.
                // State is cleared before the event is posted, so listeners already read roomId 0
                // and inRoom false.
                AppConfig.roomId = 0;
                AppConfig.inRoom = false;
                RoomManager.getInstance().clear();
                EventCenter.getInstance().post(AppConfig.closeLiveEvent, new ApiCloseLive());
            }
        });
    }
}
