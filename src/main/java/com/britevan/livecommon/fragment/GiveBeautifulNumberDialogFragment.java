/*
 * Shows the anchor's number from the room set through setJoinRoom, or a fallback text when the
 * room has none.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;

/**
 * The anchor's beautiful number.
 */
public class GiveBeautifulNumberDialogFragment extends LiveDialogFragment {

    private AppJoinRoomVO joinRoom;

    /**
     * Must be called before the dialog is created, because onActivityCreated reads the room with
     * no null check.
     */
    public void setJoinRoom(AppJoinRoomVO joinRoom) {
        this.joinRoom = joinRoom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_beautiful_number));
        // isEmpty is also true for null, so both a missing and an empty anchorGoodNum show the
        // fallback.
        text(R.id.tvLiveDialogContent, TextUtils.isEmpty(joinRoom.anchorGoodNum) ? getString(R.string.lc_no_beautiful_number) : joinRoom.anchorGoodNum);
    }
}
