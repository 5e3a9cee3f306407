/*
 * Shows how long the room has been live. The "Time" argument in seconds is multiplied by 1000, so
 * 90 becomes 90000 ms, before formatDuration formats it; a missing "Time" gives 0.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.livecommon.R;
import com.britevan.util.utils.FormatUtils;

/**
 * How long the room has been live ("Time", in seconds).
 */
public class LiveTimeDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_live_time));
        text(R.id.tvLiveDialogContent, FormatUtils.formatDuration(getArguments().getLong("Time") * 1000));
    }
}
