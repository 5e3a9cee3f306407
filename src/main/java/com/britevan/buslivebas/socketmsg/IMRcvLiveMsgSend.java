/*
 * Declares the callbacks for these room messages as abstract methods. IMRcvBase finds each one by
 * name and fills it from the args array in parameter order.
 */
package com.britevan.buslivebas.socketmsg;

import com.britevan.buscommon.modeldo.ApiExitRoom;
import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiSendMsgRoom;
import com.britevan.libuser.model.ApiTimerExitRoom;
import com.britevan.libuser.model.AppJoinRoomVO;

/**
 * Room messages: chat, notices, room-type change, timers, total votes.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvLiveMsgSend extends IMRcvBase {
    public abstract void onAppointUserSend(ApiSendMsgRoom msg);

    public abstract void onUserSendMsgRoom(ApiSendMsgRoom msg);

    public abstract void onUserNoticMsg(String notice);

    /**
     * The single object arg fills roomType, roomTypeVal and roomName; Gson ignores any other keys
     * in it.
     */
    public abstract void onUserUpLiveTypeExitRoom(ApiExitRoom exitRoom);

    public abstract void onUserTimmerRoomRemind(int time);

    public abstract void onUserSendApiJoinRoom(AppJoinRoomVO room);

    public abstract void onTimerExitRoom(ApiTimerExitRoom exitRoom);

    public abstract void onRoomTotalVotes(double votes);
}
