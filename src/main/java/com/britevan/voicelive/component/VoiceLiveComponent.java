/*
 * Hosts the voice room background and a 3-2-1 countdown, and drives the RTC room lifecycle through
 * RalnoRiaManager and RalnoRiaRoomManager. init() attaches the view, registers for socket setup,
 * starts the engine, then registers event listeners and the room manager callbacks. A join-room
 * event caches room and anchor ids in AppConfig and joins the RTC room unless AppConfig.inRoom is
 * set; the exit events leave it. Joins, exits and token renewals are each reported through
 * addRoomProcessLog with a success or failure text. Engine volume callbacks are re-posted as
 * EVENT_VOICE_VOLUME, which VoiceLiveAnchorComponent consumes for the seat wave.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.base.base.BaseViewComponent;
import com.britevan.busbasconfig.apicontroller.httpApi.HttpApiConfigController;
import com.britevan.buscommon.apicontroller.httpApi.HttpApiLiveLogController;
import com.britevan.buscommon.model.LiveRtcToken;
import com.britevan.commonview.bean.VoiceVolumeBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.ralnoria.callback.RalnoRiaCallback;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.wengying666.imsocket.SocketClient;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;

public class VoiceLiveComponent extends BaseViewComponent implements EventCenter.SocketInitializable {

    /**
     * Background image, set from the join-room voiceThumb and replaced by background events.
     */
    private ImageView ivVoiceLiveBg;
    private TextView tvVoiceLiveCount;
    /**
     * Countdown animation, recreated on every startCountDown() call.
     */
    private ScaleAnimation mAnimation;


    public VoiceLiveComponent(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_component;
    }

    @Override
    protected void init() {
        addToParent();
        ivVoiceLiveBg = findViewById(R.id.ivVoiceLiveBg);
        tvVoiceLiveCount = findViewById(R.id.tvVoiceLiveCount);

        EventCenter.getInstance().addSocketInitializable(this);
        // The engine is initialised before initListener() hands the callbacks to
        // RalnoRiaRoomManager.init().
        RalnoRiaManager.getInstance().initEngine();

        initListener();
    }

    private void initListener() {
        // Sets exitState to 1 and leaves the RTC room whatever the role. It logs only for
        // non-owners once room data is known, using 0 from leaveRoom() as success. In the log
        // calls the third argument is 1 for joins, 2 for token renewals and 3 for exits.
        EventCenter.getInstance().register(AppConfig.EVENT_AUDIENCE_EXIT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                AppConfig.exitState = 1;
                int errorType = RalnoRiaRoomManager.getInstance().leaveRoom();
                if (AppConfig.roomRole != AppConfig.RoomRole.OWNER && apiJoinRoom != null) {
                    if (errorType == 0) {
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "观众成功",
                                3,
                                apiJoinRoom.roomId,
                                apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    } else {
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "观众失败：" + errorType, 3,
                                apiJoinRoom.roomId, apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    }
                }
                removeFromParent();
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // Mirrors the audience exit, but logs only when the room role is OWNER.
        EventCenter.getInstance().register(AppConfig.EVENT_OWNER_EXIT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                AppConfig.exitState = 1;
                int errorType = RalnoRiaRoomManager.getInstance().leaveRoom();
                if (AppConfig.roomRole == AppConfig.RoomRole.OWNER && apiJoinRoom != null) {
                    if (errorType == 0) {
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "主播成功",
                                3,
                                apiJoinRoom.roomId,
                                apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    } else {
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "主播失败：" + errorType, 3,
                                apiJoinRoom.roomId, apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    }
                }
                removeFromParent();
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });


        // The payload is cast to String and loaded as the new background.
        EventCenter.getInstance().register(AppConfig.EVENT_VOICE_BACKGROUND, new EventListener() {
            @Override
            public void onEvent(Object data) {
                ImageLoader.loadImage((String) data, ivVoiceLiveBg);
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // The field is assigned before the null check, so a null payload clears the stored room
        // data. The handler also returns early if the background view was not found.
        EventCenter.getInstance().register(AppConfig.EVENT_JOIN_ROOM, new EventListener() {
            @Override
            public void onEvent(Object data) {
                apiJoinRoom = (AppJoinRoomVO) data;
                if (apiJoinRoom == null || ivVoiceLiveBg == null) {
                    return;
                }

                ImageLoader.loadImage(apiJoinRoom.voiceThumb, ivVoiceLiveBg);

                AppConfig.anchorId = apiJoinRoom.anchorId;//缓存房间id和主播id
                AppConfig.roomId = apiJoinRoom.roomId;
                if (AppConfig.inRoom) {  //为true不加入房间，为false加入房间
                    return;
                }
                // prepareJoin() runs before every joinRoom() call below and only when a join will
                // follow.
                RalnoRiaManager.getInstance().prepareJoin();

                int errorType = 0;
                // The room owner joins with arguments (1, 1, roomId) when the live role is ANCHOR,
                // and with (1, 3, roomId) otherwise. Other users always join with (1, 3, roomId).
                // A nonzero result shows a toast with the error code and logs a failure; the logs
                // use the AppConfig.roomId just cached.
                if (AppConfig.anchorId == UserSession.getUid()) {
                    if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                        errorType = RalnoRiaRoomManager.getInstance().joinRoom(1, 1, apiJoinRoom.roomId);
                    } else {
                        errorType = RalnoRiaRoomManager.getInstance().joinRoom(1, 3, apiJoinRoom.roomId);
                    }


                    if (errorType == 0) {
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "主播成功",
                                1,
                                AppConfig.roomId,
                                apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    } else {
                        ToastUtil.show("加入房间失败，请重新进入  " + errorType);
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "主播失败：" + errorType, 1,
                                AppConfig.roomId, apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    }
                } else {
                    errorType = RalnoRiaRoomManager.getInstance().joinRoom(1, 3, apiJoinRoom.roomId);
                    if (errorType == 0) {
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "观众成功",
                                1,
                                AppConfig.roomId,
                                apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    } else {
                        ToastUtil.show("加入房间失败，请重新进入  " + errorType);
                        HttpApiLiveLogController.addRoomProcessLog(2,
                                "观众失败：" + errorType, 1,
                                AppConfig.roomId, apiJoinRoom.showid,
                                new HttpCallback<HttpNone>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, HttpNone info) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // The countdown runs unless the hideLiveCountDown boolean resource is true.
        EventCenter.getInstance().register(AppConfig.EVENT_START_COUNTDOWN, new EventListener() {
            @Override
            public void onEvent(Object data) {
                if (!ConfigUtils.getBoolean(R.bool.hideLiveCountDown)) {
                    startCountDown();    //显示倒计时
                }
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // Of these callbacks, only the volume and token-request ones act; the rest only log or do
        // nothing.
        RalnoRiaRoomManager.getInstance().init(mContext, new RalnoRiaCallback() {
            @Override
            public void onJoinChannelSuccess(String channel, long uid) {
                Log.i("aaa", "onJoinChannelSuccess" + uid);
            }

            // Each callback wraps uid and level in a new bean before posting, so listeners receive
            // a separate object per report.
            @Override
            public void onAudioVolume(long uid, int audioLevel) {//说话音量
                VoiceVolumeBean volumeBean = new VoiceVolumeBean();
                volumeBean.uid = uid;
                volumeBean.audioLevel = audioLevel;
                EventCenter.getInstance().post(AppConfig.EVENT_VOICE_VOLUME, volumeBean);
            }

            @Override
            public void onUserStateChanged(long uid, int state) {
            }

            @Override
            public void onError(int err) {
                Log.i("aaa", "onError" + err);
            }

            @Override
            public void onUserJoined(long uid, int elapsed) {
                Log.i("aaa", "onUserJoined" + uid);
            }

            @Override
            public void onUserOffline(long uid) {

            }

            // The status argument is ignored. A token is fetched for the cached roomId as a string
            // and the session uid. The token is renewed only on code 1 with a non-null body, and
            // the result is logged with step 2 once room data exists.
            @Override
            public void onRequestToken(int status) {
                HttpApiConfigController.getRtcToken("" + AppConfig.roomId, UserSession.getUid(), new HttpCallback<LiveRtcToken>() {
                    @Override
                    public void onHttpRet(int code, String msg, LiveRtcToken info) {
                        if (code == 1 && info != null) {
                            int errorType = RalnoRiaManager.getInstance().renewToken(info.rtcToken);
                            if (apiJoinRoom != null) {
                                if (errorType == 0) {
                                    HttpApiLiveLogController.addRoomProcessLog(2,
                                            "成功",
                                            2,
                                            AppConfig.roomId,
                                            apiJoinRoom.showid,
                                            new HttpCallback<HttpNone>() {
                                                @Override
                                                public void onHttpRet(int code, String msg, HttpNone info) {

                                                }
                                            });
                                } else {
                                    HttpApiLiveLogController.addRoomProcessLog(2,
                                            "失败：" + errorType, 2,
                                            AppConfig.roomId, apiJoinRoom.showid,
                                            new HttpCallback<HttpNone>() {
                                                @Override
                                                public void onHttpRet(int code, String msg, HttpNone info) {

                                                }
                                            });
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Room data from the latest join-room event. The exit and token handlers skip logging while it
     * is null.
     */
    private AppJoinRoomVO apiJoinRoom;

    /**
     * Number shown by the countdown, reset to 3 at each start.
     */
    protected int mCountDownCount = 3;

    /**
     * The text scales from 3x to 1x around its centre over 1000 ms. With a repeat count of 2 it
     * plays three times, about 3 s in all. onAnimationRepeat fires twice, so the text goes 3, 2,
     * 1, and onAnimationEnd hides it. Calling this again mid-count resets the number to 3 and
     * replaces the animation.
     */
    protected void startCountDown() {
        mCountDownCount = 3;
        tvVoiceLiveCount.setVisibility(View.VISIBLE);
        tvVoiceLiveCount.setText(String.valueOf(mCountDownCount));
        mAnimation = new ScaleAnimation(3, 1, 3, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setRepeatCount(2);
        mAnimation.setAnimationListener(animationListener);
        tvVoiceLiveCount.startAnimation(mAnimation);
    }


    /**
     * Listener shared by every countdown animation; it updates mCountDownCount and the text
     * directly.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            mCountDownCount--;
            tvVoiceLiveCount.setText(String.valueOf(mCountDownCount));

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            tvVoiceLiveCount.setVisibility(View.GONE);

        }
    };


    /**
     * Required by EventCenter.SocketInitializable; the socket client is not used here.
     */
    @Override
    public void init(String key, SocketClient socketClient) {
    }
}
