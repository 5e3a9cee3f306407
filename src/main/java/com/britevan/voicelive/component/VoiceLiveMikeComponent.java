/*
 * Shows the voice room's mic seats as a four-column grid that does not scroll, and keeps that grid
 * in step with room events and socket messages. The no-argument init() registers EventCenter
 * listeners. Joining a room either builds the adapter from the seat list or hides the grid while a
 * PK game is running. Refresh, reset and update events swap in a new seat list and ask for a
 * scroll. Leaving or closing the room detaches the view. The socket init(key, socketClient) adds
 * two receivers whose handlers replace the adapter data, re-post the list on
 * MIKE_LIST_UPDATE_FROM_SOCKET, and change the shared AppConfig fields linkMicState and micState
 * when the message is about the current user. mikeAdapter is only created by a JOIN_ROOM event
 * that carries a seat list, so every later use depends on such an event having come first.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.britevan.buslivebas.socketmsg.IMRcvVoiceOperation;
import com.britevan.buslivebas.socketmsg.IMRcvVoiceUpDownAssistan;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.bean.VoiceVolumeBean;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.VoiceAudienceAdapter;
import com.britevan.voicelive.databinding.LayoutVoiceLiveMikeBinding;
import com.britevan.voicelive.viewmodel.VoiceLiveMikeViewModel;
import com.wengying666.imsocket.SocketClient;

import com.britevan.base.base.BaseComponent;
import com.britevan.livecommon.listener.LiveVoiceListener;
import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;
import app.im.SocketManager;
import framework.lib.base.manager.EventCenter;

import java.util.List;

public class VoiceLiveMikeComponent extends BaseComponent<LayoutVoiceLiveMikeBinding, VoiceLiveMikeViewModel> implements EventCenter.SocketInitializable, LiveVoiceListener {
    /**
     * Stays null until the first JOIN_ROOM event whose assistanList is non-null, and is replaced
     * by a new instance on each such event. The socket handlers and the volume listener check it
     * for null; the refresh, reset and update listeners do not.
     */
    private VoiceAudienceAdapter mikeAdapter;

    public VoiceLiveMikeComponent(Context mContext, ViewGroup parent) {
        super(mContext, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_mike;
    }

    @Override
    protected void init() {
        EventCenter.getInstance().register(this);

        //进入房间初始化麦位
        EventCenter.getInstance().addListener(AppConfig.JOIN_ROOM, new EventListener() {
            @Override
            public void onEvent(Object event) {
                // The event payload is taken to be an AppJoinRoomVO. If its assistanList is null,
                // nothing is attached and the grid is not built, so mikeAdapter keeps its previous
                // value, which may still be null.
                AppJoinRoomVO vo = (AppJoinRoomVO) event;
                if (vo.assistanList != null) {
                    addToParent();

                    //正在游戏中,隐藏麦位
                    if (vo.voicePkVO != null) {
                        // While a PK game is running the grid is hidden. The game's current stage
                        // is then re-posted as events so the PK views can rebuild themselves. For
                        // every pkType, a pkProcess of 1 adds nothing beyond what is posted before
                        // the switch.
                        setGONE(binding.getRoot());
                        VoicePkVO voicePkVO = vo.voicePkVO;
                        // For pkType 1, processes 2, 3 and 4 all post the same PK_TYPE1_TO_FIRST
                        // event, and its listener below hides the grid a second time. Any other
                        // process value posts nothing.
                        if (voicePkVO.pkType == 1) {
                            switch (voicePkVO.pkProcess) {
                                case 1:
                                    break;
                                case 2:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE1_TO_FIRST, vo.voicePkVO);
                                    break;
                                case 3:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE1_TO_FIRST, vo.voicePkVO);
                                    break;
                                case 4:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE1_TO_FIRST, vo.voicePkVO);
                                    break;
                            }
                        } else if (voicePkVO.pkType == 2) {
                            // PK_TYPE2_START is posted before the switch on every path. As a
                            // result, process 2 posts it twice, process 3 posts START and then
                            // PUNISH, and process 4 posts START and then END. The pkType 3 branch
                            // below follows the same pattern with the PK_TYPE3 events.
                            EventCenter.getInstance().post(AppConfig.PK_TYPE2_START, vo.voicePkVO);
                            switch (vo.voicePkVO.pkProcess) {
                                case 1:
                                    break;
                                case 2:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE2_START, vo.voicePkVO);
                                    break;
                                case 3:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE2_PUNISH, vo.voicePkVO);
                                    break;
                                case 4:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE2_END, vo.voicePkVO);
                                    break;
                            }
                        } else if (voicePkVO.pkType == 3) {
                            EventCenter.getInstance().post(AppConfig.PK_TYPE3_START, vo.voicePkVO);
                            switch (vo.voicePkVO.pkProcess) {
                                case 1:
                                    break;
                                case 2:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE3_START, vo.voicePkVO);
                                    break;
                                case 3:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE3_PUNISH, vo.voicePkVO);
                                    break;
                                case 4:
                                    EventCenter.getInstance().post(AppConfig.PK_TYPE3_END, vo.voicePkVO);
                                    break;
                            }
                        }
                    } else {
                        // With no game running, the grid is shown. After 300 ms the bottom edge of
                        // layoutMikeChild is posted on SCROLL_TO_BOTTOM. getBottom() is read when
                        // the Runnable runs, not when it is queued, so the delay lets the newly
                        // visible layout be measured before its position is sent. new Handler()
                        // binds to the looper of the thread that posts the event.
                        setVisibility(binding.getRoot());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventCenter.getInstance().post(AppConfig.SCROLL_TO_BOTTOM, binding.layoutMikeChild.getBottom());
                            }
                        }, 300);
                    }

                    // Four columns with vertical scrolling turned off, so the seats never scroll
                    // on their own. For example, 8 seats give 2 rows and 9 seats give 3 rows.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    binding.rvMikeList.setLayoutManager(layoutManager);
                    // The RecyclerView outlives repeated joins, while the layout manager and
                    // adapter are replaced each time. This check stops a new spacing decoration
                    // from being stacked on every JOIN_ROOM.
                    if (binding.rvMikeList.getItemDecorationCount() == 0) {
                        binding.rvMikeList.addItemDecoration(new SpaceItemDecoration(mContext, 0, 15, 8));
                    }
                    // Each join builds a fresh adapter, so the click listener has to be attached
                    // again every time.
                    mikeAdapter = new VoiceAudienceAdapter(mContext);
                    binding.rvMikeList.setAdapter(mikeAdapter);
                    mikeAdapter.setData(vo.assistanList);
                    mikeAdapter.setListener(new VoiceAudienceAdapter.AudienceClickListener() {
                        @Override
                        public void onItemClick(int state, ApiUsersVoiceAssistan assistan) {
                            //房主
                            if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                                EventCenter.getInstance().post(AppConfig.ANCHOR_MIKE_CLICK, assistan);
                            } else {
                                //此位有人,点击显示资料
                                if (assistan.status == 1) {
                                    EventCenter.getInstance().post(AppConfig.ASSISTANT_UID_CLICK, assistan.uid);
                                } else {
                                    if (assistan.retireState == 1) {
                                        // The request sends the seat number and AppConfig.roomId.
                                        // linkMicState moves to the pending value only when the
                                        // server answers with code 1. Any other code shows the
                                        // server's message and leaves linkMicState as it was.
                                        HttpApiHttpVoice.authUpAssistan(assistan.no, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                                            @Override
                                            public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan value) {
                                                // code 1 is success. linkMicState 2 marks a pending
                                                // request, next to 1 (off the mic) and 3 (on the
                                                // mic) set by the socket handlers.
                                                if (code == 1) {
                                                    //申请上麦
                                                    AppConfig.linkMicState = 2;
                                                } else {
                                                    ToastUtil.show(msg);
                                                }

                                            }
                                        });
                                    } else {
                                        ToastUtil.show("该麦已被封");
                                    }
                                }
                            }

                        }
                    });
                }
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.ROOM_LEAVE, new EventListener() {
            @Override
            public void onEvent(Object event) {
                // Leaving and closing the room both just detach the view. The adapter and every
                // EventCenter listener stay in place, so a later JOIN_ROOM reuses this same
                // component.
                removeFromParent();
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.ROOM_CLOSE, new EventListener() {
            @Override
            public void onEvent(Object event) {
                removeFromParent();
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.PK_TYPE2_START, new EventListener() {
            @Override
            public void onEvent(Object event) {
                // Starting PK types 2 and 3, and moving type 1 to its first stage, each hide the
                // grid. Only the MIKE_LIST_REFRESH, RESET and UPDATE listeners make it visible
                // again.
                setGONE(binding.getRoot());
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.PK_TYPE3_START, new EventListener() {
            @Override
            public void onEvent(Object event) {
                setGONE(binding.getRoot());
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.PK_TYPE1_TO_FIRST, new EventListener() {
            @Override
            public void onEvent(Object event) {
                setGONE(binding.getRoot());
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

        //刷新麦位
        EventCenter.getInstance().addListener(AppConfig.MIKE_LIST_REFRESH, new EventListener() {
            @Override
            public void onEvent(Object event) {
                // Shows the grid, swaps in the list and redraws every item, then posts the grid's
                // bottom after 300 ms, just as a join without a game does. The reset and update
                // listeners below run the same steps. The payload is taken without a check to be a
                // List of seats, and mikeAdapter must already exist.
                setVisibility(binding.getRoot());
                List<ApiUsersVoiceAssistan> mikeList = (List<ApiUsersVoiceAssistan>) event;
                mikeAdapter.setData(mikeList);
                mikeAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().post(AppConfig.SCROLL_TO_BOTTOM, binding.layoutMikeChild.getBottom());
                    }
                }, 300);
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

        //重置麦位
        EventCenter.getInstance().addListener(AppConfig.MIKE_LIST_RESET, new EventListener() {
            @Override
            public void onEvent(Object event) {
                setVisibility(binding.getRoot());
                List<ApiUsersVoiceAssistan> mikeList = (List<ApiUsersVoiceAssistan>) event;
                mikeAdapter.setData(mikeList);
                mikeAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().post(AppConfig.SCROLL_TO_BOTTOM, binding.layoutMikeChild.getBottom());
                    }
                }, 300);
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

        //更新麦位
        EventCenter.getInstance().addListener(AppConfig.MIKE_LIST_UPDATE, new EventListener() {
            @Override
            public void onEvent(Object event) {
                setVisibility(binding.getRoot());
                List<ApiUsersVoiceAssistan> mikeList = (List<ApiUsersVoiceAssistan>) event;
                mikeAdapter.setData(mikeList);
                mikeAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().post(AppConfig.SCROLL_TO_BOTTOM, binding.layoutMikeChild.getBottom());
                    }
                }, 300);

            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

        //更新麦位音量
        EventCenter.getInstance().addListener(AppConfig.AUDIO_VOLUME, new EventListener() {
            @Override
            public void onEvent(Object event) {
                VoiceVolumeBean bean = (VoiceVolumeBean) event;
                // Only positive audio levels are passed on, so a level of 0 leaves the adapter's
                // current volume display as it is. The null check covers volume events that arrive
                // before any join has built the adapter.
                if (bean.audioLevel > 0 && mikeAdapter != null) {
                    mikeAdapter.updateVolume(bean.uid,bean.audioLevel);
                }
            }

            @Override
            public void onEvent(String event, Object value) {

            }
        });

    }

    @Override
    public void init(String key, SocketClient socketClient) {
        // Both receivers are registered under the key passed in. Each handler that carries a full
        // seat list replaces the adapter data with it.
        SocketManager.addReceiver(key, new IMRcvVoiceOperation() {
            @Override
            public void LockThisAssistan(int msgType, List<ApiUsersVoiceAssistan> assistanList) {
                // Locking a seat only replaces the list and re-posts it for other listeners; no
                // user state changes.
                if (mikeAdapter != null) {
                    mikeAdapter.setData(assistanList);
                }
                EventCenter.getInstance().post(AppConfig.MIKE_LIST_UPDATE_FROM_SOCKET, assistanList);

            }

            @Override
            public void downVoiceAssistan(List<ApiUsersVoiceAssistan> assistanList, long downUid) {
                if (mikeAdapter != null) {
                    mikeAdapter.setData(assistanList);
                }
                EventCenter.getInstance().post(AppConfig.MIKE_LIST_UPDATE_FROM_SOCKET, assistanList);
                // Only the user taken off the mic goes back to linkMicState 1. The (Object) cast pins
                // the null to the post overload that takes an Object.
                if (downUid == UserSession.getUid()) {
                    AppConfig.linkMicState = 1;
                    EventCenter.getInstance().post(AppConfig.DOWN_ASSISTANT, (Object) null);
                }
            }

            @Override
            public void hostOffVolumn(int state) {
                // Forwards the state value unchanged on HOST_VOLUME_OFF.
                EventCenter.getInstance().post(AppConfig.HOST_VOLUME_OFF, state);
            }

            @Override
            public void kickOutAssistan(long beKickUid, List<ApiUsersVoiceAssistan> assistan) {
                // Follows the same flow as downVoiceAssistan. Everyone gets the new list, and only
                // the kicked user returns to linkMicState 1 and receives DOWN_ASSISTANT.
                if (mikeAdapter != null) {
                    mikeAdapter.setData(assistan);
                }
                EventCenter.getInstance().post(AppConfig.MIKE_LIST_UPDATE_FROM_SOCKET, assistan);


                if (beKickUid == UserSession.getUid()) {
                    AppConfig.linkMicState = 1;
                    EventCenter.getInstance().post(AppConfig.DOWN_ASSISTANT, (Object) null);
                }
            }

            @Override
            public void offVolumn(List<ApiUsersVoiceAssistan> assistanList, long offUid) {
                // Unlike the up, down and kick handlers, this one does not re-post the list on
                // MIKE_LIST_UPDATE_FROM_SOCKET.
                if (mikeAdapter != null) {
                    mikeAdapter.setData(assistanList);
                }
                // When the current user is the one whose mic changed, their seat is found by uid
                // and its onOffState is posted on ON_OFF_STATE. The scan stops at the first match.
                // Nothing is posted if the user has no seat in the list.
                if (offUid == UserSession.getUid()) {
                    for (int i = 0; i < assistanList.size(); i++) {
                        if (UserSession.getUid() == assistanList.get(i).uid) {
                            EventCenter.getInstance().post(AppConfig.ON_OFF_STATE, assistanList.get(i).onOffState);
                            break;
                        }
                    }
                }


            }

            @Override
            public void onUpVoiceAssistan(List<ApiUsersVoiceAssistan> assistanList, long upUid) {
                if (mikeAdapter != null) {
                    mikeAdapter.setData(assistanList);
                }
                EventCenter.getInstance().post(AppConfig.MIKE_LIST_UPDATE_FROM_SOCKET, assistanList);
                // Only the user who went up changes state: linkMicState 3, the seat's mute state,
                // then UP_ASSISTANT. It returns at the first match, and state is unchanged if the
                // user has no seat in the list.
                if (upUid == UserSession.getUid()) {
                    for (ApiUsersVoiceAssistan bean : assistanList) {
                        //上麦后,状态,是否静音,
                        if (bean.uid == UserSession.getUid()) {
                            AppConfig.linkMicState = 3;
                            // micState takes the seat's onOffState, the same value that offVolumn
                            // sends on ON_OFF_STATE when the mic is toggled later.
                            AppConfig.micState = bean.onOffState;
                            EventCenter.getInstance().post(AppConfig.UP_ASSISTANT, (Object) null);
                            return;
                        }
                    }
                }
            }

            @Override
            public void sendAnchorVotes(long uid, double votes) {

            }

            @Override
            public void sendAnchorSticker(ApiUsersVoiceAssistan assistan) {
                //送表情
                if (assistan != null) {
                    // A non-null assistan is taken to carry a non-null appStrickerVO. Only the GIF
                    // URL string is sent on STICKER_GIF_URL.
                    String gifUrl = assistan.appStrickerVO.gifUrl;
                    EventCenter.getInstance().post(AppConfig.STICKER_GIF_URL, gifUrl);
                }
            }

            @Override
            public void sendStricker(int upAssistanNo, List<ApiUsersVoiceAssistan> assistantList) {
                // Only the seat whose number equals upAssistanNo is updated in place, rather than
                // the whole list being replaced. The loop does not break, so if several seats
                // share that number, each of them is updated.
                for (int i = 0; i < assistantList.size(); i++) {
                    if (upAssistanNo == assistantList.get(i).no) {
                        if (mikeAdapter != null) {
                            mikeAdapter.updateAssistant(assistantList.get(i));
                        }
                    }
                }
            }

            @Override
            public void onOtherMsg(Object msg) {

            }

            @Override
            public void sendGift(List<ApiUsersVoiceAssistan> assistantList) {
                // Gift messages only replace the adapter data. Nothing is re-posted and no user
                // state changes.
                if (mikeAdapter != null) {
                    mikeAdapter.setData(assistantList);
                }
            }
        });

        SocketManager.addReceiver(key, new IMRcvVoiceUpDownAssistan() {
            @Override
            public void refuseUpAstApply(long anchorUid) {
                // A refusal only shows the "anchor has refused" toast. linkMicState is not touched
                // here, so it keeps whatever value the up-mic request set.
                ToastUtil.show("主播已拒绝");
            }

            @Override
            public void agreeUpAstApply(long mcUid) {

            }

            @Override
            public void cancelApplyUp(long mcUid) {

            }

            @Override
            public void onOtherMsg(Object msg) {

            }

            @Override
            public void onVoiceLineRequset(ApiUsersVoiceAssistan assistan) {

            }

            @Override
            public void applyUpTimeOut(long mcUid) {
            }

            @Override
            public void onVoiceLineNumber(int number) {
                // Forwards the line count unchanged on LINE_NUMBER.
                EventCenter.getInstance().post(AppConfig.LINE_NUMBER, number);
            }
        });
    }

    public void init(VoiceVolumeBean event) {

    }
}
