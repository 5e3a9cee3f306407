/*
 * Wraps each live-room endpoint in a static method that builds and sends the request on the spot.
 * The uid, token and OS fields are read from UserSession on every call, so each request carries
 * the session as it is at that moment. The method's own arguments follow in signature order. The
 * path goes in as both arguments of request. execute hands the caller's handler to an adapter
 * along with a _Ret or _RetArr class, an HttpRet subclass fixed to the handler's result type.
 */
package com.britevan.baseLive.httpApi;

import com.britevan.buscommon.model.AppGiftVO;
import com.britevan.buscommon.model.AppGiftVO_RetArr;
import com.britevan.buslivebas.entity.LiveRoomType;
import com.britevan.buslivebas.entity.LiveRoomType_RetArr;
import com.britevan.buslivebas.model.AppLiveEffectVO;
import com.britevan.buslivebas.model.AppLiveEffectVO_RetArr;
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
public class HttpApiPublicLive {


    /**
     * Sends anchorId, liveType, roomId, roomType, roomTypeVal and showid in that order. roomType
     * and roomTypeVal have the same names and types as ApiExitRoom's fields. The result type is
     * HttpNone, read through HttpNone_Ret.
     */
    public static void startDeduction (long anchorId,int liveType,long roomId,int roomType,String roomTypeVal,String showid,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/startDeduction","/api/publicLive/startDeduction")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0]).params("roomId",roomId, new boolean[0]).params("roomType",roomType, new boolean[0]).params("roomTypeVal",roomTypeVal, new boolean[0]).params("showid",showid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Sends liveType and showid. The reply is read as LiveRoomType_RetArr, so the handler receives
     * a list of LiveRoomType entries with id, name and val.
     */
    public static void getLiveRoomType (int liveType,String showid,HttpListCallback<LiveRoomType> handler)
    {
        UserSession.getRequest().request("/api/publicLive/getLiveRoomType","/api/publicLive/getLiveRoomType")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("liveType",liveType, new boolean[0]).params("showid",showid, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, LiveRoomType_RetArr.class));
    }


    /**
     * Sends only anchorId and liveType. The reply is typed HttpNone through HttpNone_Ret, the same
     * as the action calls in this class.
     */
    public static void getLiveNotice (long anchorId,int liveType,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/getLiveNotice","/api/publicLive/getLiveNotice")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Has no arguments of its own, so the request holds only the session fields; the list comes
     * back as AppLiveEffectVO entries via AppLiveEffectVO_RetArr.
     */
    public static void getAppLiveEffectAll (HttpListCallback<AppLiveEffectVO> handler)
    {
        UserSession.getRequest().request("/api/publicLive/getAppLiveEffectAll","/api/publicLive/getAppLiveEffectAll")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppLiveEffectVO_RetArr.class));
    }


    /**
     * lock is an int sent unchanged together with liveType and roomId; nothing here checks its
     * value, so whatever int the caller passes is sent.
     */
    public static void liveRoomLock (int lock,int liveType,long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/liveRoomLock","/api/publicLive/liveRoomLock")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("lock",lock, new boolean[0]).params("liveType",liveType, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Names the room by liveType and roomId alone; the user is given only by the session's _uid_.
     */
    public static void leaveRoomTemporarily (int liveType,long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/leaveRoomTemporarily","/api/publicLive/leaveRoomTemporarily")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("liveType",liveType, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Sends only the session fields; the handler receives AppGiftVO entries, each with id,
     * giftname, gifticon and needcoin.
     */
    public static void getGiftList (HttpListCallback<AppGiftVO> handler)
    {
        UserSession.getRequest().request("/api/publicLive/getGiftList","/api/publicLive/getGiftList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppGiftVO_RetArr.class));
    }


    /**
     * toUid and anchorId are sent as separate values, both longs, alongside giftId, roomId and
     * showid.
     */
    public static void sendGift (long giftId,long toUid,long anchorId,long roomId,String showid,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/sendGift","/api/publicLive/sendGift")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("giftId",giftId, new boolean[0]).params("toUid",toUid, new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("roomId",roomId, new boolean[0]).params("showid",showid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * totalValue is a double, the same type as OneRedPacketVO.totalValue, and is sent after
     * anchorId, liveType, roomId and showid.
     */
    public static void sendRedPacket (long anchorId,int liveType,long roomId,String showid,double totalValue,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/sendRedPacket","/api/publicLive/sendRedPacket")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0]).params("roomId",roomId, new boolean[0]).params("showid",showid, new boolean[0]).params("totalValue",totalValue, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Names the packet by redPacketId plus liveType, with no room id; redPacketId is a long, as in
     * OneRedPacketVO.
     */
    public static void grabRedPacket (int liveType,long redPacketId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/grabRedPacket","/api/publicLive/grabRedPacket")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("liveType",liveType, new boolean[0]).params("redPacketId",redPacketId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Adds only anchorId to the session fields.
     */
    public static void joinFansGroup (long anchorId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/publicLive/joinFansGroup","/api/publicLive/joinFansGroup")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}
