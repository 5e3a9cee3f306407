/*
 * Shows a title with the "Time" argument formatted into it, and a close button.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;

import com.britevan.livecommon.R;

/**
 * Warns a viewer of a timed-charge room that the gold runs out in the given seconds.
 */
public class GoldInsufficientDialogFragment extends LiveDialogFragment {

    private OnGoldInsufficientListener onGoldInsufficientListener;

    public interface OnGoldInsufficientListener {
        void onClose();
    }

    public void setOnGoldInsufficientListener(OnGoldInsufficientListener onGoldInsufficientListener) {
        this.onGoldInsufficientListener = onGoldInsufficientListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "Time" key reads from the Bundle as 0.
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_gold_insufficient, getArguments().getInt("Time")));
        button(R.id.btnLiveDialogConfirm, R.string.lc_close);
    }

    @Override
    public void onClick(View v) {
        // When a listener is set, closing is left to it: the dialog does not dismiss itself, so a
        // listener that never dismisses keeps it on screen.
        if (null != onGoldInsufficientListener) {
            onGoldInsufficientListener.onClose();
        } else {
            dismiss();
        }
    }
}
