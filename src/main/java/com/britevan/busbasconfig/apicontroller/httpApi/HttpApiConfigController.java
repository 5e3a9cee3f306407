/*
 * Wraps the RTC token endpoint in one static call. The call reads the session fields from
 * UserSession when it runs and passes the handler to the adapter with LiveRtcToken_Ret.
 */
package com.britevan.busbasconfig.apicontroller.httpApi;

import com.britevan.buscommon.model.LiveRtcToken;
import com.britevan.buscommon.model.LiveRtcToken_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiConfigController {


    /**
     * The uid argument is sent as its own parameter beside the session's _uid_, so the two may
     * differ; channelName is sent as given.
     */
    public static void getRtcToken (String channelName,long uid,HttpCallback<LiveRtcToken> handler)
    {
        UserSession.getRequest().request("/api/config/getRtcToken","/api/config/getRtcToken")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("channelName",channelName, new boolean[0]).params("uid",uid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, LiveRtcToken_Ret.class));
    }


}
