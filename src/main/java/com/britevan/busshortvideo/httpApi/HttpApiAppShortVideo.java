/*
 * Two static calls under /api/appShortVideo. One fetches a list through HttpListCallbackAdapter;
 * the other posts a single item and gets HttpNone back. Both read the session values at call time
 * and put them ahead of their own parameters.
 */
package com.britevan.busshortvideo.httpApi;

import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;
import com.britevan.shortvideo.modelvo.ShortVideoAppealTypeVO;
import com.britevan.shortvideo.modelvo.ShortVideoAppealTypeVO_RetArr;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiAppShortVideo {


    /**
     * Takes no arguments of its own, so only the session values are sent. The reply is parsed with
     * ShortVideoAppealTypeVO_RetArr, and the handler receives ShortVideoAppealTypeVO items.
     */
    public static void getShortVideoAppealTypeList (HttpListCallback<ShortVideoAppealTypeVO> handler)
    {
        UserSession.getRequest().request("/api/appShortVideo/getShortVideoAppealTypeList","/api/appShortVideo/getShortVideoAppealTypeList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, ShortVideoAppealTypeVO_RetArr.class));
    }


    /**
     * shortVideoAppealImages is a single String, so the caller must already have combined several
     * images into it. The type is sent both as an id and as a name, and nothing here checks one
     * against the other.
     */
    public static void addShortVideoAppeal (String shortVideoAppealDescription,String shortVideoAppealImages,long shortVideoAppealTypeId,String shortVideoAppealTypeName,long shortVideoId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/appShortVideo/addShortVideoAppeal","/api/appShortVideo/addShortVideoAppeal")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("shortVideoAppealDescription",shortVideoAppealDescription, new boolean[0]).params("shortVideoAppealImages",shortVideoAppealImages, new boolean[0]).params("shortVideoAppealTypeId",shortVideoAppealTypeId, new boolean[0]).params("shortVideoAppealTypeName",shortVideoAppealTypeName, new boolean[0]).params("shortVideoId",shortVideoId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}
