/*
 * One button asks the server to add the user to the fans group of the anchor named in the
 * arguments, and prints whatever message comes back.
 */
package com.britevan.commonview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.libbas.model.HttpNone;
import com.britevan.livecommon.R;

import frame.net.api.http.HttpCallback;

/**
 * A viewer joins the fans group of the "anchorId" argument; the server's answer is shown.
 */
public class UserFansGroupDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_fans_group, container, false);
        // Read once per view; a Bundle without this key gives 0, which is sent as it is.
        final long anchorId = getArguments().getLong("anchorId");
        final TextView tvMessage = view.findViewById(R.id.tvFansGroupMessage);
        view.findViewById(R.id.tvFansGroupJoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays enabled, so each tap sends another request, and the latest
                // answer overwrites the message.
                HttpApiPublicLive.joinFansGroup(anchorId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        tvMessage.setText(msg);
                    }
                });
            }
        });
        return view;
    }
}
