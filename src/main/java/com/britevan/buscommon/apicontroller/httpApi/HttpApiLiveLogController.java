/*
 * Posts one room-process log entry through a static call. The call reads the session fields when
 * it runs and reports back through HttpNone_Ret.
 */
package com.britevan.buscommon.apicontroller.httpApi;

import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiLiveLogController {


    /**
     * Fields follow the signature order: liveType, message, step, roomId, showid. message and
     * showid are strings passed unchanged, and step is an int with no range check here.
     */
    public static void addRoomProcessLog (int liveType,String message,int step,long roomId,String showid,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveLog/addRoomProcessLog","/api/liveLog/addRoomProcessLog")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("liveType",liveType, new boolean[0]).params("message",message, new boolean[0]).params("step",step, new boolean[0]).params("roomId",roomId, new boolean[0]).params("showid",showid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}
