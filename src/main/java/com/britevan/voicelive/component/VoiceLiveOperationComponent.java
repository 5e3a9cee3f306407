/*
 * Runs the bottom action bar of a voice room: it listens on EventCenter for room, mic, assistant
 * and PK events, keeps the latest assistant list and PK data in fields, and writes the user's role
 * and mic state into AppConfig.liveRole and AppConfig.micState. getInitView then picks the visible
 * buttons from that role, and updateMikeState mutes or unmutes RalnoRiaRoomManager to match the
 * mic state. Clicks either call HttpApiHttpVoice (leave the mic, toggle the mic) or post
 * EventCenter events for other components (chat, gift, more, expression, link-mic). A small
 * PopupWindow above the connection button shows how many users are waiting to link mics.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevan.base.base.BaseComponent;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.bean.SendGiftPeopleBean;
import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.LayoutVoiceLiveOperationBinding;
import com.britevan.voicelive.viewmodel.VoiceLiveOperationViewModel;

import framework.lib.base.manager.EventCenter;
import framework.lib.base.callback.EventListener;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import app.storage.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom operation bar of a voice room. Its state comes from EventCenter events and is shared
 * through AppConfig.liveRole and AppConfig.micState, which other components also read.
 */
public class VoiceLiveOperationComponent extends BaseComponent<LayoutVoiceLiveOperationBinding, VoiceLiveOperationViewModel> implements View.OnClickListener {

    /**
     * Link-mic count popup, built lazily by showLinkMic and kept so that later count events only
     * change its text; stays null until the first positive count.
     */
    private PopupWindow popupWindow;
    /**
     * Count label inside popupWindow, set when the popup is built and only valid after that.
     */
    private TextView tvNumb;
    /**
     * Latest assistant list from the join or assistant events, used when no PK is active to find
     * the current user's seat and gift targets.
     */
    private List<ApiUsersVoiceAssistan> assistantList;
    /**
     * Active PK data; when non-null, down-mic and gift clicks take the PK path. The assistant-list
     * events set it back to null, and the PK events replace it with the object they carry.
     */
    private VoicePkVO voicePkVO;

    public VoiceLiveOperationComponent(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_operation;
    }

    @Override
    protected void init() {
        // One listener, this class's onClick, serves all seven buttons and tells them apart by
        // view id.
        binding.layoutSendChat.setOnClickListener(this);
        binding.ivUpperMike.setOnClickListener(this);
        binding.ivVoiceLiveSpeak.setOnClickListener(this);
        binding.ivConnection.setOnClickListener(this);
        binding.ivLiveVoiceMore.setOnClickListener(this);
        binding.ivSendGift.setOnClickListener(this);
        binding.ivVoiceLiveExpression.setOnClickListener(this);


        // On joining a room: stores the room info, copies its assistant list and PK data into the
        // fields, attaches the bar, then works out whether the current user already holds a mic
        // seat. A match sets BROADCAST, takes the seat's onOffState as micState and calls
        // switchRole(2). With no match, liveRole and micState keep whatever values they already
        // had.
        EventCenter.getInstance().addListener(AppConfig.EVENT_JOIN_ROOM, new EventListener() {
            @Override
            public void onEvent(Object object) {
                viewModel.roomInfo.set((AppJoinRoomVO) object);
                assistantList = viewModel.roomInfo.get().assistanList;
                voicePkVO = viewModel.roomInfo.get().voicePkVO;
                // Attaches the bar on every join; it is detached again by the leave-room and
                // room-closed listeners.
                addToParent();

                // A PK object takes priority: when it is present the plain assistant list is not
                // checked at all, even if it is non-null.
                if (voicePkVO != null) {
                    // With pkType 2 neither seat list is searched, so the role stays as it was.
                    // For any other pkType, both sides' seats with status 1 are checked against
                    // the current uid.
                    if (voicePkVO.pkType != 2) {
                        for (int i = 0; i < voicePkVO.thisAssistans.size(); i++) {
                            ApiUsersVoiceAssistan api = voicePkVO.thisAssistans.get(i).usersVoiceAssistan;
                            if (api.status == 1) {
                                if (api.uid == UserSession.getUid()) {
                                    AppConfig.liveRole = AppConfig.LiveRole.BROADCAST;
                                    AppConfig.micState = api.onOffState;
                                    RalnoRiaRoomManager.getInstance().switchRole(2);
                                    break;
                                }
                            }
                        }
                        // The break above only leaves the first loop, so this side is searched as
                        // well; a match in both lists would simply set the same values twice.
                        for (int i = 0; i < voicePkVO.otherAssistans.size(); i++) {
                            ApiUsersVoiceAssistan otherAssistan = voicePkVO.otherAssistans.get(i).usersVoiceAssistan;
                            if (otherAssistan.status == 1) {
                                if (otherAssistan.uid == UserSession.getUid()) {
                                    AppConfig.liveRole = AppConfig.LiveRole.BROADCAST;
                                    AppConfig.micState = otherAssistan.onOffState;
                                    RalnoRiaRoomManager.getInstance().switchRole(2);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With no PK and no assistant list, the role stays unchanged.
                    if (assistantList != null) {
                        for (ApiUsersVoiceAssistan assistan : assistantList) {
                            if (assistan.status == 1) {
                                if (assistan.uid == UserSession.getUid()) {
                                    AppConfig.liveRole = AppConfig.LiveRole.BROADCAST;
                                    AppConfig.micState = assistan.onOffState;
                                    RalnoRiaRoomManager.getInstance().switchRole(2);
                                    break;
                                }
                            }
                        }
                    }
                }

                // This must run after the role checks above, because the visible buttons and mic
                // icon are chosen from AppConfig.liveRole and AppConfig.micState.
                getInitView();
            }

            // The keyed overload does nothing here, and the same holds for every listener below;
            // all their work is in onEvent(Object).
            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        // Leaving the room detaches the bar; the overridden removeFromParent also closes the
        // link-mic popup.
        EventCenter.getInstance().addListener(AppConfig.EVENT_LEAVE_ROOM, new EventListener() {
            @Override
            public void onEvent(Object object) {
                removeFromParent();
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        // Treated the same as leaving: detach the bar and close the popup.
        EventCenter.getInstance().addListener(AppConfig.EVENT_ROOM_CLOSED, new EventListener() {
            @Override
            public void onEvent(Object object) {
                removeFromParent();
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        // Successful up-mic: the role becomes BROADCAST before switchRole(2), and the view is
        // rebuilt even when switchRole fails. A non-zero result only shows a toast that includes
        // that result code.
        EventCenter.getInstance().addListener(AppConfig.EVENT_UP_MIC_SUCCESS, new EventListener() {
            @Override
            public void onEvent(Object object) {
                AppConfig.liveRole = AppConfig.LiveRole.BROADCAST;
                int result = RalnoRiaRoomManager.getInstance().switchRole(2);
                if (result != 0) {
                    ToastUtil.show("上麦失败，请重新进入房间操作：" + result);
                }
                getInitView();
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        //下麦
        EventCenter.getInstance().addListener(AppConfig.EVENT_DOWN_MIC, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // Down-mic: the role goes back to AUDIENCE with switchRole(3), the argument this
                // class always pairs with AUDIENCE, while 2 is always paired with BROADCAST.
                AppConfig.liveRole = AppConfig.LiveRole.AUDIENCE;
                RalnoRiaRoomManager.getInstance().switchRole(3);
                // Background music is stopped only when the useMusicOld boolean resource is false;
                // otherwise it keeps playing after leaving the mic.
                if (!ConfigUtils.getBool(R.bool.useMusicOld))
                    BackgroundMusicManager.getInstance().stop();
                getInitView();
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        //自己麦克风状态
        EventCenter.getInstance().addListener(AppConfig.EVENT_MIC_STATE, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // The payload must be an Integer. A value of 1 unmutes the engine in
                // updateMikeState, and any other value mutes it.
                Integer state = (Integer) object;
                AppConfig.micState = state;
                updateMikeState(state);
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        //主播麦克风状态
        EventCenter.getInstance().addListener(AppConfig.EVENT_ANCHOR_MIC_STATE, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // The anchor's mic event only matters to the anchor; for broadcasters and audience
                // it is ignored, so their micState is not overwritten.
                if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                    Integer state = (Integer) object;
                    AppConfig.micState = state;
                    updateMikeState(state);
                }
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        //用户申请上麦人数
        EventCenter.getInstance().addListener(AppConfig.EVENT_LINK_MIC_COUNT, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // A positive count shows or refreshes the popup; zero or a negative count closes
                // it if it is open.
                Integer num = (Integer) object;
                if (num > 0) {
                    showLinkMic(num);
                } else {
                    if (popupWindow != null && popupWindow.isShowing())
                        dismissPop();
                }
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        // PK start, update and end, and the PK room info and update events further down, all just
        // replace voicePkVO. They do not rebuild the view, so the next down-mic or gift click uses
        // the new data.
        EventCenter.getInstance().addListener(AppConfig.EVENT_PK_START, new EventListener() {
            @Override
            public void onEvent(Object object) {
                voicePkVO = (VoicePkVO) object;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_PK_UPDATE, new EventListener() {
            @Override
            public void onEvent(Object object) {
                voicePkVO = (VoicePkVO) object;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_PK_END, new EventListener() {
            @Override
            public void onEvent(Object object) {
                voicePkVO = (VoicePkVO) object;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        //嘉宾列表
        EventCenter.getInstance().addListener(AppConfig.EVENT_ASSISTANT_LIST, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // A new plain assistant list ends PK mode for this bar by clearing voicePkVO, so
                // later clicks take the non-PK branches.
                assistantList = (List<ApiUsersVoiceAssistan>) object;
                voicePkVO = null;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_ASSISTANT_LIST_WITH_MIC, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // Like the plain list event, but it also looks up the current user's seat and
                // applies its mic state. Unlike the join handler, status is not checked here: any
                // entry whose uid matches counts.
                assistantList = (List<ApiUsersVoiceAssistan>) object;
                voicePkVO = null;
                // The uid is read again on every pass. The first match sets micState, BROADCAST
                // and switchRole(2), then updates the engine and icon, but getInitView is not
                // called, so button visibility is left as it was.
                for (int i = 0; i < assistantList.size(); i++) {
                    long userId = UserSession.getUid();
                    long assistantUserId = assistantList.get(i).uid;
                    if (userId == assistantUserId) {
                        AppConfig.micState = assistantList.get(i).onOffState;
                        AppConfig.liveRole = AppConfig.LiveRole.BROADCAST;
                        RalnoRiaRoomManager.getInstance().switchRole(2);
                        updateMikeState(assistantList.get(i).onOffState);
                        break;
                    }
                }
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_ASSISTANT_LIST_MIC, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // Same handling as EVENT_ASSISTANT_LIST_WITH_MIC: replace the list, leave PK mode,
                // and adopt the current user's seat if one is found.
                assistantList = (List<ApiUsersVoiceAssistan>) object;
                voicePkVO = null;
                for (int i = 0; i < assistantList.size(); i++) {
                    long userId = UserSession.getUid();
                    long assistantUserId = assistantList.get(i).uid;
                    if (userId == assistantUserId) {
                        AppConfig.micState = assistantList.get(i).onOffState;
                        AppConfig.liveRole = AppConfig.LiveRole.BROADCAST;
                        RalnoRiaRoomManager.getInstance().switchRole(2);
                        updateMikeState(assistantList.get(i).onOffState);
                        break;
                    }
                }
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        //更新麦上嘉宾信息
        EventCenter.getInstance().addListener(AppConfig.EVENT_ASSISTANT_UPDATE, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // Replaces the list only; voicePkVO and the role are left as they were.
                assistantList = (List<ApiUsersVoiceAssistan>) object;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_PK_ROOM_INFO, new EventListener() {
            @Override
            public void onEvent(Object object) {
                voicePkVO = (VoicePkVO) object;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_PK_ROOM_UPDATE, new EventListener() {
            @Override
            public void onEvent(Object object) {
                voicePkVO = (VoicePkVO) object;
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.EVENT_PRESENTER_ASSISTANT, new EventListener() {
            @Override
            public void onEvent(Object object) {
                ApiUsersVoiceAssistan api = (ApiUsersVoiceAssistan) object;
                // The new presenter assistant is written into the shared room info object and is
                // read by the non-PK gift branch of onClick.
                viewModel.roomInfo.get().presenterAssistant = api;
                getInitView();
            }

            @Override
            public void onEvent(String eventKey, Object object) {

            }
        });
    }

    /**
     * Chooses the visible buttons by AppConfig.liveRole. Only the anchor sees the connection entry,
     * and only anchor and on-mic users see the speak and expression buttons. Gift and mic buttons
     * are always shown.
     */
    public void getInitView() {
        // The three branches differ only in the connection entry, the speak and expression buttons
        // and the mic icon. Gift and up/down-mic stay visible in every role.
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            binding.layoutConnection.setVisibility(View.VISIBLE);
            binding.ivConnection.setBackgroundResource(R.mipmap.anchor_mic);
            binding.ivVoiceLiveSpeak.setVisibility(View.VISIBLE);
            binding.ivVoiceLiveExpression.setVisibility(View.VISIBLE);
            binding.ivSendGift.setVisibility(View.VISIBLE);
            binding.ivUpperMike.setVisibility(View.VISIBLE);
            binding.ivUpperMike.setBackgroundResource(R.mipmap.voico_downmick);
        } else if (AppConfig.liveRole == AppConfig.LiveRole.BROADCAST) {
            binding.layoutConnection.setVisibility(View.GONE);
            binding.ivVoiceLiveSpeak.setVisibility(View.VISIBLE);
            binding.ivVoiceLiveExpression.setVisibility(View.VISIBLE);
            binding.ivSendGift.setVisibility(View.VISIBLE);
            binding.ivUpperMike.setVisibility(View.VISIBLE);
            binding.ivUpperMike.setBackgroundResource(R.mipmap.voico_downmick);
        } else {
            binding.layoutConnection.setVisibility(View.GONE);
            binding.ivVoiceLiveSpeak.setVisibility(View.GONE);
            binding.ivVoiceLiveExpression.setVisibility(View.GONE);
            binding.ivSendGift.setVisibility(View.VISIBLE);
            binding.ivUpperMike.setVisibility(View.VISIBLE);
            binding.ivUpperMike.setBackgroundResource(R.mipmap.voico_upmick);
        }
        // Calling getInitView also re-applies AppConfig.micState to the audio engine, so each
        // rebuild may mute or unmute and may show a failure toast.
        updateMikeState(AppConfig.micState);
    }


    @Override
    public void onClick(View view) {
        // When ClickUtil.isFastClick reports true, the click is dropped before any branch runs,
        // which also prevents a second HTTP request from a double tap.
        if (ClickUtil.isFastClick()) return;

        //上/下麦
        if (view.getId() == R.id.ivUpperMike) {
            // The same button does three things by role: the anchor steps down as presenter, a
            // broadcaster leaves their assistant seat, and anyone else posts a link-mic request.
            if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                //房主
                HttpApiHttpVoice.downPresenter(AppConfig.roomId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone none) {
                        //1 成功
                        if (code != 1) {
                            ToastUtil.show(msg);
                        }
                    }
                });
            } else if (AppConfig.liveRole == AppConfig.LiveRole.BROADCAST) {
                //嘉宾
                if (voicePkVO != null) {
                    // In PK mode, only pkType 1 or 3 sends a down request; with any other pkType
                    // the click does nothing for a broadcaster. The seat is found by uid in this
                    // side's list and then in the other side's list, and that seat's pkNo is sent.
                    if (voicePkVO.pkType == 1 || voicePkVO.pkType == 3) {
                        for (int i = 0; i < voicePkVO.thisAssistans.size(); i++) {
                            final ApiUsersVoiceAssistan assistan = voicePkVO.thisAssistans.get(i).usersVoiceAssistan;
                            if (assistan.uid == UserSession.getUid()) {
                                HttpApiHttpVoice.authDownAssistant(voicePkVO.thisAssistans.get(i).pkNo, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, final ApiUsersVoiceAssistan apiUsersVoiceAssistan) {
                                        // Codes 1 and 3 are both treated as leaving the seat: role
                                        // AUDIENCE, switchRole(3), and the view is rebuilt. Any
                                        // other code only shows the server message.
                                        if (code == 1 || code == 3) {
                                            AppConfig.liveRole = AppConfig.LiveRole.AUDIENCE;
                                            RalnoRiaRoomManager.getInstance().switchRole(3);
                                            getInitView();
                                        } else {
                                            ToastUtil.show(msg);
                                        }
                                    }
                                });
                                // Stops at this side's first matching seat; the other side's list
                                // is still searched below.
                                break;
                            }
                        }
                        for (int i = 0; i < voicePkVO.otherAssistans.size(); i++) {
                            final ApiUsersVoiceAssistan assistan = voicePkVO.otherAssistans.get(i).usersVoiceAssistan;
                            if (assistan.uid == UserSession.getUid()) {
                                HttpApiHttpVoice.authDownAssistant(voicePkVO.otherAssistans.get(i).pkNo, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, final ApiUsersVoiceAssistan apiUsersVoiceAssistan) {
                                        if (code == 1 || code == 3) {
                                            AppConfig.liveRole = AppConfig.LiveRole.AUDIENCE;
                                            RalnoRiaRoomManager.getInstance().switchRole(3);
                                            getInitView();
                                        } else {
                                            ToastUtil.show(msg);
                                        }
                                    }
                                });
                                break;
                            }
                        }
                    }
                } else {
                    // Outside PK mode the request uses the seat's own no field instead of a PK
                    // seat number. If the list is null or holds no seat for this uid, nothing is
                    // sent.
                    if (assistantList != null) {
                        for (ApiUsersVoiceAssistan assistan : assistantList) {
                            long userId = UserSession.getUid();
                            if (assistan.uid == userId) {
                                HttpApiHttpVoice.authDownAssistant(assistan.no, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                                    @Override
                                    public void onHttpRet(int code, String msg, final ApiUsersVoiceAssistan apiUsersVoiceAssistan) {
                                        if (code == 1 || code == 3) {
                                            AppConfig.liveRole = AppConfig.LiveRole.AUDIENCE;
                                            RalnoRiaRoomManager.getInstance().switchRole(3);
                                            getInitView();
                                        } else {
                                            ToastUtil.show(msg);
                                        }
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            } else {//上麦弹窗
                // Audience users ask to go on mic by posting the current room info; the popup that
                // handles this is opened by whoever listens for the event.
                EventCenter.getInstance().post(AppConfig.EVENT_LINK_MIC_REQUEST, viewModel.roomInfo.get());
            }
        }
        //开启/关闭麦克风
        else if (view.getId() == R.id.ivVoiceLiveSpeak) {
            // Requests the opposite of the stored state: micState 1 sends 0, and any other value,
            // 0 included, sends 1. Within this class, micState and the icon change only through
            // the mic events, not from this callback.
            int on = AppConfig.micState == 1 ? 0 : 1;
            HttpApiHttpVoice.offVolumn(on, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                @Override
                public void onHttpRet(int code, String msg, final ApiUsersVoiceAssistan apiUsersVoiceAssistan) {
                    // Success (code 1) is silent; only a failure shows the server message.
                    if (code != 1) {
                        ToastUtil.show(msg);
                    }
                }
            });
        }
        //礼物
        else if (view.getId() == R.id.ivSendGift) {
            // Collects everyone who can receive a gift and posts the list; the room's anchor is
            // always the first entry, and each later entry is skipped when it would duplicate the
            // anchor.
            final List<SendGiftPeopleBean> giftBeanList = new ArrayList<>();
            //多主播连麦
            if (voicePkVO != null) {

                //房主
                SendGiftPeopleBean anchorGiftPeopleBean = new SendGiftPeopleBean();
                // Every entry uses shortVideoId -1 and the room's liveType; the PK branch and the
                // non-PK branch differ only in where room, show and user ids come from.
                anchorGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                anchorGiftPeopleBean.shortVideoId = -1;
                anchorGiftPeopleBean.roomId = viewModel.roomInfo.get().roomId;
                anchorGiftPeopleBean.showId = viewModel.roomInfo.get().showid;
                anchorGiftPeopleBean.anchorId = viewModel.roomInfo.get().anchorId;
                anchorGiftPeopleBean.taggerUserId = viewModel.roomInfo.get().anchorId;
                anchorGiftPeopleBean.name = viewModel.roomInfo.get().anchorName;
                anchorGiftPeopleBean.headImage = viewModel.roomInfo.get().anchorAvatar;
                giftBeanList.add(anchorGiftPeopleBean);

                //本方副房主
                if (voicePkVO.thisPresenterUserId != viewModel.roomInfo.get().anchorId) {
                    // Added only when this side's presenter is not the room's anchor, so the
                    // anchor is not listed twice.
                    SendGiftPeopleBean thisPresenterGiftPeopleBean = new SendGiftPeopleBean();
                    thisPresenterGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                    thisPresenterGiftPeopleBean.shortVideoId = -1;
                    thisPresenterGiftPeopleBean.roomId = voicePkVO.thisRoomID;
                    thisPresenterGiftPeopleBean.showId = voicePkVO.thisShowId;
                    thisPresenterGiftPeopleBean.anchorId = voicePkVO.thisAnchorId;
                    thisPresenterGiftPeopleBean.taggerUserId = voicePkVO.thisPresenterUserId;
                    thisPresenterGiftPeopleBean.name = voicePkVO.thisUsername;
                    thisPresenterGiftPeopleBean.headImage = voicePkVO.thisAvatar;
                    giftBeanList.add(thisPresenterGiftPeopleBean);
                }

                //对端副房主
                if (voicePkVO.pkType != 1) {
                    // Added for every pkType except 1. For example, with pkType 2 the list holds
                    // the anchor, this side's presenter if different, and the other side's
                    // presenter, but no assistants, because the next block is skipped for pkType
                    // 2.
                    SendGiftPeopleBean otherPresenterGiftPeopleBean = new SendGiftPeopleBean();
                    otherPresenterGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                    otherPresenterGiftPeopleBean.shortVideoId = -1;
                    otherPresenterGiftPeopleBean.roomId = voicePkVO.otherRoomID;
                    otherPresenterGiftPeopleBean.showId = voicePkVO.otherShowId;
                    otherPresenterGiftPeopleBean.anchorId = voicePkVO.otherAnchorId;
                    otherPresenterGiftPeopleBean.taggerUserId = voicePkVO.otherPresenterUserId;
                    otherPresenterGiftPeopleBean.name = voicePkVO.otherUsername;
                    otherPresenterGiftPeopleBean.headImage = voicePkVO.otherAvatar;
                    giftBeanList.add(otherPresenterGiftPeopleBean);
                }


                //本方麦上嘉宾
                if (voicePkVO.pkType != 2) {
                    // Assistant seats are included only when pkType is not 2. Each side's seats
                    // with status 1 are added, except a seat held by the room's anchor.
                    for (int i = 0; i < voicePkVO.thisAssistans.size(); i++) {
                        ApiUsersVoiceAssistan api = voicePkVO.thisAssistans.get(i).usersVoiceAssistan;
                        if (api.status == 1) {
                            // Compared with the joined room's anchorId, so the anchor sitting in a
                            // seat is not added twice.
                            if (api.uid != viewModel.roomInfo.get().anchorId) {
                                SendGiftPeopleBean sendGiftPeopleBean = new SendGiftPeopleBean();
                                sendGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                                sendGiftPeopleBean.shortVideoId = -1;
                                sendGiftPeopleBean.roomId = api.roomId;
                                sendGiftPeopleBean.showId = voicePkVO.thisShowId;
                                sendGiftPeopleBean.anchorId = api.anchorId;
                                sendGiftPeopleBean.taggerUserId = api.uid;
                                sendGiftPeopleBean.name = api.userName;
                                sendGiftPeopleBean.headImage = api.avatar;
                                giftBeanList.add(sendGiftPeopleBean);
                            }
                        }
                    }
                    // The other side's assistants take the other side's show id but keep their own
                    // roomId and anchorId from the seat record.
                    for (int i = 0; i < voicePkVO.otherAssistans.size(); i++) {
                        ApiUsersVoiceAssistan otherAssistan = voicePkVO.otherAssistans.get(i).usersVoiceAssistan;
                        if (otherAssistan.status == 1) {
                            if (otherAssistan.uid != viewModel.roomInfo.get().anchorId) {
                                SendGiftPeopleBean otherAssistanPeopleBean = new SendGiftPeopleBean();
                                otherAssistanPeopleBean.type = viewModel.roomInfo.get().liveType;
                                otherAssistanPeopleBean.shortVideoId = -1;
                                otherAssistanPeopleBean.roomId = otherAssistan.roomId;
                                otherAssistanPeopleBean.showId = voicePkVO.otherShowId;
                                otherAssistanPeopleBean.anchorId = otherAssistan.anchorId;
                                otherAssistanPeopleBean.taggerUserId = otherAssistan.uid;
                                otherAssistanPeopleBean.name = otherAssistan.userName;
                                otherAssistanPeopleBean.headImage = otherAssistan.avatar;
                                giftBeanList.add(otherAssistanPeopleBean);
                            }
                        }
                    }
                }
            }
            //多个嘉宾
            else {

                //房主
                SendGiftPeopleBean anchorGiftPeopleBean = new SendGiftPeopleBean();
                // Non-PK: the anchor first, then the presenter assistant, then the assistants.
                anchorGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                anchorGiftPeopleBean.shortVideoId = -1;
                anchorGiftPeopleBean.roomId = viewModel.roomInfo.get().roomId;
                anchorGiftPeopleBean.showId = viewModel.roomInfo.get().showid;
                anchorGiftPeopleBean.anchorId = viewModel.roomInfo.get().anchorId;
                anchorGiftPeopleBean.taggerUserId = viewModel.roomInfo.get().anchorId;
                anchorGiftPeopleBean.name = viewModel.roomInfo.get().anchorName;
                anchorGiftPeopleBean.headImage = viewModel.roomInfo.get().anchorAvatar;
                giftBeanList.add(anchorGiftPeopleBean);

                //副房主
                if (viewModel.roomInfo.get().presenterAssistant.status == 1) {
                    // The presenter is added only when its status is 1 and it is not the anchor;
                    // presenterAssistant comes from the join payload or EVENT_PRESENTER_ASSISTANT.
                    if (viewModel.roomInfo.get().presenterAssistant.uid != viewModel.roomInfo.get().anchorId) {
                        SendGiftPeopleBean presenterGiftPeopleBean = new SendGiftPeopleBean();
                        presenterGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                        presenterGiftPeopleBean.shortVideoId = -1;
                        presenterGiftPeopleBean.roomId = viewModel.roomInfo.get().presenterAssistant.roomId;
                        presenterGiftPeopleBean.showId = viewModel.roomInfo.get().showid;
                        presenterGiftPeopleBean.anchorId = viewModel.roomInfo.get().presenterAssistant.anchorId;
                        presenterGiftPeopleBean.taggerUserId = viewModel.roomInfo.get().presenterAssistant.uid;
                        presenterGiftPeopleBean.name = viewModel.roomInfo.get().presenterAssistant.userName;
                        presenterGiftPeopleBean.headImage = viewModel.roomInfo.get().presenterAssistant.avatar;
                        giftBeanList.add(presenterGiftPeopleBean);
                    }
                }

                //嘉宾
                if (assistantList != null) {
                    // A null list adds no assistants, so the anchor, plus the presenter when
                    // present, are the only targets.
                    for (ApiUsersVoiceAssistan assistan : assistantList) {
                        if (assistan.status == 1) {
                            // Here each seat is compared with its own anchorId field, not with the
                            // joined room's anchorId as the PK branch does.
                            if (assistan.uid != assistan.anchorId) {
                                SendGiftPeopleBean assistantGiftPeopleBean = new SendGiftPeopleBean();
                                assistantGiftPeopleBean.type = viewModel.roomInfo.get().liveType;
                                assistantGiftPeopleBean.shortVideoId = -1;
                                assistantGiftPeopleBean.roomId = assistan.roomId;
                                assistantGiftPeopleBean.showId = viewModel.roomInfo.get().showid;
                                assistantGiftPeopleBean.anchorId = assistan.anchorId;
                                assistantGiftPeopleBean.taggerUserId = assistan.uid;
                                assistantGiftPeopleBean.name = assistan.userName;
                                assistantGiftPeopleBean.headImage = assistan.avatar;
                                giftBeanList.add(assistantGiftPeopleBean);
                            }
                        }
                    }
                }
            }
            // Posted even when only the anchor is in the list.
            EventCenter.getInstance().post(AppConfig.EVENT_SEND_GIFT, giftBeanList);
        }
        //聊天
        else if (view.getId() == R.id.layoutSendChat) {
            EventCenter.getInstance().post(AppConfig.EVENT_SEND_CHAT, null);
        }
        //连麦
        else if (view.getId() == R.id.ivConnection) {
            // Opening the link-mic list from the button closes the count popup and hides the
            // red-dot indicator.
            if (popupWindow != null && popupWindow.isShowing())
                dismissPop();
            binding.ivConnectionSpot.setVisibility(View.GONE);
            EventCenter.getInstance().post(AppConfig.EVENT_LINK_MIC_REQUEST, viewModel.roomInfo.get());
        }
        //更多
        else if (view.getId() == R.id.ivLiveVoiceMore) {
            EventCenter.getInstance().post(AppConfig.EVENT_LIVE_MORE, null);
        }
        //表情
        else if (view.getId() == R.id.ivVoiceLiveExpression) {
            EventCenter.getInstance().post(AppConfig.EVENT_EXPRESSION, null);
        }
    }

    /**
     * 显示  有用户申请上麦
     */
    private void showLinkMic(int num) {
        // When the popup is already up, only its label changes, so the popup is not rebuilt or
        // moved for each new count.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (num > 0)
                tvNumb.setText(num + "人正在申请连麦");
            else {
                if (popupWindow.isShowing())
                    dismissPop();
            }
        } else {
            // Inflated without a parent; the popup window becomes the view's only container.
            View view = LayoutInflater.from(mContext).inflate(R.layout.anchor_link_mic_layout, null);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            // The width is 35% of the screen width, e.g. 378 px on a 1080 px wide screen. The
            // height wraps its content.
            popupWindow = new PopupWindow(view, (int) (screenWidth * 0.35), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(view);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            // A transparent background drawable is set on the popup window.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // Measured with UNSPECIFIED, so width and height are the content's natural size; the
            // position below uses these values, not the 35% window width.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int height = view.getMeasuredHeight();
            int width = view.getMeasuredWidth();

            tvNumb = view.findViewById(R.id.tv_numb);
            if (num > 0)
                tvNumb.setText(num + "人正在申请连麦");
            else {
                if (popupWindow.isShowing())
                    dismissPop();
            }

            // Places the popup just above the connection button, centred on it and shifted 16 px
            // right. Example: button at (100, 1800), 60 px wide, content 200×80 → x =
            // 100+30−100+16 = 46, y = 1800−80 = 1720.
            int[] location = new int[2];
            binding.ivConnection.getLocationOnScreen(location);
            popupWindow.showAtLocation(binding.ivConnection, Gravity.NO_GRAVITY, (location[0] + binding.ivConnection.getWidth() / 2) - width / 2 + 16, location[1] - height);
            LinearLayout llLinkMic = view.findViewById(R.id.ll_link_mic);
            // Tapping the popup posts the same link-mic request as the connection button and
            // closes the popup, but it does not hide the red-dot indicator.
            llLinkMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCenter.getInstance().post(AppConfig.EVENT_LINK_MIC_REQUEST, viewModel.roomInfo.get());
                    dismissPop();
                }
            });
        }
    }

    private void dismissPop() {
        // Does nothing when the popup is null or already hidden, so every caller may call it
        // without checking first.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void removeFromParent() {
        // The popup is its own window, not a child of the bar, so detaching the bar alone would
        // leave it on screen; it is closed here right after the detach.
        super.removeFromParent();
        dismissPop();
    }

    /**
     * 修改麦克风状态
     */
    public void updateMikeState(int state) {
        // Only 1 means the mic is open; any other value mutes. A non-zero result from setMicMuted
        // shows a toast, but the icon is still switched.
        if (state == 1) {
            int result = RalnoRiaRoomManager.getInstance().setMicMuted(false);
            if (result != 0) {
                ToastUtil.show("开启失败，请重新打开麦克风");
            }
            // In the open state the speak button shows the anchor_voice_close image, and in the
            // muted state it shows anchor_voice_open.
            binding.ivVoiceLiveSpeak.setBackgroundResource(R.mipmap.anchor_voice_close);
        } else {
            int result = RalnoRiaRoomManager.getInstance().setMicMuted(true);
            if (result != 0) {
                ToastUtil.show("禁言失败，请重新关闭麦克风");
            }
            binding.ivVoiceLiveSpeak.setBackgroundResource(R.mipmap.anchor_voice_open);
        }
    }
}
