/*
 * Shows the users muted in a room. The anchor id and the "Livetype" long, cast to int, are read
 * from the arguments, so they must be set before the dialog is created. getGapList answers through
 * the users() callback.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;

/**
 * The users muted in the room.
 */
public class LiveGapListDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_gap_list));
        HttpApiLiveCommon.getGapList(getArguments().getLong("AnchorId"), (int) getArguments().getLong("Livetype"), users());
    }
}
