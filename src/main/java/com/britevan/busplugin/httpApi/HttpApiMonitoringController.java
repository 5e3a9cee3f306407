/*
 * One static call that sends a url, an int type, a long targetId and a String showid to
 * /api/monitoring/imageMonitoring, after the session values, and reports back through an HttpNone
 * callback.
 */
package com.britevan.busplugin.httpApi;

import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiMonitoringController {


    /**
     * The adapter is built without type arguments, so nothing here ties HttpNone_Ret to the
     * handler's type at compile time.
     */
    public static void imageMonitoring (String url,int type,long targetId,String showid,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/monitoring/imageMonitoring","/api/monitoring/imageMonitoring")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("url",url, new boolean[0]).params("type",type, new boolean[0]).params("targetId",targetId, new boolean[0]).params("showid",showid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}
