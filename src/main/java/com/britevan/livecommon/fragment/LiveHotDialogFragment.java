/*
 * Shows the current room's heat. After the base setup it asks the server for AppConfig.roomId; the
 * callback writes the returned no_use value into the content on code 1, and otherwise toasts the
 * server message.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.libbas.model.HttpNone;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.ToastUtil;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;

/**
 * The heat of the current room, from the server (the value is in no_use).
 */
public class LiveHotDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_live_hot));
        HttpApiLiveCommon.getLiveHot(AppConfig.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                // Code 1 is success here. Any other code leaves the content as the layout had it
                // and shows msg instead.
                if (code == 1) {
                    text(R.id.tvLiveDialogContent, data.no_use);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
