/*
 * Shows the room's family panel from values the caller sets through the three setters before the
 * dialog is shown. onActivityCreated writes them into the text once, so a setter called afterwards
 * changes nothing on screen, and an unset field shows 0.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.livecommon.R;

/**
 * The family panel of the room.
 */
public class LiveFamilyDialogFragment extends LiveDialogFragment {

    private int role;
    private long roomId;
    private int liveType;

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_family));
        // The room id and live type fill the info string, and the role fills a second line after
        // the newline.
        text(R.id.tvLiveDialogContent, getString(R.string.lc_family_info, roomId, liveType) + "\n" + getString(R.string.lc_family_role, role));
    }
}
