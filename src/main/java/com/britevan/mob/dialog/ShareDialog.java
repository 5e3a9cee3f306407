/*
 * A dialog fragment that inflates the share layout and routes taps on its four platform views to
 * one click handler. That handler reports the chosen position to a listener set beforehand and
 * then dismisses the dialog.
 */
package com.britevan.mob.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.britevan.livecommon.R;

/**
 * The share platforms; a tap hands the listener its position (1 qq, 2 qzone, 3 wx, 4 wchat) and
 * closes the dialog.
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    public interface ShareItemListener {
        void onItemClick(long pos);
    }

    /**
     * Set before the dialog is shown; when it is null a tap only closes the dialog.
     */
    private ShareItemListener shareItemListener;

    public void setShareItemListener(ShareItemListener shareItemListener) {
        this.shareItemListener = shareItemListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tvShareQq).setOnClickListener(this);
        view.findViewById(R.id.tvShareQzone).setOnClickListener(this);
        view.findViewById(R.id.tvShareWx).setOnClickListener(this);
        view.findViewById(R.id.tvShareWchat).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (shareItemListener != null) {
            // The tapped view's tag must hold its position as a decimal string, which is parsed
            // into the long the listener receives.
            shareItemListener.onItemClick(Long.parseLong((String) v.getTag()));
        }
        dismiss();
    }
}
