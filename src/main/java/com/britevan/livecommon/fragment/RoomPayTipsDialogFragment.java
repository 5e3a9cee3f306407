/*
 * Asks a viewer to pay for the room or leave it. Cancelling is turned off. The content uses the
 * changed-mode text when "type" is 2 and the trial text for any other value, filled with the
 * room's roomTypeVal, or with an empty string when the room or its value is null. Confirm calls
 * pey(), and the exit button calls close().
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;

import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;

/**
 * Tells a viewer that the room charges ("type" 1: the free trial ended; 2: the anchor changed the
 * mode) and offers to pay or to leave. Only those buttons close it.
 */
public class RoomPayTipsDialogFragment extends LiveDialogFragment {

    private OnRoomPayTipsListener onRoomPayTipsListener;

    /**
     * Callbacks for the two buttons. The dialog never dismisses itself, so closing it is left to
     * the implementer.
     */
    public interface OnRoomPayTipsListener {
        void close();

        void pey();
    }

    public void setOnRoomPayTipsListener(OnRoomPayTipsListener onRoomPayTipsListener) {
        this.onRoomPayTipsListener = onRoomPayTipsListener;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppJoinRoomVO room = getArguments().getParcelable("AppJoinRoomVO");
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_pay_tips));
        // An empty string replaces a missing room or value, so the format argument is never null.
        String value = room == null || room.roomTypeVal == null ? "" : room.roomTypeVal;
        text(R.id.tvLiveDialogContent, getString(getArguments().getInt("type") == 2 ? R.string.lc_pay_tips_changed : R.string.lc_pay_tips_trial, value));
        button(R.id.btnLiveDialogCancel, R.string.lc_exit_room);
        button(R.id.btnLiveDialogConfirm, R.string.lc_pay);
    }

    @Override
    public void onClick(View v) {
        // Read now: the caller sets the listener after show.
        if (null == onRoomPayTipsListener) {
            return;
        }
        if (v.getId() == R.id.btnLiveDialogConfirm) {
            onRoomPayTipsListener.pey();
        } else {
            onRoomPayTipsListener.close();
        }
    }
}
