/*
 * Shows the anchor's avatar and name from the "ApiJoinRoom" argument, with a follow tip and a
 * button. A tap calls setAtten for room.anchorId. On code 1 it posts EVENT_FOLLOW_SUCCESS with
 * that id and closes; on any other code it shows the message and stays open.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.britevan.buspersonalcenter.httpApi.HttpApiAppUser;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ToastUtil;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import framework.lib.base.manager.EventCenter;

/**
 * Reminds a viewer to follow the room's anchor, and follows on a tap.
 */
public class FollowDialogFragment extends LiveDialogFragment {

    private AppJoinRoomVO room;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        room = getArguments().getParcelable("ApiJoinRoom");
        ImageView avatar = mRootView.findViewById(R.id.ivLiveDialogAvatar);
        // The avatar view is made visible here, just as text() does for text views, because the
        // shared layout also serves dialogs that have no avatar.
        avatar.setVisibility(View.VISIBLE);
        ImageLoader.load(room.anchorAvatar, avatar);
        text(R.id.tvLiveDialogTitle, room.anchorName);
        text(R.id.tvLiveDialogContent, getString(R.string.lc_follow_tip));
        button(R.id.btnLiveDialogConfirm, R.string.lc_follow);
    }

    @Override
    public void onClick(View v) {
        HttpApiAppUser.setAtten(1, room.anchorId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    // The posted payload is the anchor id alone, a long, not the room object.
                    EventCenter.getInstance().post(AppConfig.EVENT_FOLLOW_SUCCESS, room.anchorId);
                    dismiss();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
