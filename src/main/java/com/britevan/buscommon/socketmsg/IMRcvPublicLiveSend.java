/*
 * Declares the callbacks for this message group. IMRcvBase matches a message's action to one of
 * these names and converts its args to the parameter types in order.
 */
package com.britevan.buscommon.socketmsg;

import com.britevan.buscommon.modeldo.ApiSimpleMsgRoom;
import com.britevan.buscommon.modelvo.ApiGiftSender;

/**
 * Room messages: announcements to all rooms or this one, bans, VIP seats.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvPublicLiveSend extends IMRcvBase {
    public abstract void onMsgAll(ApiGiftSender sender);

    public abstract void onSimpleMsgAll(ApiSimpleMsgRoom msg);

    /**
     * Needs exactly two args, the uid number first and then the message object; any other count
     * goes to onOtherMsg.
     */
    public abstract void onMsgAllForBroadCast(long uid, ApiSimpleMsgRoom msg);

    public abstract void onSimpleMsgRoom(ApiSimpleMsgRoom msg);

    public abstract void onUserBan(long uid, String reason);

    public abstract void onRoomBan(long uid, String reason);

    public abstract void onRoomVipSeats(String avatar, int amount);
}
