/*
 * Shows a user's card in the room and lets the viewer follow that user. onActivityCreated reads
 * "toUid" and the room, fetches the card with the room's id (0 when no room was passed), then
 * fills the avatar, name and id. The confirm button is labelled and wired to onClick only when the
 * card is not the viewer's own. onClick follows toUid. On success it posts EVENT_FOLLOW_SUCCESS
 * when that user is the room's anchor, then dismisses.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.britevan.buscommon.model.AppUserDto;
import com.britevan.buspersonalcenter.httpApi.HttpApiAppUser;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ToastUtil;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.manager.EventCenter;

/**
 * A user's card in the room ("toUid"), with a follow button on anyone else's card.
 */
public class LiveUserDialogFragment extends LiveDialogFragment {

    /**
     * Set in onActivityCreated and read again by onClick, so the follow goes to the same user the
     * card shows.
     */
    private long toUid;
    private AppJoinRoomVO room;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toUid = getArguments().getLong("toUid");
        room = getArguments().getParcelable("ApiJoinRoom");
        HttpApiLiveCommon.getUserCard(toUid, room == null ? 0 : room.roomId, new HttpCallback<AppUserDto>() {
            @Override
            public void onHttpRet(int code, String msg, AppUserDto user) {
                // A failed code or a null user stops here. The card then has no avatar and no
                // wired follow button, so onClick can't be reached from it.
                if (code != 1 || user == null) {
                    ToastUtil.show(msg);
                    return;
                }
                ImageView avatar = mRootView.findViewById(R.id.ivLiveDialogAvatar);
                avatar.setVisibility(View.VISIBLE);
                ImageLoader.load(user.avatar, avatar);
                text(R.id.tvLiveDialogTitle, user.username);
                text(R.id.tvLiveDialogContent, mContext.getString(R.string.lc_user_id, user.userid));
                if (toUid != UserSession.getUid()) {
                    text(R.id.btnLiveDialogConfirm, mContext.getString(R.string.lc_follow)).setOnClickListener(LiveUserDialogFragment.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        HttpApiAppUser.setAtten(1, toUid, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    // The room's header shows whether the anchor is followed.
                    if (room != null && toUid == room.anchorId) {
                        EventCenter.getInstance().post(AppConfig.EVENT_FOLLOW_SUCCESS, toUid);
                    }
                    // The dialog closes only on success. On failure it stays open with the toast,
                    // and a new tap sends the follow again.
                    dismiss();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
