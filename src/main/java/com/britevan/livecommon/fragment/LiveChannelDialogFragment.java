/*
 * Requests the channels for the "LiveType" argument and lists their titles. A tap posts the chosen
 * AppLiveChannel and closes the dialog.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britevan.libuser.model.AppLiveChannel;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.ToastUtil;

import app.storage.AppConfig;
import frame.net.api.http.HttpListCallback;
import framework.lib.base.manager.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the live type; the picked one goes out as CHANNEL_SELECTED.
 */
public class LiveChannelDialogFragment extends LiveDialogFragment {

    /**
     * Starts empty, so a failed first request lists nothing and onItemClick has no row to reach.
     */
    private List<AppLiveChannel> channels = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_channel));
        HttpApiLiveCommon.getLiveChannelList(getArguments().getInt("LiveType"), new HttpListCallback<AppLiveChannel>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppLiveChannel> data) {
                // On failure or null data the previous channels stay. The rows are rebuilt either
                // way, so the list and channels always hold the same order.
                if (code == 1 && data != null) {
                    channels = data;
                } else {
                    ToastUtil.show(msg);
                }
                List<String> rows = new ArrayList<>();
                for (AppLiveChannel channel : channels) {
                    rows.add(channel.title);
                }
                list(rows, android.R.layout.simple_list_item_1);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes channels directly because the rows were built from it in order. The
        // object is posted before the dialog closes.
        EventCenter.getInstance().post(AppConfig.CHANNEL_SELECTED, channels.get(position));
        dismiss();
    }
}
