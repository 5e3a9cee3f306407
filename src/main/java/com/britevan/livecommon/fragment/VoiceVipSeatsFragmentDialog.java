/*
 * Sells a VIP seat in the room. The room comes from the "apiJoinRoom" argument, and confirm sends
 * its room id to buyVipSeat. The server message is toasted whatever the code, and the dialog
 * closes on code 1.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;

import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpCallback;

/**
 * A viewer buys a VIP seat in the room; the server charges the gold and tells the room.
 */
public class VoiceVipSeatsFragmentDialog extends LiveDialogFragment {

    private AppJoinRoomVO room;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        room = getArguments().getParcelable("apiJoinRoom");
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_vip_seats));
        text(R.id.tvLiveDialogContent, getString(R.string.lc_vip_seats_tip));
        button(R.id.btnLiveDialogConfirm, R.string.lc_buy);
    }

    @Override
    public void onClick(View v) {
        HttpApiLiveCommon.buyVipSeat(room.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                ToastUtil.show(msg);
                // On failure the dialog stays open so the user can read the toast and tap buy
                // again. Each tap sends a new request.
                if (code == 1) {
                    dismiss();
                }
            }
        });
    }
}
