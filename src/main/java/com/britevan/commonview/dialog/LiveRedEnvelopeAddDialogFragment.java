/*
 * Sends the amount typed by the user to the server as a red envelope for the room given to
 * setRoomInfo, then closes on success or shows the server's message. setRoomInfo must be called
 * before the send button is tapped, because the request reads the four fields only at tap time.
 * Fields never set are sent with Java's defaults, 0 or null.
 */
package com.britevan.commonview.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.libbas.model.HttpNone;
import com.britevan.livecommon.R;

import frame.net.api.http.HttpCallback;

/**
 * Puts gold into a red envelope for the room; it closes once the server takes it, else shows the
 * server's answer (e.g. not enough gold).
 */
public class LiveRedEnvelopeAddDialogFragment extends DialogFragment {
    private long anchorId;
    private int liveType;
    private long roomId;
    private String showid;

    /**
     * Stores the room the envelope goes to without checking anything; the values are read only
     * when a send tap builds the request.
     */
    public void setRoomInfo(long anchorId, int liveType, long roomId, String showid) {
        this.anchorId = anchorId;
        this.liveType = liveType;
        this.roomId = roomId;
        this.showid = showid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_envelope_add, container, false);
        final EditText etValue = view.findViewById(R.id.etRedEnvelopeValue);
        final TextView tvMessage = view.findViewById(R.id.tvRedEnvelopeAddMessage);
        view.findViewById(R.id.tvRedEnvelopeAddSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box sends nothing and shows no message.
                if (TextUtils.isEmpty(etValue.getText())) {
                    return;
                }
                HttpApiPublicLive.sendRedPacket(anchorId, liveType, roomId, showid, Double.parseDouble(etValue.getText().toString()), new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        // Code 1 means the server accepted; isAdded keeps dismiss from running on
                        // a fragment that is no longer attached.
                        if (code == 1 && isAdded()) {
                            dismiss();
                        } else {
                            tvMessage.setText(msg);
                        }
                    }
                });
            }
        });
        return view;
    }
}
