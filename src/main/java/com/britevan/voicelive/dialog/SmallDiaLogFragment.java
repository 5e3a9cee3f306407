/*
 * Bottom sheet of room actions for the voice room screen: go back into the room, lock or unlock
 * it, leave it for now, or close it. The caller passes the room data, viewer count and lock state
 * through the setters. The lock state is read once, when the views are built. The room data and
 * viewer count are read only when a button is tapped. Results are posted through EventCenter, some
 * directly and some only after a server call returns code 1. The close paths also reset the shared
 * AppConfig room fields and RoomManager, and which buttons appear depends on the global AppConfig
 * roles.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.base.base.LoginRouter;
import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.util.dialog.DialogUtil;
import com.britevan.util.account.login.LoginManager;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.RoomManager;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.utils.ViewUtils;
import com.britevan.voicelive.R;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.manager.EventCenter;

public class SmallDiaLogFragment extends BaseDialogFragment {

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_dialog;
    }

    /**
     * Room the sheet acts on. When it is null, the buttons only dismiss or do local cleanup, with
     * no server call.
     */
    private AppJoinRoomVO joinRoom;//房间数据
    /**
     * Read only for the anchor's end-live prompt; for example 3 puts "3" into the question shown
     * before closing.
     */
    private int viewerCount = 0; //观众人数
    /**
     * A value of 1 is treated as locked, so the button offers unlocking and a tap sends 0. Any
     * other value offers locking and sends 1. It is read only in onActivityCreated, so
     * setLockState must come before the views are built.
     */
    private int lockState; //锁房状态

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tapping the outer container just closes the sheet.
        LinearLayout linearLayout = mRootView.findViewById(R.id.smallRoom_lin);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler here first returns early when ClickUtil.isFastClick() is true, so
                // the tap is ignored.
                if (ClickUtil.isFastClick()) { return; }
                dismiss();
            }
        });
        TextView smallRoom  = mRootView.findViewById(R.id.smallRoom);
        smallRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) { return; }
                if (null != joinRoom) {
                    // A logged-out user is sent to login and the sheet stays open. Otherwise
                    // inRoom is set before joinRoomEvent carries the room out, so listeners
                    // already see the flag as true.
                    if(!LoginManager.getInstance().isLogin(mContext)){
                        LoginRouter.getInstance().toLogin(mContext);
                    }else{
                        AppConfig.inRoom = true;
                        EventCenter.getInstance().post(AppConfig.joinRoomEvent, joinRoom);
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });

        // The lock toggle appears only for the room owner or the live anchor, and its label and
        // icon come from lockState as it is at this moment.
        if(AppConfig.roomRole == AppConfig.RoomRole.OWNER || AppConfig.liveRole == AppConfig.LiveRole.ANCHOR){
            TextView lockRoom  = mRootView.findViewById(R.id.lockRoom);
            lockRoom.setVisibility(View.VISIBLE);
            if(lockState == 1){
                ViewUtils.setDrawableTop(lockRoom,R.mipmap.icon_small_lock_un);
                lockRoom.setText("房间解锁");
            }else{
                ViewUtils.setDrawableTop(lockRoom,R.mipmap.icon_small_lock);
                lockRoom.setText("房间上锁");
            }
            lockRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) { return; }
                    if (null != joinRoom) {
                        // lock is the requested new state: 1 when the room is not locked now, 0
                        // when lockState is 1.
                        int lock = 0;
                        if(lockState != 1){
                            lock = 1;
                        }
                        HttpApiPublicLive.liveRoomLock(lock,joinRoom.liveType,joinRoom.roomId,new HttpCallback<HttpNone>() {
                            @Override
                            public void onHttpRet(int code, String msg, HttpNone info) {
                                // The server message is shown whatever the outcome. The sheet
                                // closes only on code 1, so a failed request leaves it open for
                                // another try.
                                ToastUtil.show(msg);
                                if(code == 1){
                                    dismiss();
                                }
                            }
                        });
                    } else {
                        dismiss();
                    }
                }
            });
        }

        // Leaving temporarily is offered to the room owner only.
        if(AppConfig.roomRole == AppConfig.RoomRole.OWNER){
            mRootView.findViewById(R.id.leaveRoom).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.leaveRoom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) { return; }

                    leaveTemporarily();
                }
            });
        }


        TextView closeRoom  = mRootView.findViewById(R.id.closeRoom);
        closeRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) { return; }
                if (null != joinRoom) {
                    // Anyone whose session user id differs from AppConfig.anchorId leaves the
                    // voice room through the server. The anchor is asked to confirm ending the
                    // live instead.
                    if(AppConfig.anchorId != UserSession.getUserId()){
                        if (joinRoom == null) {
                            AppConfig.roomId = 0;
                            AppConfig.inRoom = false;
                            RoomManager.getInstance().clear();
                            EventCenter.getInstance().post(AppConfig.closeLiveEvent, new ApiCloseLive());
                        } else {
                            HttpApiHttpVoice.leaveVoiceRoomOpt(joinRoom.roomId, new HttpCallback<ApiLeaveRoom>() {
                                @Override
                                public void onHttpRet(int code, String msg, ApiLeaveRoom info) {
                                    // On code 1 the room state is reset: roomId becomes 0, inRoom
                                    // false, RoomManager is cleared and music stops unless
                                    // useMusicOld is true. Then closeLiveEvent is posted with an
                                    // empty ApiCloseLive. Other codes only show the message.
                                    if (code == 1) {
                                        AppConfig.roomId = 0;
                                        AppConfig.inRoom = false;
                                        RoomManager.getInstance().clear();
                                        if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                                            BackgroundMusicManager.getInstance().stop();
                                        }
                                        EventCenter.getInstance().post(AppConfig.closeLiveEvent, new ApiCloseLive());
                                    } else {
                                        ToastUtil.show(msg);
                                    }
                                }
                            });
                        }
                    }else{
                        DialogUtil.show(mContext, "提示", "当前有" + viewerCount + "位观众正在看你表演，是否结束直播？", new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Cancelling the prompt does nothing, and confirming runs
                                // closeLive.
                                closeLive();   //直接关闭
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
                // The sheet closes straight after the tap in every case, without waiting for the
                // leave request or the prompt; their callbacks run afterwards.
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The sheet slides up, spans the full width and is only as tall as its content.
        window.setWindowAnimations(R.style.bottomToTopAnim); //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度填充
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; //底部
        window.setAttributes(lp); //设置属性
    }

    /**
     * The room data and the viewer count are read at tap time, so these setters may be called any
     * time before a tap.
     */
    public void setJoinRoom(AppJoinRoomVO joinRoom) {
        this.joinRoom = joinRoom;
    }
    public void setViewerCount(int viewerCount){
        this.viewerCount = viewerCount;
    }

    /**
     * 暂时离开房间
     */
    private void leaveTemporarily() {
        // With no room, music is stopped and roomExitEvent is posted with no server call.
        // Otherwise the temporary leave goes to the server with the room id. Only on code 1 does
        // music stop, liveClosedEvent and then roomExitEvent are posted, both with null data, and
        // the sheet closes. AppConfig.roomId and inRoom are not reset on this path.
        if (null == joinRoom) {
            if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                BackgroundMusicManager.getInstance().stop();
            }
            EventCenter.getInstance().post(AppConfig.roomExitEvent, null);
        } else {
            // 先暂时离开房间
            HttpApiPublicLive.leaveRoomTemporarily(2, joinRoom.roomId, new HttpCallback<HttpNone>() {

                @Override
                public void onHttpRet(int code, String msg, HttpNone data) {
                    if (code == 1) {
                        if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                            BackgroundMusicManager.getInstance().stop();
                        }
                        EventCenter.getInstance().post(AppConfig.liveClosedEvent, null);
                        EventCenter.getInstance().post(AppConfig.roomExitEvent, null);
                        dismiss();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        }
    }

    public void setLockState(int lockState){
        this.lockState = lockState;
    }

    /**
     * Ends the anchor's live. With no room, local state is reset and roomExitEvent is posted.
     * Otherwise closeVoiceLive is sent, and on code 1 local state is reset the same way as on the
     * leave path.
     */
    public void closeLive() {
        if (joinRoom == null) {
            AppConfig.roomId = 0;
            AppConfig.inRoom = false;
            RoomManager.getInstance().clear();
            if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                BackgroundMusicManager.getInstance().stop();
            }
            EventCenter.getInstance().post(AppConfig.roomExitEvent, null);
        } else {
            HttpApiHttpVoice.closeVoiceLive(joinRoom.roomId, new HttpCallback<ApiCloseLive>() {
                @Override
                public void onHttpRet(int code, String msg, ApiCloseLive info) {
                    if (code == 1) {
                        AppConfig.roomId = 0;
                        AppConfig.inRoom = false;
                        RoomManager.getInstance().clear();
                        // When the server returns a summary, it is forwarded in liveClosedEvent,
                        // followed by roomExitEvent. When it returns none, a summary is built from
                        // joinRoom and only liveClosedEvent is posted, with the music left
                        // playing.
                        if(null != info){
                            if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                                BackgroundMusicManager.getInstance().stop();
                            }
                            EventCenter.getInstance().post(AppConfig.liveClosedEvent, info);
                            EventCenter.getInstance().post(AppConfig.roomExitEvent, null);
                        }else{
                            ApiCloseLive apiCloseLive = new ApiCloseLive();
                            apiCloseLive.anchorId = AppConfig.anchorId;
                            apiCloseLive.addFansGroup = 0;
                            apiCloseLive.addFollow = 0;
                            apiCloseLive.anchorName = joinRoom.anchorName;
                            apiCloseLive.avatar = joinRoom.anchorAvatar;
                            // nums counts the entries of joinRoom.userList, which must be non-null
                            // here.
                            apiCloseLive.nums = joinRoom.userList.size();
                            apiCloseLive.rewardNumber = 0;
                            apiCloseLive.roomId = joinRoom.roomId;
                            // votes is turned into a double through its text form; for example 12
                            // becomes "12" and then 12.0.
                            apiCloseLive.votes = Double.parseDouble(String.valueOf(joinRoom.votes));
                            EventCenter.getInstance().post(AppConfig.liveClosedEvent, apiCloseLive);
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        }
    }
}
