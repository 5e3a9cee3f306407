/*
 * Static wrappers for two wish-list endpoints; each reply is parsed into the class given to its
 * adapter and delivered to the caller's handler.
 */
package com.britevan.libuser.httpApi;

import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish_RetArr;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiAnchorWishList {


    /**
     * Sends anchorId; the reply is read as ApiUsersLiveWish_RetArr, and the handler receives its
     * list.
     */
    public static void getWishList (long anchorId,HttpListCallback<ApiUsersLiveWish> handler)
    {
        UserSession.getRequest().request("/api/anchorWishList/getWishList","/api/anchorWishList/getWishList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, ApiUsersLiveWish_RetArr.class));
    }


    /**
     * Sends giftId, num and roomId unchanged, so a roomId of 0 reaches the server as 0; the reply
     * is read as HttpNone_Ret.
     */
    public static void addWish (long giftId,int num,long roomId,HttpCallback<HttpNone> handler)
    {
        // Values are not checked here, so a count of 0 or below is sent exactly as given.
        UserSession.getRequest().request("/api/anchorWishList/addWish","/api/anchorWishList/addWish")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("giftId",giftId, new boolean[0]).params("num",num, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}
