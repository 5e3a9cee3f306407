/*
 * Four wish-list messages, each carrying one array arg that Gson turns into
 * List<ApiUsersLiveWish>; only the action name decides which callback runs.
 */
package com.britevan.busliveplugin.socketmsg;

import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.buscommon.socketmsg.IMRcvBase;

import java.util.List;

/**
 * Room messages: the anchor's wish list.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvLiveWishSend extends IMRcvBase {
    public abstract void onSendWish(List<ApiUsersLiveWish> list);

    public abstract void onUserAddWishMsg(List<ApiUsersLiveWish> list);

    public abstract void onSendWishUser(List<ApiUsersLiveWish> list);

    public abstract void onUserAddWishMsgUser(List<ApiUsersLiveWish> list);
}
