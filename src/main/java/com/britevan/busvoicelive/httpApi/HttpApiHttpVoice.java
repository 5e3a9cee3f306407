/*
 * Static wrappers, one per path under /api/httpVoice, that each send a single request and deliver
 * the parsed reply only through the handler. The session values are read from UserSession on every
 * call and are not held here, so a session change shows in the next request. Each call then adds
 * its own values in the order listed, each under a key equal to its name. Calls with an
 * HttpListCallback use HttpListCallbackAdapter with a _RetArr class; the rest use
 * HttpCallbackAdapter with a _Ret class. Both adapters are built without type arguments, so
 * nothing here ties the reply class to the handler's type at compile time.
 */
package com.britevan.busvoicelive.httpApi;

import com.britevan.buscommon.model.AppUserDto;
import com.britevan.buscommon.model.AppUserDto_RetArr;
import com.britevan.busvoicelive.entity.AppStricker;
import com.britevan.busvoicelive.entity.AppStricker_RetArr;
import com.britevan.busvoicelive.entity.AppVoiceThumb;
import com.britevan.busvoicelive.entity.AppVoiceThumb_RetArr;
import com.britevan.busvoicelive.model_fun.HttpVoice_openVoiceLive;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiCloseLive_Ret;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.libuser.model.ApiLeaveRoom_Ret;
import com.britevan.libuser.model.ApiLineVoice;
import com.britevan.libuser.model.ApiLineVoice_RetArr;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.ApiUsersVoiceAssistan_Ret;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.AppJoinRoomVO_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiHttpVoice {


    /**
     * Sends two longs, roomId then bgId. The reply is parsed as HttpNone_Ret, and the handler is
     * typed HttpNone.
     */
    public static void updateLiveBackground (long roomId,long bgId,HttpCallback<HttpNone> handler)
    {
        // request receives the same path twice, and every method here does the same. When a method
        // is copied for a new endpoint, both copies of the path must be changed.
        UserSession.getRequest().request("/api/httpVoice/updateLiveBackground","/api/httpVoice/updateLiveBackground")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0]).params("bgId",bgId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * type is a long here, unlike the int type of enableInvtVoice. The reply is parsed with
     * AppVoiceThumb_RetArr, and the handler receives the List of AppVoiceThumb rather than a
     * single object.
     */
    public static void voiceThumbList (long type,HttpListCallback<AppVoiceThumb> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/voiceThumbList","/api/httpVoice/voiceThumbList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("type",type, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppVoiceThumb_RetArr.class));
    }


    /**
     * Sends its int argument, then roomId, and parses ApiUsersVoiceAssistan_Ret. authDownAssistant
     * sends the same keys and reply class, so swapping the two calls changes only the path.
     */
    public static void authUpAssistan (int no,long roomId,HttpCallback<ApiUsersVoiceAssistan> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/authUpAssistan","/api/httpVoice/authUpAssistan")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("no",no, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiUsersVoiceAssistan_Ret.class));
    }


    /**
     * Shares its signature, keys and reply class with authUpAssistan. Only the path differs, and
     * it ends in Assistant rather than Assistan.
     */
    public static void authDownAssistant (int no,long roomId,HttpCallback<ApiUsersVoiceAssistan> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/authDownAssistant","/api/httpVoice/authDownAssistant")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("no",no, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiUsersVoiceAssistan_Ret.class));
    }


    /**
     * Sends only roomId beyond the session values, and the handler is typed HttpNone.
     */
    public static void downPresenter (long roomId,HttpCallback<HttpNone> handler)
    {
        // No uid argument is taken, so the only user identity sent is the session's _uid_ and
        // _token_ as read at this moment.
        UserSession.getRequest().request("/api/httpVoice/downPresenter","/api/httpVoice/downPresenter")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Keys go out as on, then roomId. setAutoUpAssistant sends the same two keys, but this call
     * parses the reply as ApiUsersVoiceAssistan_Ret.
     */
    public static void offVolumn (int on,long roomId,HttpCallback<ApiUsersVoiceAssistan> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/offVolumn","/api/httpVoice/offVolumn")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("on",on, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiUsersVoiceAssistan_Ret.class));
    }


    /**
     * Copies the seven model values at call time, so later edits to the model do not reach this
     * request. lat and lng go out as float, and the reply is parsed with AppJoinRoomVO_Ret.
     */
    public static void openVoiceLive (HttpVoice_openVoiceLive model,HttpCallback<AppJoinRoomVO> handler)
    {
        // The model is dereferenced while the parameters are added, after request has been called
        // but before execute is reached. A null model therefore throws NullPointerException at
        // this point.
        UserSession.getRequest().request("/api/httpVoice/openVoiceLive","/api/httpVoice/openVoiceLive")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("title",model.title, new boolean[0]).params("channelId",model.channelId, new boolean[0]).params("roomType",model.roomType, new boolean[0]).params("roomTypeVal",model.roomTypeVal, new boolean[0]).params("upStatus",model.upStatus, new boolean[0]).params("lat",model.lat, new boolean[0]).params("lng",model.lng, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, AppJoinRoomVO_Ret.class));
    }


    /**
     * Like downPresenter, it sends only roomId and expects HttpNone_Ret; the two differ only in
     * path.
     */
    public static void quitPK (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/quitPK","/api/httpVoice/quitPK")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Same shape as quitPK: roomId alone, with an HttpNone reply.
     */
    public static void applyToBePresenter (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/applyToBePresenter","/api/httpVoice/applyToBePresenter")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * pkType is an int and goes before roomId in the request. The reply class is HttpNone_Ret.
     */
    public static void applyPK (int pkType,long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/applyPK","/api/httpVoice/applyPK")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("pkType",pkType, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Here roomId comes before uid, the reverse of dealUpAssistantAsk's order. The uid key carries
     * the argument and is separate from the session's _uid_ key, so the request holds two user
     * ids.
     */
    public static void kickOutAssistan (long roomId,long uid,HttpCallback<ApiUsersVoiceAssistan> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/kickOutAssistan","/api/httpVoice/kickOutAssistan")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0]).params("uid",uid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiUsersVoiceAssistan_Ret.class));
    }


    /**
     * Sends two ints, then roomId. lock is an int rather than a boolean, so any int value is
     * passed on unchecked. The reply is parsed as ApiUsersVoiceAssistan_Ret.
     */
    public static void lockAssistant (int no,int lock,long roomId,HttpCallback<ApiUsersVoiceAssistan> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/lockAssistant","/api/httpVoice/lockAssistant")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("no",no, new boolean[0]).params("lock",lock, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiUsersVoiceAssistan_Ret.class));
    }


    /**
     * Three longs go out as anchorId, roomId, uid. They share one type, so the compiler cannot
     * catch two of them swapped at the call site.
     */
    public static void addNoTalking (long anchorId,long roomId,long uid,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/addNoTalking","/api/httpVoice/addNoTalking")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("roomId",roomId, new boolean[0]).params("uid",uid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * userId comes before roomId, the opposite of kickOutAssistan's roomId-then-uid order. Both
     * are long, so a swapped call still compiles.
     */
    public static void inviteUserUpAssitant (long userId,long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/inviteUserUpAssitant","/api/httpVoice/inviteUserUpAssitant")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("userId",userId, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * type is an int here. The reply is parsed with AppUserDto_RetArr and delivered to the list
     * handler as AppUserDto items.
     */
    public static void enableInvtVoice (int type,long roomId,HttpListCallback<AppUserDto> handler)
    {
        // Switching to a single-object HttpCallback would also mean changing the adapter and the
        // reply class, since the list adapter hands over a List.
        UserSession.getRequest().request("/api/httpVoice/enableInvtVoice","/api/httpVoice/enableInvtVoice")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("type",type, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppUserDto_RetArr.class));
    }


    /**
     * Although its path begins with get, it uses the single-object adapter with HttpNone_Ret, like
     * the other calls that send only roomId.
     */
    public static void getAutoUpAssistant (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/getAutoUpAssistant","/api/httpVoice/getAutoUpAssistant")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Sends roomId alone and parses ApiLineVoice_RetArr, so the handler receives a List of
     * ApiLineVoice.
     */
    public static void getWaitingUsers (long roomId,HttpListCallback<ApiLineVoice> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/getWaitingUsers","/api/httpVoice/getWaitingUsers")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, ApiLineVoice_RetArr.class));
    }


    /**
     * Takes the same int-then-roomId pair as offVolumn but parses HttpNone_Ret, so its handler
     * must be typed HttpNone.
     */
    public static void setAutoUpAssistant (int on,long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/setAutoUpAssistant","/api/httpVoice/setAutoUpAssistant")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("on",on, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Four values in order: two ints, then roomId, then uid. The two ints sit side by side, and so
     * do the two longs, so swapped arguments of the same type compile unnoticed.
     */
    public static void dealUpAssistantAsk (int no,int status,long roomId,long uid,HttpCallback<HttpNone> handler)
    {
        // status is an int, so any value passes through without a check here.
        UserSession.getRequest().request("/api/httpVoice/dealUpAssistantAsk","/api/httpVoice/dealUpAssistantAsk")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("no",no, new boolean[0]).params("status",status, new boolean[0]).params("roomId",roomId, new boolean[0]).params("uid",uid, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * roomId only, with an HttpNone reply: the same shape as applyToBePresenter on a different
     * path.
     */
    public static void cancelUpAssistant (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/cancelUpAssistant","/api/httpVoice/cancelUpAssistant")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Takes no arguments of its own and parses AppStricker_RetArr, so the handler receives a List
     * of AppStricker.
     */
    public static void getStrickerList (HttpListCallback<AppStricker> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/getStrickerList","/api/httpVoice/getStrickerList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppStricker_RetArr.class));
    }


    /**
     * Sends toUserId then stickerId, both long, with no roomId. The reply class is HttpNone_Ret.
     */
    public static void sendSticker (long toUserId,long stickerId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/sendSticker","/api/httpVoice/sendSticker")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("toUserId",toUserId, new boolean[0]).params("stickerId",stickerId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Sends roomId and parses ApiLeaveRoom_Ret, so the handler receives an ApiLeaveRoom rather
     * than HttpNone.
     */
    public static void leaveVoiceRoomOpt (long roomId,HttpCallback<ApiLeaveRoom> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/leaveVoiceRoomOpt","/api/httpVoice/leaveVoiceRoomOpt")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiLeaveRoom_Ret.class));
    }


    /**
     * Sends roomId and parses ApiCloseLive_Ret into the handler's ApiCloseLive.
     */
    public static void closeVoiceLive (long roomId,HttpCallback<ApiCloseLive> handler)
    {
        UserSession.getRequest().request("/api/httpVoice/closeVoiceLive","/api/httpVoice/closeVoiceLive")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, ApiCloseLive_Ret.class));
    }


}
