/*
 * Hosts a voice live room. It fills five containers, fl_root1 to fl_root5, with component sets
 * from VoiceLiveComponentRegistry and routes every way of leaving the room. Shared state lives in
 * static AppConfig flags. At start, inRoom picks one of two component sets; in exitRoom it decides
 * between a full teardown and handing over to a pending room. The back button, a kick-out event
 * and EVENT_EXIT_ROOM all lead to exitRoom, which clears EventCenter and finishes. The activity is
 * registered with EventBus from onCreate until onDestroy.
 */
package com.britevan.voicelive.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.britevan.commonview.dialog.DialogManager;
import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.livecommon.component.LiveBaseActivity;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.component.VoiceLiveComponentRegistry;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;
import app.event.KickOutEvent;
import foundation.infra.app.event.PlayerReleaseEvent;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音直播
 */
@Route(path = "/KlcVoiceLive/VoiceLive")
public class VoiceLiveAnchorActivity extends LiveBaseActivity {

    /**
     * Set only by the joinRoomEvent listener. exitRoom reads it to show the next room.
     */
    private AppJoinRoomVO pendingJoinRoom;

    /**
     * Filled from the "ApiJoinRoom" extra. It is posted as EVENT_API_JOIN_ROOM only in the inRoom
     * branch.
     */
    @Autowired(name = "ApiJoinRoom")
    public AppJoinRoomVO apiJoinRoom;

    @Override
    protected void initComponents() {
        // inRoom selects the "B" component sets, posts the join data and starts music. The flag
        // is cleared right after, so it affects this launch only.
        if (AppConfig.inRoom) {
            addComponents(VoiceLiveComponentRegistry.voiceLiveRootB, findViewById(R.id.fl_root1));
            addComponents(VoiceLiveComponentRegistry.pkSeatComponentsB, findViewById(R.id.fl_root2));
            addComponents(VoiceLiveComponentRegistry.roomServiceComponentsB, findViewById(R.id.fl_root3));
            addComponents(VoiceLiveComponentRegistry.giftAndDialogComponentsB, findViewById(R.id.fl_root4));
            addComponents(VoiceLiveComponentRegistry.floatingScreenComponentB, findViewById(R.id.fl_root5));
            EventCenter.getInstance().post(AppConfig.EVENT_API_JOIN_ROOM, apiJoinRoom);
            BackgroundMusicManager.getInstance().play();
        } else {
            addComponents(VoiceLiveComponentRegistry.voiceLiveRoot, findViewById(R.id.fl_root1));
            addComponents(VoiceLiveComponentRegistry.pkSeatComponents, findViewById(R.id.fl_root2));
            addComponents(VoiceLiveComponentRegistry.roomServiceComponents, findViewById(R.id.fl_root3));
            addComponents(VoiceLiveComponentRegistry.giftAndDialogComponents, findViewById(R.id.fl_root4));
            addComponents(VoiceLiveComponentRegistry.floatingScreenComponent, findViewById(R.id.fl_root5));
        }
        AppConfig.inRoom =false;
    }

    @Override
    protected void initListeners() {
        // exitRoom resets both of these values to 0 in its teardown branch.
        AppConfig.userId = UserSession.getUserId();
        AppConfig.liveType = 2;

        // EventListener has two onEvent overloads. Only the one without a tag acts in both
        // listeners here.
        EventCenter.getInstance().register(AppConfig.EVENT_EXIT_ROOM, new EventListener() {
            @Override
            public void onEvent(Object data) {
                exitRoom();
            }

            @Override
            public void onEvent(String tag, Object data) {
            }
        });

        // A request to join another room is stored first, then this room is left. exitRoom shows
        // the stored room only when inRoom is true at exit.
        EventCenter.getInstance().register(AppConfig.joinRoomEvent, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // The cast expects an AppJoinRoomVO. Data of any other type throws
                // ClassCastException before exitRoom runs.
                pendingJoinRoom = (AppJoinRoomVO) data;
                exitRoom();
            }
            @Override
            public void onEvent(String tag, Object data) {}
        });
    }

    /**
     * With inRoom false, resets the AppConfig room flags, releases music (unless the useMusicOld
     * resource is true) and releases the room manager. With inRoom true, nothing is reset; a
     * pending room is shown and music resumes. Within this class inRoom is only ever set to false,
     * so the hand-over branch needs other code to set it true first.
     */
    public void exitRoom() {
        if (!AppConfig.inRoom) {
            EventCenter.getInstance().clear();
            EventCenter.getInstance().unregister(this.getLocalClassName());
            AppConfig.liveType = 0;
            AppConfig.roomId = 0;
            AppConfig.userId = 0;
            AppConfig.isRoomOpened = false;
            AppConfig.isMicOpened = false;
            AppConfig.isFloatingShown=false;
            AppConfig.inRoom = false;

            if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                BackgroundMusicManager.getInstance().release();
            }
            RalnoRiaRoomManager.getInstance().release();
        } else {
            if (pendingJoinRoom != null) {
                // The dialog is given the application context, which outlives this activity; the
                // activity finishes a few lines later.
                DialogManager.getInstance().show(this.getApplicationContext(), pendingJoinRoom);
                if (!ConfigUtils.getBoolean(R.bool.useMusicOld)) {
                    BackgroundMusicManager.getInstance().resume();
                }
            }
        }
        // Runs in both branches, so in the teardown branch EventCenter is cleared a second time,
        // after the unregister.
        EventCenter.getInstance().clear();
        finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_liveanchor;
    }


    @Override
    public void onBackPressed() {
        // With roomId 0 the screen exits at once. Otherwise the press is passed on as
        // EVENT_BACK_PRESSED for listeners to handle.
        if (AppConfig.roomId == 0) {
            EventCenter.getInstance().post(AppConfig.EVENT_EXIT_ROOM, null);
        } else {
            EventCenter.getInstance().post(AppConfig.EVENT_BACK_PRESSED, null);
        }
    }

    /**
     * Registers with EventBus first, so kick-out events reach onKickOutRoomEvent. It then posts
     * PlayerReleaseEvent to other subscribers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new PlayerReleaseEvent());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, where the toast is shown. It exits through the same
     * EVENT_EXIT_ROOM listener that the back button uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOutRoomEvent(KickOutEvent event) {
        EventCenter.getInstance().post(AppConfig.EVENT_EXIT_ROOM, null);
        ToastUtil.show("网络不给力，直播将退出！");
    }

    /**
     * Only delegates; all room state is kept while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume clears inRoom, so a later exitRoom tears the room down unless other code
        // sets inRoom again. setActive(true) is called only if the manager is not already active.
        AppConfig.inRoom = false;
        if (!RalnoRiaManager.getInstance().isActive()) {
            RalnoRiaManager.getInstance().setActive(true);
        }
    }
}
