/*
 * Requests the room's administrator list with the "AnchorId" and "Livetype" arguments, and lists
 * the users in the base row format.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;

/**
 * The room's administrators.
 */
public class LiveAdminListDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_admin_list));
        // Both keys are read with getLong, and Livetype is then cast to int for the request.
        HttpApiLiveCommon.getAdminList(getArguments().getLong("AnchorId"), (int) getArguments().getLong("Livetype"), users());
    }
}
