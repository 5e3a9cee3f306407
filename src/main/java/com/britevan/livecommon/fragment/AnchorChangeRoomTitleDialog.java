/*
 * Prefills the edit field with the room's current title from the "ApiJoinRoom" argument. On
 * confirm it sends the trimmed text to updateLiveTitle. A reply code of 1 hands the new title to
 * the listener and closes the dialog; any other code shows the server's message and keeps it open
 * for another try. The room object itself is never changed here.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpCallback;

/**
 * The anchor changes the room title; the server tells the room, and the listener gets the new title.
 */
public class AnchorChangeRoomTitleDialog extends LiveDialogFragment {

    private AppJoinRoomVO room;
    private TextView etTitle;
    private OnChangeRoomTitleListener onChangeRoomTitleListener;

    public interface OnChangeRoomTitleListener {
        void onSuccess(String title);
    }

    public void setOnChangeRoomTitleListener(OnChangeRoomTitleListener onChangeRoomTitleListener) {
        this.onChangeRoomTitleListener = onChangeRoomTitleListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold the room under "ApiJoinRoom", because the next lines read its
        // title and onClick reads its roomId.
        room = getArguments().getParcelable("ApiJoinRoom");
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_change_room_title));
        etTitle = text(R.id.etLiveDialog, room.title);
        etTitle.setHint(R.string.lc_room_title_hint);
        button(R.id.btnLiveDialogConfirm, R.string.lc_confirm);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before the check, so a title of only spaces counts as empty: "  "
        // shows lc_input_empty and sends no request.
        final String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(getString(R.string.lc_input_empty));
            return;
        }
        // title is final, so the callback reports exactly the text that was sent, even if the
        // field is edited while the request runs.
        HttpApiLiveCommon.updateLiveTitle(room.roomId, title, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    // Read now: the caller sets the listener after show.
                    if (null != onChangeRoomTitleListener) {
                        onChangeRoomTitleListener.onSuccess(title);
                    }
                    dismiss();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
