/*
 * Shows the gold in the current room's treasure chest. It queries the server with
 * AppConfig.roomId, and the callback puts the returned no_use value into the
 * lc_treasure_chest_gold string, or toasts the message on failure.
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
 * The current room's treasure chest: the gold in it, from the server (in no_use).
 */
public class LiveTreasureChestDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_treasure_chest));
        HttpApiLiveCommon.getTreasureChest(AppConfig.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                // Any code other than 1 leaves the content text as the layout had it, so only the
                // toast reports the failure.
                if (code == 1) {
                    text(R.id.tvLiveDialogContent, mContext.getString(R.string.lc_treasure_chest_gold, data.no_use));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
