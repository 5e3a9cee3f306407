/*
 * Lets the anchor pick a room mode and its value. onActivityCreated reads the current choice from
 * the LiveRoomTypeBean argument and fetches the modes for its live type. The callback lists their
 * names and checks the row whose id equals bean.id. onClick copies the checked mode and the typed
 * value into the bean. It then either reports the bean at once or, for a live already open, first
 * waits for the server to accept the change.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.buslivebas.entity.LiveRoomType;
import com.britevan.commonview.bean.LiveRoomTypeBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.ToastUtil;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import framework.lib.base.manager.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the room mode (how viewers are charged) and its value. Before the live ("showId" -1) the
 * pick goes out as ROOM_TYPE_SELECTED; for an open live (its showid) the server changes the mode
 * first and tells the viewers.
 */
public class RoomModeDialogFragment extends LiveDialogFragment {

    private LiveRoomTypeBean bean;
    private String showId;
    /**
     * Starts empty, so when the fetch fails the list is still built, with no rows. onClick indexes
     * it by the checked position, which always points into these same types.
     */
    private List<LiveRoomType> types = new ArrayList<>();
    private ListView listView;
    private TextView etValue;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bean = getArguments().getParcelable("LiveRoomTypeBean");
        // The "-1" default marks the pre-live case, which onClick detects with "-1".equals(showId)
        // and which never reaches updateLiveRoomType.
        showId = getArguments().getString("showId", "-1");
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_room_mode));
        etValue = text(R.id.etLiveDialog, bean.mContent);
        etValue.setHint(R.string.lc_room_mode_value_hint);
        button(R.id.btnLiveDialogConfirm, R.string.lc_confirm);
        HttpApiPublicLive.getLiveRoomType(bean.LiveType, showId, new HttpListCallback<LiveRoomType>() {
            @Override
            public void onHttpRet(int code, String msg, List<LiveRoomType> data) {
                if (code == 1 && data != null) {
                    types = data;
                } else {
                    ToastUtil.show(msg);
                }
                List<String> rows = new ArrayList<>();
                for (LiveRoomType type : types) {
                    rows.add(type.name);
                }
                listView = list(rows, android.R.layout.simple_list_item_single_choice);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // If no id matches, for example a bean id missing from the returned list, nothing
                // is checked and confirm does nothing until a row is picked.
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).id == bean.id) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // listView is null until the fetch answers. A tap before then returns at once, as does a
        // tap with no row checked.
        int position = null == listView ? ListView.INVALID_POSITION : listView.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            return;
        }
        LiveRoomType type = types.get(position);
        bean.id = type.id;
        bean.name = type.name;
        // An empty value takes the mode's own.
        String value = etValue.getText().toString().trim();
        // Because of the trim, text of only spaces counts as empty. For example, "  " with a
        // type.val of "10" stores "10".
        bean.mContent = TextUtils.isEmpty(value) ? type.val : value;
        if ("-1".equals(showId)) {
            selected();
            return;
        }
        HttpApiLiveCommon.updateLiveRoomType(showId, bean.id, bean.mContent, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    selected();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Shared end of both paths: the bean goes out as ROOM_TYPE_SELECTED, then the dialog closes.
     */
    private void selected() {
        EventCenter.getInstance().post(AppConfig.ROOM_TYPE_SELECTED, bean);
        dismiss();
    }
}
