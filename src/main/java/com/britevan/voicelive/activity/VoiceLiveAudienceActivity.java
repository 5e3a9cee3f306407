/*
 * Runs the audience side of a voice chat room. initView places five component groups into five
 * frame layouts, and onCreate registers EventCenter listeners that drive the room. leaveRoomEvent
 * ends in leaveRoom. showPanelEvent and hidePanelEvent slide fl_root3 and toggle fl_root4 and
 * fl_root5, and horizontal swipes on fl_root1 post those two events. Room state is kept in static
 * AppConfig fields: this class sets them in onCreate and initView and resets or keeps them in
 * leaveRoom. Network observation is switched on in onResume and off in onPause.
 */
package com.britevan.voicelive.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.britevan.commonview.dialog.DialogManager;
import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.livecommon.component.LiveBaseActivity;
import com.britevan.util.network.NetStateChangeReceiver;
import com.britevan.util.network.NetStateListener;
import com.britevan.util.network.NetworkState;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.component.VoiceLiveComponentRegistry;
import com.britevan.voicelive.component.VoiceLiveInfoComponent;

import framework.lib.base.manager.EventCenter;
import app.storage.AppConfig;
import app.event.KickOutEvent;
import foundation.infra.app.event.PlayerReleaseEvent;
import framework.lib.base.callback.EventListener;
import frame.net.api.http.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语聊互动房 观众端
 */

@Route(path = "/KlcVoiceLive/JOINVoiceRoom")
public class VoiceLiveAudienceActivity extends LiveBaseActivity implements NetStateListener {

    /**
     * Route extra passed on unchanged as the payload of smallFlagEvent in initView.
     */
    @Autowired(name = "isSmall")
    public String smallFlag;
    /**
     * Filled from the route before initView reads its anchorId, so it must not be null by then;
     * joinRoomEvent later replaces it with the event's data.
     */
    @Autowired(name = "ApiJoinRoom")
    public AppJoinRoomVO joinRoomInfo;//房间信息(包含主播信息)

    /**
     * Containers for the component groups: 1 root, 2 PK seats, 3 room service (the sliding right
     * panel), 4 gifts and dialogs, 5 floating screen.
     */
    private FrameLayout fl_root1, fl_root2, fl_root3, fl_root4, fl_root5;
    private ObjectAnimator slideInAnimator;  // 滑入的动画器
    private ObjectAnimator slideOutAnimator;  // 滑出的动画器

    private float downX, downY;
    private float upX, upY;
    /**
     * 2 means the right panel sits in place and 1 that it was slid out. Starting at 2 means the
     * first swipe that acts is a right swipe.
     */
    private int panelState = 2;
    //就一张页面
    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_liveanchor;
    }

    /**
     * Does not call super, so the back key never finishes the activity directly. With roomId 0 it
     * goes through the leaveRoomEvent listener to leaveRoom; otherwise it posts backPressedEvent
     * for other listeners.
     */
    @Override
    public void onBackPressed() {
        //点击返回按钮
        if (AppConfig.roomId == 0) {
            EventCenter.getInstance().post(AppConfig.leaveRoomEvent, null);
        } else {
            EventCenter.getInstance().post(AppConfig.backPressedEvent, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onKickOutRoomEvent is delivered; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Posted on the default bus as soon as the room screen is created.
        EventBus.getDefault().post(new PlayerReleaseEvent());
        NetStateChangeReceiver.register(this);

        // leaveRoom puts this back to 0 on a full exit.
        AppConfig.playMode = 2;//在语聊房间
        //离开房间
        EventCenter.getInstance().register(AppConfig.leaveRoomEvent, new EventListener() {
            @Override
            public void onEvent(Object data) {
                leaveRoom();
            }

            @Override
            public void onEvent(String classKey, Object data) {

            }
        });

        // 右侧用户面板事件
        EventCenter.getInstance().register(AppConfig.showPanelEvent, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // Starts the panel 1500 px to the right and moves it back to 0 over 500 ms.
                slideInAnimator = ObjectAnimator.ofFloat(fl_root3, "translationX",1500f,0f);

                // 设置动效时长，值为毫秒
                slideInAnimator.setDuration(500);
                // 设置动效的插值器，可不调用 默认先加速后减速
                slideInAnimator.setInterpolator(new LinearInterpolator());
                // 启动动画
                slideInAnimator.start();

                // The gift and floating-screen layers come back with the panel.
                fl_root4.setVisibility(View.VISIBLE);
                fl_root5.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEvent(String classKey, Object data) {
            }
        });

        // 右侧用户消失
        EventCenter.getInstance().register(AppConfig.hidePanelEvent, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // With one value given, the animation runs from the current translationX out to
                // 1500 px.
                slideOutAnimator = ObjectAnimator.ofFloat(fl_root3, "translationX",1500f);
                // 设置动效时长，值为毫秒
                slideOutAnimator.setDuration(500);
                // 设置动效的插值器，可不调用 默认先加速后减速
                slideOutAnimator.setInterpolator(new LinearInterpolator());
                // 启动动画
                slideOutAnimator.start();

                // GONE rather than INVISIBLE, so these layers no longer take touches or layout
                // space.
                fl_root4.setVisibility(View.GONE);
                fl_root5.setVisibility(View.GONE);

            }

            @Override
            public void onEvent(String classKey, Object data) {
            }
        });

        EventCenter.getInstance().register(AppConfig.joinRoomEvent, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // The event data is cast without a check, so it must be an AppJoinRoomVO.
                joinRoomInfo = (AppJoinRoomVO) data;
                // A viewer who is not this room's anchor and still has free watch time left (for
                // example freeWatchTime 30) only gets a toast and stays. The anchor, or a viewer
                // at 0, goes on to leaveRoom.
                if (joinRoomInfo.anchorId != UserSession.getUserId() && VoiceLiveInfoComponent.freeWatchTime > 0) {
                    ToastUtil.show("请先试看吧亲~");
                    return;
                }
                // If AppConfig.inRoom is true, leaveRoom shows the join dialog for the info just
                // received.
                leaveRoom();
            }

            @Override
            public void onEvent(String classKey, Object data) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Listeners added to EventCenter in onCreate are dropped in leaveRoom, or by
        // LiveBaseActivity.onDestroy when the screen goes without leaving (a rotation).
        NetStateChangeReceiver.unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 后台踢人消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOutRoomEvent(KickOutEvent event) {
        // Goes through the same leaveRoomEvent listener as the back key, so it shares its exit
        // path.
        EventCenter.getInstance().post(AppConfig.leaveRoomEvent, null);
        ToastUtil.show("网络不给力，直播将退出！");
    }

    @Override
    protected void onPause() {
        // Paired with registerObserver in onResume, so network callbacks arrive only while the
        // screen is in the foreground.
        NetStateChangeReceiver.unregisterObserver(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
        // Marks publishing as on every time the screen resumes, if it was off.
        if (!RalnoRiaManager.getInstance().isPublishing()) {
            RalnoRiaManager.getInstance().setPublishing(true);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {


        fl_root1 = findViewById(R.id.fl_root1);
        fl_root2 = findViewById(R.id.fl_root2);
        fl_root3 = findViewById(R.id.fl_root3);
        fl_root4 = findViewById(R.id.fl_root4);
        fl_root5 = findViewById(R.id.fl_root5);
        // Set before the components are built, so their first loads ask for this room's anchor.
        AppConfig.anchorId = joinRoomInfo.anchorId;
        // Each registry group is added into its own container, in the order the containers are
        // stacked.
        addComponents(VoiceLiveComponentRegistry.VOICE_LIVE_ROOT, fl_root1);
        addComponents(VoiceLiveComponentRegistry.PK_SEAT, fl_root2);
        addComponents(VoiceLiveComponentRegistry.ROOM_SERVICE, fl_root3);
        addComponents(VoiceLiveComponentRegistry.GIFT_AND_DIALOG, fl_root4);
        addComponents(VoiceLiveComponentRegistry.FLOATING_SCREEN, fl_root5);

        // Sent after the components are added, so listeners they register can receive these
        // values.
        EventCenter.getInstance().post(AppConfig.smallFlagEvent, smallFlag);
        EventCenter.getInstance().post(AppConfig.joinInfoEvent, joinRoomInfo);
        // When inRoom is set on arrival, background music that leaveRoom paused is resumed.
        if (AppConfig.inRoom) {
            BackgroundMusicManager.getInstance().resume();
        }
        // Cleared here, so a later leaveRoom takes the full-exit branch unless inRoom is set again
        // first.
        AppConfig.inRoom = false;

        //左右滑动切换面板
        fl_root1.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP are read; the swipe direction comes from the horizontal gap
                // between the two points.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        float moveX = Math.abs(upX - downX);
                        float moveY = Math.abs(upY - downY);
                        // Example: down at x=300 and up at x=200 gives 100 > 50, a left swipe,
                        // which shows the panel only when it is hidden (state 1). Moves of 50 px
                        // or less in either direction do nothing.
                        if (downX - upX > 50) {
                            //左移动
                            if(panelState == 1){
                                EventCenter.getInstance().post(AppConfig.showPanelEvent, null);
                                //回复位置
                                panelState = 2;
                            }
                            break;
                        }else if (upX - downX > 50) {
                            //右移动
                            if(panelState == 2){
                                EventCenter.getInstance().post(AppConfig.hidePanelEvent, null);
                                //隐藏位置
                                panelState = 1;
                            }
                            break;
                        }
                        break;
                }
                // Returning true consumes the whole gesture, which is what lets this listener
                // receive ACTION_UP.
                return true;
            }
        });

    }

    /**
     * With inRoom false, resets the shared room state for a full exit; with it true, keeps
     * that state, shows the join dialog for joinRoomInfo and only pauses music. Either way the
     * animators stop and the activity finishes.
     */
    public void leaveRoom() {
        // Fields not reset here, such as anchorId, keep the values they last had.
        if (!AppConfig.inRoom) {
            AppConfig.playMode = 0;
            AppConfig.roomId = 0;
            AppConfig.channelId = 0;
            AppConfig.micOn = false;
            AppConfig.speakerOn = false;
            AppConfig.seatMode = 1;
            AppConfig.chatEnabled = false;
            AppConfig.layoutMode = 1;
            // When the useMusicOld resource is true, music is left untouched on either branch.
            if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                BackgroundMusicManager.getInstance().reset();
            }
            RalnoRiaRoomManager.getInstance().reset();
        } else {
            // Uses the application context because the activity finishes right after.
            DialogManager.getInstance().show(getApplicationContext(), joinRoomInfo);
            if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                BackgroundMusicManager.getInstance().pause();
            }
        }

        // Cancelling stops a running slide from touching fl_root3 after finish.
        if (null != slideInAnimator) {
            slideInAnimator.cancel();
        }
        slideInAnimator = null;
        if (null != slideOutAnimator) {
            slideOutAnimator.cancel();
        }
        slideOutAnimator = null;

        // Drops this class's EventCenter listeners and then clears the center before finishing.
        EventCenter.getInstance().unregister(getLocalClassName());
        EventCenter.getInstance().clear();
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onNetStateChanged(NetworkState networkState) {

    }

}
