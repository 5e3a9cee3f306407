/*
 * Requests the kick list for the anchor and live type taken from the arguments, and lists the
 * users through the base users() callback.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;

/**
 * The users kicked out of the room.
 */
public class KickListDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_kick_list));
        // "Livetype" is read as a long and then narrowed to int, so the caller must store it with
        // putLong.
        HttpApiLiveCommon.getKickList(getArguments().getLong("AnchorId"), (int) getArguments().getLong("Livetype"), users());
    }
}
