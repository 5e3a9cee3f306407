/*
 * Lists the room's VIP seat holders. setJoinRoom must be called before the dialog is created,
 * because onActivityCreated reads its roomId and hands getVipSeatList the users() callback.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;

/**
 * The users holding VIP seats in the room.
 */
public class VoiceVipSeatsListFragmentDialog extends LiveDialogFragment {

    private AppJoinRoomVO joinRoom;

    public void setJoinRoom(AppJoinRoomVO joinRoom) {
        this.joinRoom = joinRoom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_vip_seats));
        HttpApiLiveCommon.getVipSeatList(joinRoom.roomId, users());
    }
}
