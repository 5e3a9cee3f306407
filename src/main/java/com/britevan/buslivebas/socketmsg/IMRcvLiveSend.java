/*
 * Declares the callbacks for this message group. Each abstract signature fixes the action name,
 * the arg count and the type each arg is converted to.
 */
package com.britevan.buslivebas.socketmsg;

import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.buscommon.modeldo.ApiSimpleMsgRoom;
import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiJoinRoomAnchor;
import com.britevan.libuser.model.ApiKickLive;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.libuser.model.ApiLeaveRoomAnchor;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;

import java.util.List;

/**
 * Room messages: viewers and anchor coming and going, kicks, closing, guards, lock, title, room roles.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvLiveSend extends IMRcvBase {
    public abstract void onUserJoinRoom(AppJoinRoomVO room);

    public abstract void onUserLeaveRoom(ApiLeaveRoom leaveRoom);

    public abstract void onAnchorJoinRoom(ApiJoinRoomAnchor anchor);

    public abstract void onAnchorLeaveRoom(ApiLeaveRoomAnchor anchor);

    /**
     * Takes uid as a String, unlike the long uids in the other message groups.
     */
    public abstract void onUserBackground(String uid);

    public abstract void onJoinRoomMsgRoom(ApiSimpleMsgRoom msg);

    public abstract void onManageLeaveRoom(ApiCloseLive closeLive);

    public abstract void onCloseLive(ApiCloseLive closeLive);

    /**
     * The single arg is a JSON array; its generic type makes Gson build GuardUserVO elements, the
     * class getMyGuardList also returns.
     */
    public abstract void onBuyGuardListRoom(List<GuardUserVO> list);

    public abstract void onManageKickRoom(ApiKickLive kickLive);

    /**
     * status is a bare int arg, not wrapped in an object.
     */
    public abstract void onLiveLockStatusMsg(int status);

    public abstract void onDownVoiceAssistan(ApiUsersVoiceAssistan assistan);

    public abstract void onRoomAdministrator(int role);

    public abstract void onRoomAssistan(AppJoinRoomVO room);

    public abstract void onLiveTitleMsg(String title);
}
