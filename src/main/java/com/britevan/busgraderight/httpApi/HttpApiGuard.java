/*
 * Fetches one page of guard users through a static call. The call reads the session fields at call
 * time and reads the list reply through GuardUserVO_RetArr.
 */
package com.britevan.busgraderight.httpApi;

import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.buscommon.model.GuardUserVO_RetArr;

import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiGuard {


    /**
     * page, pageSize, type, liveType and anchorId are sent as given; nothing here checks that page
     * or pageSize is positive.
     */
    public static void getMyGuardList (int page,int pageSize,int type,int liveType,long anchorId,HttpListCallback<GuardUserVO> handler)
    {
        UserSession.getRequest().request("/api/guard/getMyGuardList","/api/guard/getMyGuardList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("page",page, new boolean[0]).params("pageSize",pageSize, new boolean[0]).params("type",type, new boolean[0]).params("liveType",liveType, new boolean[0]).params("anchorId",anchorId, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, GuardUserVO_RetArr.class));
    }


}
