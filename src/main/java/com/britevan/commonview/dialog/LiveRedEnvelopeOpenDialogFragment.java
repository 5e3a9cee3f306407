/*
 * Shows one red envelope with the sender's avatar, name and formatted value, and tries to grab it
 * on each tap. setRedPacketInfo must run before the view is built. The grab request carries only
 * liveType and redPacketId; the other three fields are only displayed. The server's message is
 * always shown, and the grab button's state tells whether another try is offered.
 */
package com.britevan.commonview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.libbas.model.HttpNone;
import com.britevan.livecommon.R;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.FormatUtils;

import frame.net.api.http.HttpCallback;

/**
 * A red envelope of the room: its sender and value; "open" grabs it and shows the server's answer.
 */
public class LiveRedEnvelopeOpenDialogFragment extends DialogFragment {
    private int liveType;
    private long redPacketId;
    private double totalValue;
    private String sendUserName;
    private String sendUserAvatar;

    /**
     * Must run before onCreateView, which reads every field to fill the texts; a later call
     * changes nothing on screen.
     */
    public void setRedPacketInfo(int liveType, long redPacketId, double totalValue, String sendUserName, String sendUserAvatar) {
        this.liveType = liveType;
        this.redPacketId = redPacketId;
        this.totalValue = totalValue;
        this.sendUserName = sendUserName;
        this.sendUserAvatar = sendUserAvatar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_envelope_open, container, false);
        // The same placeholder drawable is used while loading and on failure.
        ImageLoader.load(sendUserAvatar, (ImageView) view.findViewById(R.id.ivRedEnvelopeAvatar), R.drawable.cv_avatar_placeholder, R.drawable.cv_avatar_placeholder, true);
        ((TextView) view.findViewById(R.id.tvRedEnvelopeFrom)).setText(getString(R.string.red_envelope_open_from, sendUserName));
        ((TextView) view.findViewById(R.id.tvRedEnvelopeValue)).setText(getString(R.string.red_envelope_open_value, FormatUtils.format(totalValue)));
        final TextView tvMessage = view.findViewById(R.id.tvRedEnvelopeOpenMessage);
        final View grab = view.findViewById(R.id.tvRedEnvelopeGrab);
        grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the answer comes back, so quick repeated taps
                // send one request, not several.
                grab.setEnabled(false);
                HttpApiPublicLive.grabRedPacket(liveType, redPacketId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        tvMessage.setText(msg);
                        // Code 1 hides the button for good; any other code keeps it visible and,
                        // with the next line, lets the user try again.
                        grab.setVisibility(code == 1 ? View.GONE : View.VISIBLE);
                        grab.setEnabled(true);
                    }
                });
            }
        });
        return view;
    }
}
