/*
 * Static wrappers that each send one request to a fixed /api/appUser path and pass the parsed
 * reply to the caller's callback. The session values come from UserSession on every call and are
 * not held here, so a change to the session shows in the next request. Each call's own arguments
 * follow in signature order, each under a key equal to its name. Nothing is returned; the result
 * arrives only through the handler.
 */
package com.britevan.buspersonalcenter.httpApi;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.buscommon.model.ApiUserInfo_Ret;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiAppUser {


    /**
     * Only the username is sent beyond the session values, so _uid_ and _token_ go out here too
     * with whatever they hold at this moment. The reply is parsed with ApiUserInfo_Ret into the
     * handler's ApiUserInfo.
     */
    public static void login (String username,HttpCallback<ApiUserInfo> handler)
    {
        UserSession.getRequest().request("/api/appUser/login","/api/appUser/login")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("username",username, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiUserInfo_Ret.class));
    }


    /**
     * type is an int and touid a long, and they are sent in that order. The reply class is
     * HttpNone_Ret, matching the handler's HttpNone.
     */
    public static void setAtten (int type,long touid,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/appUser/setAtten","/api/appUser/setAtten")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("type",type, new boolean[0]).params("touid",touid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * All seventeen values go out on every call in signature order, so lat, liveThumb and lng are
     * sent in that order. Nothing here skips a null string or a zero number, so a caller changing
     * one field must still pass all the others.
     */
    public static void userUpdate (String username,String avatar,String signature,String birthday,String city,int sex,double lat,String liveThumb,double lng,String constellation,String vocation,int height,String school,String interest,String wechatNo,String qqNo,int age,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/appUser/userUpdate","/api/appUser/userUpdate")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("username",username, new boolean[0]).params("avatar",avatar, new boolean[0]).params("signature",signature, new boolean[0]).params("birthday",birthday, new boolean[0]).params("city",city, new boolean[0]).params("sex",sex, new boolean[0]).params("lat",lat, new boolean[0]).params("liveThumb",liveThumb, new boolean[0]).params("lng",lng, new boolean[0]).params("constellation",constellation, new boolean[0]).params("vocation",vocation, new boolean[0]).params("height",height, new boolean[0]).params("school",school, new boolean[0]).params("interest",interest, new boolean[0]).params("wechatNo",wechatNo, new boolean[0]).params("qqNo",qqNo, new boolean[0]).params("age",age, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}
