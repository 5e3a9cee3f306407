/*
 * Reminds a viewer to join the anchor's fans group, with the anchor's name from the "ApiJoinRoom"
 * argument in the title. Any button closes the dialog. Only confirm then posts SHOW_FANS_GROUP,
 * with a null payload.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;

import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;

/**
 * Reminds a viewer to join the anchor's fans group; joining opens the fans-group dialog.
 */
public class TipsAddFansGroupDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppJoinRoomVO room = getArguments().getParcelable("ApiJoinRoom");
        text(R.id.tvLiveDialogTitle, room.anchorName + " " + getString(R.string.lc_fans_group));
        text(R.id.tvLiveDialogContent, getString(R.string.lc_fans_group_tip));
        button(R.id.btnLiveDialogCancel, R.string.lc_cancel);
        button(R.id.btnLiveDialogConfirm, R.string.lc_join_fans_group);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the post, so the cancel button needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.btnLiveDialogConfirm) {
            EventCenter.getInstance().post(AppConfig.SHOW_FANS_GROUP, null);
        }
    }
}
