/*
 * Lists five setting rows. A tap closes the dialog and posts the matching event so the room screen
 * opens that dialog. Only the room-mode row carries data, built from the "ApiJoinRoom" argument;
 * the other rows post null.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britevan.commonview.bean.LiveRoomTypeBean;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's room settings: each row opens its dialog through the room's dialog events.
 */
public class AnchorSettingDialogFragment extends LiveDialogFragment {

    /**
     * ROWS and EVENTS are parallel arrays: one index names both a row and its event, so they must
     * change together and keep the same length.
     */
    private static final int[] ROWS = {R.string.lc_admin_list, R.string.lc_gap_list, R.string.lc_kick_list, R.string.lc_change_room_title, R.string.lc_room_mode};
    private static final String[] EVENTS = {AppConfig.SHOW_ADMIN_LIST, AppConfig.SHOW_GAP_LIST, AppConfig.SHOW_KICK_LIST, AppConfig.SHOW_CHANGE_ROOM_TITLE, AppConfig.SHOW_ROOM_MODE};

    private AppJoinRoomVO room;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        room = getArguments().getParcelable("ApiJoinRoom");
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_setting));
        List<String> rows = new ArrayList<>();
        for (int row : ROWS) {
            rows.add(getString(row));
        }
        // The rows keep ROWS order, so the tapped position indexes EVENTS directly: position 3
        // posts SHOW_CHANGE_ROOM_TITLE.
        list(rows, android.R.layout.simple_list_item_1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This dialog closes whatever row was tapped, before the event goes out.
        dismiss();
        Object data = null;
        if (EVENTS[position].equals(AppConfig.SHOW_ROOM_MODE)) {
            // Type 1: a change of the open room's mode, preselecting its current one.
            LiveRoomTypeBean bean = new LiveRoomTypeBean();
            bean.type = 1;
            bean.LiveType = room.liveType;
            bean.id = room.roomType;
            bean.mContent = room.roomTypeVal;
            data = bean;
        }
        EventCenter.getInstance().post(EVENTS[position], data);
    }
}
