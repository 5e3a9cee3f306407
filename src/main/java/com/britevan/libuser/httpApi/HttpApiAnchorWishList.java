package com.britevan.libuser.httpApi;

import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish_RetArr;

import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiAnchorWishList {


    public static void getWishList (long anchorId,HttpListCallback<ApiUsersLiveWish> handler)
    {
        UserSession.getRequest().request("/api/anchorWishList/getWishList","/api/anchorWishList/getWishList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, ApiUsersLiveWish_RetArr.class));
    }


}
