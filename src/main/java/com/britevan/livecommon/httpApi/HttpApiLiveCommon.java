/*
 * Wraps the live-room server calls as static methods that return nothing and report back through
 * the handler passed in. Each one builds a request on UserSession.getRequest() with its path, adds
 * the session values _uid_, _token_, _OS_, _OSV_ and _OSInfo_ read at call time, then its own
 * parameters under the names the server expects, and executes it. Single results go through
 * HttpCallbackAdapter with a *_Ret class, and lists through HttpListCallbackAdapter with a
 * *_RetArr class. That class must match the handler's type. The dialog fragments call these from
 * onActivityCreated or onClick and treat code 1 as success.
 */
package com.britevan.livecommon.httpApi;

import com.britevan.buscommon.model.AppUserDto;
import com.britevan.buscommon.model.AppUserDto_Ret;
import com.britevan.buscommon.model.AppUserDto_RetArr;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;
import com.britevan.libuser.model.AppLiveChannel;
import com.britevan.libuser.model.AppLiveChannel_RetArr;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiLiveCommon {


    /**
     * Sets the title for roomId. The result is parsed as HttpNone_Ret, the same shape getLiveHot
     * and getTreasureChest use to carry their single value.
     */
    public static void updateLiveTitle (long roomId,String title,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/updateLiveTitle","/api/liveCommon/updateLiveTitle")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0]).params("title",title, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Saves the notice under anchorId and liveType rather than a room id.
     * ModifyRoomNoticeDialogFragment sends the trimmed text, which may be empty, and copies it
     * into its room only on code 1.
     */
    public static void updateLiveNotice (long anchorId,int liveType,String notice,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/updateLiveNotice","/api/liveCommon/updateLiveNotice")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0]).params("notice",notice, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Changes the mode of an open live, named by its showid string, with roomType as the mode id
     * and roomTypeVal as its value. RoomModeDialogFragment handles showid "-1" on the client and
     * never sends it here.
     */
    public static void updateLiveRoomType (String showid,int roomType,String roomTypeVal,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/updateLiveRoomType","/api/liveCommon/updateLiveRoomType")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("showid",showid, new boolean[0]).params("roomType",roomType, new boolean[0]).params("roomTypeVal",roomTypeVal, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Fetches the channels for a live type as a list of AppLiveChannel, parsed through
     * AppLiveChannel_RetArr for the list handler.
     */
    public static void getLiveChannelList (int liveType,HttpListCallback<AppLiveChannel> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getLiveChannelList","/api/liveCommon/getLiveChannelList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("liveType",liveType, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppLiveChannel_RetArr.class));
    }


    /**
     * Fetches the room's admins as users. It takes the same anchorId and liveType pair as
     * getGapList and getKickList, so here a room is named by its anchor, not by roomId.
     */
    public static void getAdminList (long anchorId,int liveType,HttpListCallback<AppUserDto> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getAdminList","/api/liveCommon/getAdminList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppUserDto_RetArr.class));
    }


    /**
     * Fetches the muted users. LiveGapListDialogFragment reads "Livetype" as a long and casts it
     * to int to fit this parameter.
     */
    public static void getGapList (long anchorId,int liveType,HttpListCallback<AppUserDto> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getGapList","/api/liveCommon/getGapList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppUserDto_RetArr.class));
    }


    /**
     * Fetches the kicked users with the same parameters and result type as getGapList; only the
     * path differs.
     */
    public static void getKickList (long anchorId,int liveType,HttpListCallback<AppUserDto> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getKickList","/api/liveCommon/getKickList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("anchorId",anchorId, new boolean[0]).params("liveType",liveType, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppUserDto_RetArr.class));
    }


    /**
     * Fetches a contribution list for a show as users, sending the int type as it stands beside
     * the showid string.
     */
    public static void getContributionList (int type,String showid,HttpListCallback<AppUserDto> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getContributionList","/api/liveCommon/getContributionList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("type",type, new boolean[0]).params("showid",showid, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppUserDto_RetArr.class));
    }


    /**
     * Fetches one user's card for touid in roomId. LiveUserDialogFragment sends 0 when it has no
     * room, and shows nothing of the card on any code but 1 or on a null user.
     */
    public static void getUserCard (long touid,long roomId,HttpCallback<AppUserDto> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getUserCard","/api/liveCommon/getUserCard")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("touid",touid, new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, AppUserDto_Ret.class));
    }


    /**
     * Fetches the heat of roomId. The value comes back in HttpNone's no_use, which
     * LiveHotDialogFragment shows as text.
     */
    public static void getLiveHot (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getLiveHot","/api/liveCommon/getLiveHot")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Same request shape as getLiveHot on its own path. The chest's gold arrives in no_use and is
     * formatted into lc_treasure_chest_gold.
     */
    public static void getTreasureChest (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getTreasureChest","/api/liveCommon/getTreasureChest")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Buys a VIP seat in roomId. The buyer is named only by the session _uid_, and no price or
     * amount is sent from here.
     */
    public static void buyVipSeat (long roomId,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/buyVipSeat","/api/liveCommon/buyVipSeat")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Fetches the VIP seat holders of roomId as users, for the list dialog that sits beside the
     * buy dialog.
     */
    public static void getVipSeatList (long roomId,HttpListCallback<AppUserDto> handler)
    {
        UserSession.getRequest().request("/api/liveCommon/getVipSeatList","/api/liveCommon/getVipSeatList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("roomId",roomId, new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, AppUserDto_RetArr.class));
    }


}
