/*
 * Lets the anchor edit the room notice. The edit text starts with the room's current notice, and
 * confirm sends the trimmed text with the room's anchor id and live type. The server's msg is
 * toasted whatever the code. On code 1 the new notice is written into the room object and the
 * dialog closes.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpCallback;

/**
 * The anchor edits the room notice, kept by the server per anchor and live type.
 */
public class ModifyRoomNoticeDialogFragment extends LiveDialogFragment {

    private AppJoinRoomVO room;
    private TextView etNotice;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        room = getArguments().getParcelable("ApiJoinRoom");
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_room_notice));
        etNotice = text(R.id.etLiveDialog, room.notice);
        etNotice.setHint(R.string.lc_room_notice_hint);
        button(R.id.btnLiveDialogConfirm, R.string.lc_confirm);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a notice of only spaces is sent as an empty string.
        final String notice = etNotice.getText().toString().trim();
        HttpApiLiveCommon.updateLiveNotice(room.anchorId, room.liveType, notice, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                ToastUtil.show(msg);
                if (code == 1) {
                    // Written only after the server accepts it, so a failed save leaves
                    // room.notice unchanged.
                    room.notice = notice;
                    dismiss();
                }
            }
        });
    }
}
