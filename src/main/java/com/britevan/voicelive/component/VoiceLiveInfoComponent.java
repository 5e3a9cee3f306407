/*
 * Builds the header bar of a voice live room and keeps it in step with the room that was joined.
 * It covers the anchor follow button, online count, votes, guard row, wish marquee, red envelope
 * and free-watch countdown. It also turns taps and socket pushes into EventCenter posts for other
 * components to handle. init registers with EventCenter, loads the wish list, guard list and noble
 * barrage, and wires the listeners; the EVENT_ENTER_ROOM listener then fills the views from the
 * AppJoinRoomVO, registers with EventBus and starts the reminder handler and the countdown.
 * init(key, socketClient) adds socket receivers that update these views or rebroadcast PK,
 * presenter and room messages under AppConfig event keys. clean stops the handler, leaves EventBus
 * and detaches the view.
 */
package com.britevan.voicelive.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.base.activty.AppActivityManager;
import com.britevan.base.base.BaseComponent;
import com.britevan.buscommon.model.ApiUserBasicInfo;
import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.buscommon.model.OneRedPacketVO;
import com.britevan.buscommon.modeldo.ApiExitRoom;
import com.britevan.buscommon.modeldo.ApiSimpleMsgRoom;
import com.britevan.buscommon.modelvo.ApiGiftSender;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.buscommon.socketmsg.IMRcvPublicLiveSend;
import com.britevan.busgraderight.httpApi.HttpApiGuard;
import com.britevan.busgraderight.httpApi.HttpApiNoble;
import com.britevan.buslivebas.socketmsg.IMRcvLiveMsgSend;
import com.britevan.buslivebas.socketmsg.IMRcvLiveSend;
import com.britevan.buslivebas.socketmsg.IMRcvVoiceOperation;
import com.britevan.buslivebas.socketmsg.IMRcvVoicePK;
import com.britevan.busliveplugin.socketmsg.IMRcvLiveWishSend;
import com.britevan.busliveplugin.socketmsg.IMRcvSendRedPacket;
import com.britevan.buspersonalcenter.httpApi.HttpApiAppUser;
import com.britevan.busvoicelive.socketmsg.IMRcvVoicePresenter;
import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.imjmessage.manager.ImManager;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.httpApi.HttpApiAnchorWishList;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiJoinRoomAnchor;
import com.britevan.libuser.model.ApiKickLive;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.libuser.model.ApiLeaveRoomAnchor;
import com.britevan.libuser.model.ApiSendMsgRoom;
import com.britevan.libuser.model.ApiTimerExitRoom;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.PkGiftSender;
import com.britevan.libuser.model.PkUserVoiceAssistan;
import com.britevan.libuser.model.VipPrivilegeDto;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.livecommon.adapter.GuardAdapter;
import com.britevan.livecommon.adapter.LiveUserAdapter;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.listener.ItemClickListener;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.utils.LogUtil;
import com.britevan.util.utils.RoomUserManager;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.LayoutVoiceLiveInfoBinding;
import com.britevan.voicelive.viewmodel.VoiceLiveInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wengying666.imsocket.SocketClient;

import framework.lib.base.callback.ActivityCallback;
import framework.lib.base.callback.EventListener;
import app.storage.AppConfig;
import framework.lib.base.event.ImUnReadCountEvent;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.manager.DataCache;
import framework.lib.base.manager.EventCenter;
import app.im.SocketManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every header view and as an EventCenter.SocketInitializable, so
 * its socket receivers are added through init(key, socketClient) under the key it is given.
 */
public class VoiceLiveInfoComponent extends BaseComponent<LayoutVoiceLiveInfoBinding, VoiceLiveInfoViewModel>
        implements View.OnClickListener, EventCenter.SocketInitializable
{

    /**
     * Seconds of free watching left. It is set from joinRoom on room entry, lowered by one each
     * second by the countdown, and zeroed when a room type change arrives with roomType 0.
     * EVENT_WATCH_CHECK cleans up once it is 0 or below. Being static, it holds one value for all
     * instances.
     */
    public static int freeWatchTime;

    /**
     * Follow state of the current user toward the anchor; 0 means not following and any other
     * value counts as followed. It is set from joinRoom.isFollow on entry and set to 1 after a
     * follow succeeds. Being static, it holds one value for all instances.
     */
    public static int isFollow;

    /**
     * Copied from joinRoom.isFans on room entry and set to 1 by EVENT_GUARD_SUCCESS; only a value
     * of 0 lets the 180 second guard reminder fire.
     */
    public int isGuard;

    /**
     * Subscription of the free-watch countdown; the countdown disposes it from inside its own tick
     * once freeWatchTime is no longer above 0.
     */
    private Disposable timeDisposable;

    /**
     * Seconds counted by mHandler since the last reset to 0 on room entry.
     */
    private int countTime = 0;

    /**
     * Replaced by a new adapter on each EVENT_ENTER_ROOM and null before the first one, which is
     * why userLeave and onUserJoinRoom check it before use.
     */
    private LiveUserAdapter liveUserAdapter;

    // Ticks once per second: follow reminder at 120s, guard reminder at 180s
    private Handler mHandler = new Handler() {
        // Handles only messages with what == 2. Each such message is one tick: it raises countTime
        // and, unless counting stops, posts the next tick one second later.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                countTime++;
                // At tick 120 the follow reminder fires only when isFollow is still 0, and ticking
                // goes on. If isFollow is not 0, the else-if below finds countTime != 180 and the
                // plain reschedule runs.
                if (countTime == 120 && isFollow == 0) {
                    EventCenter.getInstance().post(AppConfig.EVENT_FOLLOW_REMIND, null);
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else if (countTime == 180 && isGuard == 0) {
                    // This branch posts no new tick, so counting ends at 180 seconds;
                    // removeMessages also drops any other tick already queued.
                    EventCenter.getInstance().post(AppConfig.EVENT_GUARD_REMIND, null);
                    mHandler.removeMessages(2);
                } else {
                    // Every other second lands here, including tick 180 when the user already
                    // guards, so counting then goes on until clean removes the messages.
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };


    /**
     * Passes context and parent to BaseComponent, which inflates getLayoutId and supplies binding,
     * viewModel and mContext used throughout.
     */
    public VoiceLiveInfoComponent(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_info;
    }

    // Resets the music player volume to 50 when it is 0
    private void checkVoiceProgress(){
        // A missing "voice_value" key reads as the default 0, so both an unset and a zero volume
        // end up stored as 50. The method runs on init and again in clean.
        int voice_progress = (int)DataCache.getInstance().get("voice_value",0);
        LogUtil.print("\u68c0\u67e5  \u97f3\u4e50\u64ad\u653e\u5668\u97f3\u91cf  voice_progress  "+voice_progress);
        if (voice_progress==0){
            DataCache.getInstance().put("voice_value",50);
            LogUtil.print("\u68c0\u67e5  \u97f3\u4e50\u64ad\u653e\u5668\u97f3\u91cf  \u4fee\u6539\u4e3a voice_progress  50");
        }

    }

    /**
     * Requests the guard list of AppConfig.anchorId and renders it only on code 1 with a non-empty
     * list; a failure or empty result leaves the current guard row as it is. It runs from init and
     * again on room entry, once the joined room's anchorId is in place.
     */
    private void getGuardTaList()
    {
        HttpApiGuard.getMyGuardList(0, 10, 1, 2, AppConfig.anchorId, new HttpListCallback<GuardUserVO>() {
            @Override
            public void onHttpRet(int code, String msg, List<GuardUserVO> guards) {
                if (code == 1 && guards != null && guards.size() > 0) {
                    setGuardListUi(guards);
                }
            }
        });
    }

    /**
     * On code 1 with a body, caches ret.nobleBarrage in DataCache under "NobleBarrage"; a failed
     * request leaves any earlier cached value in place.
     */
    private void getNobleBarrage()
    {
        HttpApiNoble.vipPrivilegeShow(new HttpCallback<VipPrivilegeDto>() {
            @Override
            public void onHttpRet(int code, String msg, VipPrivilegeDto ret) {
                if (1 == code && null != ret) {
                    DataCache.getInstance().put("NobleBarrage", ret.nobleBarrage);
                }
            }
        });
    }

    /**
     * Runs the volume check and EventCenter registration first. getWish and getGuardTaList use
     * AppConfig.anchorId as it is at this moment, and both run again when the room is entered.
     * initListeners comes last so every event listener is wired before any room event arrives.
     */
    @Override
    protected void init() {
        checkVoiceProgress();
        EventCenter.getInstance().register(this);
        getWish();
        getGuardTaList();
        getNobleBarrage();
        initListeners();
    }
    /**
     * Every header view shares this component as its click listener, and onClick tells them apart
     * by id. The EventCenter listeners below act only in the single-argument onEvent; each keyed
     * onEvent variant is left empty.
     */
    private void initListeners() {

        binding.ivVoiceLiveClose.setOnClickListener(this);
        binding.tvVoiceLiveNotice.setOnClickListener(this);
        binding.ivAnchorAvatar.setOnClickListener(this);
        binding.tvVoiceLiveOnlineNumber.setOnClickListener(this);
        binding.layoutVoiceLiveGuard.setOnClickListener(this);
        binding.tvVoiceLiveVotes.setOnClickListener(this);
        binding.ivVoiceLiveVipAvatar.setOnClickListener(this);
        binding.layoutVoiceLiveBeautifulNumber.setOnClickListener(this);
        binding.tvAnchorFollow.setOnClickListener(this);
        binding.layoutVoiceLiveMessage.setOnClickListener(this);
        binding.ivTreasure.setOnClickListener(this);
        binding.ivVoiceLiveMusic.setOnClickListener(this);
        binding.ivLiveFamily.setOnClickListener(this);
        binding.layoutRedEnvelope.setOnClickListener(this);

        // Stores the posted notice text, which must be a String, in viewModel.inputText. The
        // enter-room handler skips the free-watch countdown whenever this text is non-empty.
        EventCenter.getInstance().addListener(AppConfig.EVENT_NOTICE_TEXT_SET, new EventListener() {
            @Override
            public void onEvent(Object data) {
                viewModel.inputText.set((String) data);
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        // Fills the whole header from the joined room. The event data is cast to AppJoinRoomVO, so
        // the poster must send that type.
        EventCenter.getInstance().addListener(AppConfig.EVENT_ENTER_ROOM, new EventListener() {
            @Override
            public void onEvent(Object data) {


                // Reattaches the view to its parent, since clean detaches it.
                addToParent();

                EventBus eventBus = EventBus.getDefault();
                // The room can be entered more than once, and EventBus throws when an already
                // registered subscriber registers again, hence the isRegistered check. clean
                // undoes this registration.
                if (!eventBus.isRegistered(VoiceLiveInfoComponent.this)) {
                    eventBus.register(VoiceLiveInfoComponent.this);
                }

                AppJoinRoomVO joinRoomVO = (AppJoinRoomVO) data;
                // Stored before the reads below, which go through viewModel.joinRoom.get() and so
                // see this room's values.
                viewModel.joinRoom.set(joinRoomVO);
                // The anchor's id is set by now, so the wish marquee and guard row load for this room.
                getWish();
                getGuardTaList();
                // Restarts the reminder second count for the new room.
                countTime=0;

                OneRedPacketVO oneRedPacketVO = viewModel.joinRoom.get().oneRedPacketVO;
                // A null packet leaves the envelope's visibility as it was. Amount 0 or less hides
                // the envelope. Amount 1 shows it without a badge, and amount 3 shows it with the
                // badge text "3". onSendRedPacket applies the same rule to pushed packets.
                if (null != oneRedPacketVO) {
                    if (oneRedPacketVO.redPacketAmount > 0) {
                        binding.layoutRedEnvelope.setVisibility(View.VISIBLE);
                        if (oneRedPacketVO.redPacketAmount > 1) {
                            binding.tvRedEnvelopeNum.setVisibility(View.VISIBLE);
                            binding.tvRedEnvelopeNum.setText(oneRedPacketVO.redPacketAmount + "");
                        } else {
                            binding.tvRedEnvelopeNum.setVisibility(View.GONE);

                        }
                    } else {
                        binding.layoutRedEnvelope.setVisibility(View.GONE);
                    }
                }


                binding.rvUsers.setHasFixedSize(true);
                binding.rvUsers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A fresh adapter drops users listed for any earlier room; a null userList leaves
                // the row empty.
                liveUserAdapter = new LiveUserAdapter();
                binding.rvUsers.setAdapter(liveUserAdapter);
                if (joinRoomVO.userList != null) {
                    liveUserAdapter.addUsers(joinRoomVO.userList);
                }
                liveUserAdapter.setOnItemClickListener(new ItemClickListener<ApiUserBasicInfo>() {
                    @Override
                    public void onClick(ApiUserBasicInfo item) {
                        // Tapping a user in the row opens that user's profile by uid.
                        EventCenter.getInstance().post(AppConfig.EVENT_OPEN_PROFILE, item.uid);
                    }
                });
                binding.tvVoiceLiveOnlineNumber.setText(String.valueOf(joinRoomVO.watchNumber));

                // Both values feed the reminder handler, and isFollow also drives the follow
                // button below and onClick.
                isFollow = viewModel.joinRoom.get().isFollow;
                isGuard = viewModel.joinRoom.get().isFans;

                // The follow button is hidden when the current user is the anchor; otherwise its
                // icon follows isFollow, with 0 showing the follow icon.
                if (AppConfig.anchorId != UserSession.getUserId()) {
                    binding.tvAnchorFollow.setVisibility(View.VISIBLE);
                    if (isFollow == 0) {
                        binding.tvAnchorFollow.setBackgroundResource(R.mipmap.follow_icon);
                    } else {
                        binding.tvAnchorFollow.setBackgroundResource(R.mipmap.followed_icon);
                    }
                } else {
                    binding.tvAnchorFollow.setVisibility(View.GONE);

                }
                // Shows the anchor's good number when it is non-empty, and falls back to the
                // numeric anchorId otherwise.
                if (!TextUtils.isEmpty(viewModel.joinRoom.get().anchorGoodNum)) {
                    binding.tvBeautifulMun.setText(viewModel.joinRoom.get().anchorGoodNum);
                } else {
                    binding.tvBeautifulMun.setText(String.valueOf(viewModel.joinRoom.get().anchorId));
                }

                // Runs only while RoomUserManager holds no users. A viewer who is not the anchor,
                // with no music playing, gets the notice shown with argument 1 when the room has a
                // notice. The same viewer also gets the reminder ticks restarted from 0.
                if (RoomUserManager.getInstance().getUsers().size() == 0) {
                    if (UserSession.getUserId() != AppConfig.anchorId && !TextUtils.isEmpty(viewModel.joinRoom.get().notice)) {
                        if(!AppConfig.isMusicPlaying) {
                            EventCenter.getInstance().post(AppConfig.EVENT_NOTICE_SHOW, 1);
                        }
                    }
                    if (AppConfig.anchorId != UserSession.getUserId()) {
                        if(!AppConfig.isMusicPlaying) {
                            countTime = 0;
                            if (null != mHandler) {
                                // Queued ticks are removed before the first new one is sent so
                                // only one chain of ticks runs; the null check covers the state
                                // after clean.
                                mHandler.removeMessages(2);
                                mHandler.sendEmptyMessageDelayed(2, 1000);
                            }
                        }
                    }
                }

                // The cast to int drops the fraction, so 12.7 total votes shows "12"; later
                // EVENT_ROOM_VOTES updates go through FormatUtils.format instead.
                binding.tvVoiceLiveVotes.setText(String.valueOf((int) viewModel.joinRoom.get().roomTotalVotes));
                // Only shows the unread dot here; hiding it is left to onImUnReadCountEvent.
                if (ImManager.getInstance().getUnReadCountEvent() > 0) {
                    binding.ivVoiceMessageState.setVisibility(View.VISIBLE);
                }

                freeWatchTime = viewModel.joinRoom.get().freeWatchTime;
                // The countdown starts only when no notice text has been set and the current user
                // is not the anchor.
                if (TextUtils.isEmpty(viewModel.inputText.get()) && viewModel.joinRoom.get().anchorId != UserSession.getUserId()) {
                        // Counts down the free watch time once per second
                        timeDisposable = Observable
                                .interval(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // With freeWatchTime 3, the ticks show 2, 1 and 0. At 0
                                        // the code posts EVENT_FREE_WATCH_END with 1 and hides the
                                        // timer, and the next tick finds 0 and disposes. A start
                                        // value of 0 disposes on the first tick without ever
                                        // showing the timer.
                                        if (freeWatchTime > 0) {
                                            binding.layoutTimer.setVisibility(View.VISIBLE);
                                            freeWatchTime--;
                                            binding.tvTimer.setText(freeWatchTime + "");
                                            if (freeWatchTime == 0) {
                                                EventCenter.getInstance().post(AppConfig.EVENT_FREE_WATCH_END,1);
                                                binding.layoutTimer.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // The first tick comes a second after subscribe
                                            // returns, so timeDisposable is assigned by the time
                                            // this branch can run.
                                            if(timeDisposable != null) {
                                                timeDisposable.dispose();
                                            }
                                        }
                                    }
                                });
                }
                // The music button is shown only for roles 2 and 3
                if(joinRoomVO.role == 2 || joinRoomVO.role == 3){
                    binding.ivVoiceLiveMusic.setVisibility(View.VISIBLE);
                }else{
                    binding.ivVoiceLiveMusic.setVisibility(View.GONE);
                }


            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        AppActivityManager.getInstance().addBackgroundListener(new ActivityCallback() {
            @Override
            public void onCallback() {
            }
        });

        AppActivityManager.getInstance().addForegroundListener(new ActivityCallback() {
            @Override
            public void onCallback() {
            }
        });

        // Room clean and being kicked both end in clean, which detaches the view and stops the
        // reminder ticks.
        EventCenter.getInstance().addListener(AppConfig.EVENT_ROOM_CLEAN, new EventListener() {
            @Override
            public void onEvent(Object data) {
                clean();
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.EVENT_KICKED, new EventListener() {
            @Override
            public void onEvent(Object data) {
                clean();
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.EVENT_ROOM_VOTES, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // Data is cast to Double; onRoomTotalVotes in the socket receiver below posts that
                // type here.
                binding.tvVoiceLiveVotes.setText(FormatUtils.format((Double) data));
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.EVENT_FOLLOW_SUCCESS, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // A follow made elsewhere updates isFollow too, so the 120 second reminder no
                // longer fires and the next tap on the button goes down the unfollow path.
                isFollow = 1;
                binding.tvAnchorFollow.setBackgroundResource(R.mipmap.followed_icon);
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        EventCenter.getInstance().addListener(AppConfig.EVENT_GUARD_SUCCESS, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // Marks the user as a guard so the 180 second guard reminder is skipped.
                isGuard = 1;
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_MUSIC_SWITCH, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // Forwards the posted boolean as the enabled state of RalnoRiaManager.
                if((boolean)data){
                    RalnoRiaManager.getInstance().setEnabled(true);
                }else{
                    RalnoRiaManager.getInstance().setEnabled(false);
                }
            }
            @Override
            public void onEvent(String key, Object data) {
            }
        });

        EventCenter.getInstance().addListener(AppConfig.EVENT_WATCH_CHECK, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // Cleans up when the current user is the anchor or the free watch time has run out
                // (0 or below); in any other case the event does nothing.
                if (viewModel.joinRoom.get().anchorId==UserSession.getUserId() ||  freeWatchTime<=0) {
                    clean();
                }
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are dropped before any id is matched.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.ivVoiceLiveClose) {
            EventCenter.getInstance().post(AppConfig.EVENT_CLOSE_CLICK, null);
        } else if (v.getId() == R.id.tvVoiceLiveNotice) {
            // Posts 2 here, while the automatic show on room entry posts 1.
            EventCenter.getInstance().post(AppConfig.EVENT_NOTICE_SHOW, 2);
        } else if (v.getId() == R.id.ivAnchorAvatar) {
            EventCenter.getInstance().post(AppConfig.EVENT_OPEN_PROFILE, viewModel.joinRoom.get().anchorId);
        } else if (v.getId() == R.id.tvVoiceLiveOnlineNumber) {
            EventCenter.getInstance().post(AppConfig.EVENT_ONLINE_LIST, 2);
        } else if (v.getId() == R.id.layoutVoiceLiveGuard) {

            // Opens the guard page through ARouter with the anchor's id passed as "guardId".
            ARouter.getInstance().build("/KlcMoney/GuardTaActivity").withLong("guardId", AppConfig.anchorId).navigation();

        } else if (v.getId() == R.id.tvVoiceLiveVotes) {
            EventCenter.getInstance().post(AppConfig.EVENT_VOTES_LIST, null);
        } else if (v.getId() == R.id.ivVoiceLiveVipAvatar) {
            EventCenter.getInstance().post(AppConfig.EVENT_VIP_LIST, null);
        } else if (v.getId() == R.id.layoutVoiceLiveBeautifulNumber) {
            EventCenter.getInstance().post(AppConfig.EVENT_BEAUTY_LIST, null);
        } else if (v.getId() == R.id.tvAnchorFollow) {
            if (AppConfig.anchorId != UserSession.getUserId()) {
                // When not following, sends setAtten(1, anchorId) and flips to followed only on
                // code 1. When already following, posts EVENT_UNFOLLOW and leaves isFollow
                // unchanged here.
                if (isFollow == 0) {
                    HttpApiAppUser.setAtten(1, AppConfig.anchorId, new HttpCallback<HttpNone>() {
                        @Override
                        public void onHttpRet(int code, String msg, HttpNone httpNone) {
                            if (code == 1) {
                                isFollow = 1;
                                binding.tvAnchorFollow.setBackgroundResource(R.mipmap.followed_icon);
                            }
                        }
                    });
                } else {
                    EventCenter.getInstance().post(AppConfig.EVENT_UNFOLLOW, null);
                }
            }
        } else if (v.getId() == R.id.layoutVoiceLiveMessage) {
            ARouter.getInstance().build("/KlcImJmessage/ConversationListActivity").navigation();
        } else if (v.getId() == R.id.ivTreasure) {
            EventCenter.getInstance().post(AppConfig.EVENT_TREASURE_CLICK, null);
        } else if (v.getId() == R.id.ivVoiceLiveMusic) {
            // The music panel opens only for the ANCHOR or BROADCAST live role; any other role
            // gets a toast instead.
            if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR
            || AppConfig.liveRole == AppConfig.LiveRole.BROADCAST) {
                EventCenter.getInstance().post(AppConfig.EVENT_MUSIC_CLICK, null);
            } else
            {
                ToastUtil.show("\u8bf7\u5148\u4e0a\u9ea6");
            }
        } else if (v.getId() == R.id.ivLiveFamily) {
            EventCenter.getInstance().post(AppConfig.EVENT_FAMILY_CLICK, null);
        } else if (v.getId() == R.id.layoutRedEnvelope) {
            // Passes the room's current red packet, which onSendRedPacket may have replaced and
            // which may be null.
            EventCenter.getInstance().post(AppConfig.EVENT_RED_ENVELOPE_CLICK, viewModel.joinRoom.get().oneRedPacketVO);
        }
    }

    /**
     * Clears queued ticks and sets mHandler to null, so the enter-room path cannot restart the
     * reminder afterwards. It then leaves EventBus, runs the volume check again and detaches the
     * view.
     */
    public void clean() {
        if (mHandler != null) {
            mHandler.removeMessages(2);
            mHandler = null;
        }
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        checkVoiceProgress();
        removeFromParent();
    }

    /**
     * Shows or hides the unread message indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUnReadCountEvent(ImUnReadCountEvent imUnReadCountEvent) {
        if (null != imUnReadCountEvent) {
            // The count arrives as a String and is parsed: 0 or below hides the dot, and anything
            // above shows it. The event only arrives while this component is registered with
            // EventBus, that is, between room entry and clean.
            if (Integer.parseInt(imUnReadCountEvent.getCount()) <= 0) {
                binding.ivVoiceMessageState.setVisibility(View.GONE);
            } else {
                binding.ivVoiceMessageState.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the anchor's wish list.
     * */
    public void getWish() {
        // Uses AppConfig.anchorId as it is at call time and passes the list to setMarquee only on
        // code 1.
        HttpApiAnchorWishList.getWishList(AppConfig.anchorId, new HttpListCallback<ApiUsersLiveWish>() {
            @Override
            public void onHttpRet(int code, String msg, List<ApiUsersLiveWish> apiUsersLiveWishes) {
                if (code == 1) {
                    setMarquee(apiUsersLiveWishes);
                }
            }
        });
    }

    /**
     * Fills the wish marquee with the given wishes.
     * */
    public void setMarquee(List<ApiUsersLiveWish> apiUsersLiveWishes) {
        // Clears the old items first, because both the HTTP load and the wish socket pushes call
        // this. An empty list hides the marquee. Each wish becomes one item whose text joins
        // giftname, sendNum and num, for example "Rose 3/10", with its gift icon beside it.
        binding.viewVoiceLiveMarquee.removeAllViews();
        if (apiUsersLiveWishes.size() == 0) {
            binding.viewVoiceLiveMarquee.setVisibility(View.GONE);
        } else {
            binding.viewVoiceLiveMarquee.setVisibility(View.VISIBLE);
            for (int k = 0; k < apiUsersLiveWishes.size(); k++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.wish_roll_item, null);
                AutofitTextView giftWishName = v.findViewById(R.id.gift_will_name);
                giftWishName.setText(apiUsersLiveWishes.get(k).giftname + " " + String.valueOf(apiUsersLiveWishes.get(k).sendNum) + "/" + String.valueOf(apiUsersLiveWishes.get(k).num));
                RoundedImageView roundedImageView = v.findViewById(R.id.gift_will_image);
                ImageLoader.load(apiUsersLiveWishes.get(k).gifticon, roundedImageView);
                binding.viewVoiceLiveMarquee.addView(v);
            }
        }
    }

    /**
     * Each call sets a new layout manager and adapter, so the row always shows the latest list.
     * The spacing decoration is added only when none exists yet, so repeated calls do not widen
     * the gaps. A tap opens the profile of the guard at that position in the list passed to this
     * call.
     */
    @SuppressLint("WrongConstant")
    public void setGuardListUi(List<GuardUserVO> guards) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvGuardList.setLayoutManager(linearLayoutManager);
        if (binding.rvGuardList.getItemDecorationCount() == 0) {
            binding.rvGuardList.addItemDecoration(new SpaceItemDecoration(mContext, 0, 5, 0));
        }
        GuardAdapter guardAdapter = new GuardAdapter(mContext);
        binding.rvGuardList.setAdapter(guardAdapter);
        guardAdapter.setData(guards, 1);
        guardAdapter.setOnItemClickListener(new GuardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventCenter.getInstance().post(AppConfig.EVENT_OPEN_PROFILE, guards.get(position).userId);
            }
        });
    }

    /**
     * Handles PK updates for pkType 1 and 3. It posts the event matching action first, then the
     * general update for the pkType. For example, action 5 with pkType 3 posts
     * EVENT_PK_ACTION5_TYPE3 and then EVENT_PK_UPDATE_TYPE3.
     */
    public void update(VoicePkVO data, long uid, int action) {
        if (action == 1) {
            if (uid == UserSession.getUserId()) {
                // Action 1 matters only when uid is the current user. That user's own entry is
                // looked up in thisAssistans and then otherAssistans, and a match sets
                // linkMicState 3, copies its onOffState into micState and posts
                // EVENT_ASSISTANT_ENTERED.
                for (PkUserVoiceAssistan assistan : data.thisAssistans) {
                    if (assistan.usersVoiceAssistan.uid == UserSession.getUserId()) {
                        AppConfig.linkMicState = 3;
                        AppConfig.micState = assistan.usersVoiceAssistan.onOffState;
                        EventCenter.getInstance().post(AppConfig.EVENT_ASSISTANT_ENTERED, null);
                        break;
                    }
                }
                for (PkUserVoiceAssistan assistan : data.otherAssistans) {
                    if (assistan.usersVoiceAssistan.uid == UserSession.getUserId()) {
                        AppConfig.linkMicState = 3;
                        AppConfig.micState = assistan.usersVoiceAssistan.onOffState;
                        EventCenter.getInstance().post(AppConfig.EVENT_ASSISTANT_ENTERED, null);
                        break;
                    }
                }
            }
        } else if (action == 2) {
            // Actions 2 and 6 treat uid as the current user leaving the mic: linkMicState goes
            // back to 1 and EVENT_ASSISTANT_LEFT is posted.
            if (uid == UserSession.getUserId()) {
                AppConfig.linkMicState = 1;
                EventCenter.getInstance().post(AppConfig.EVENT_ASSISTANT_LEFT, null);
            }
        } else if (action == 3) {
            // Actions 3 and 4 post volume 1 and 0. The anchor's uid is checked before the current
            // user's, so an anchor who is also the current user gets only the anchor event.
            if (uid == AppConfig.anchorId) {
                EventCenter.getInstance().post(AppConfig.EVENT_ANCHOR_VOLUME, 1);
            } else if (uid == UserSession.getUserId()) {
                EventCenter.getInstance().post(AppConfig.EVENT_AUDIENCE_VOLUME, 1);
            }
        } else if (action == 4) {
            if (uid == AppConfig.anchorId) {
                EventCenter.getInstance().post(AppConfig.EVENT_ANCHOR_VOLUME, 0);
            } else if (uid == UserSession.getUserId()) {
                EventCenter.getInstance().post(AppConfig.EVENT_AUDIENCE_VOLUME, 0);
            }
        } else if (action == 5) {
            // Only pkType 1 and 3 have an action 5 event; action 7 posts nothing of its own.
            if (data.pkType == 1) {
                EventCenter.getInstance().post(AppConfig.EVENT_PK_ACTION5_TYPE1, data);
            } else if (data.pkType == 3) {
                EventCenter.getInstance().post(AppConfig.EVENT_PK_ACTION5_TYPE3, data);
            }
        } else if (action == 6) {
            if (uid == UserSession.getUserId()) {
                AppConfig.linkMicState = 1;
                EventCenter.getInstance().post(AppConfig.EVENT_ASSISTANT_LEFT, null);
            }
        } else if (action == 7) {
        } else if (action == 8) {
            // Action 8 posts only for pkType 1.
            if (data.pkType == 1) {
                EventCenter.getInstance().post(AppConfig.EVENT_PK_ACTION8_TYPE1, data);
            }
        }
        // Every action except 8 also posts the general update event, so action 8 with pkType 3
        // posts nothing at all.
        if (action != 8) {
            if (data.pkType == 1) {
                EventCenter.getInstance().post(AppConfig.EVENT_PK_UPDATE_TYPE1, data);
            } else if (data.pkType == 3) {
                EventCenter.getInstance().post(AppConfig.EVENT_PK_UPDATE_TYPE3, data);
            }
        }
    }

    /**
     * Searches the adapter's list for uid without breaking out of the loop, so the last matching
     * entry is the one removed. The online count is set to watchNumber even when no user matched,
     * but only when the adapter and its list exist.
     */
    public void userLeave(long uid, int watchNumber) {
        if (liveUserAdapter != null) {
            List<ApiUserBasicInfo> users = liveUserAdapter.getList();
            if (users != null) {
                ApiUserBasicInfo user = null;
                for (ApiUserBasicInfo u : users) {
                    if (uid == u.uid) {
                        user = u;
                    }
                }
                if (user != null) {
                    users.remove(user);
                }
                liveUserAdapter.notifyDataSetChanged();
                viewModel.joinRoom.get().watchNumber = watchNumber;
                binding.tvVoiceLiveOnlineNumber.setText(String.valueOf(viewModel.joinRoom.get().watchNumber));
            }
        }
    }

    /**
     * Adds eight receivers with SocketManager under the given key. Many of their callbacks are
     * left empty, and the rest either update this header or rebroadcast through EventCenter.
     */
    @Override
    public void init(String key, SocketClient socketClient)
    {
        SocketManager.addReceiver(key,new IMRcvLiveMsgSend()
        {
            @Override
            public void onOtherMsg(Object o) {

            }

            @Override
            public void onAppointUserSend(ApiSendMsgRoom data) {

            }

            @Override
            public void onUserSendMsgRoom(ApiSendMsgRoom data) {

            }

            @Override
            public void onUserNoticMsg(String data) {

            }

            @Override
            public void onUserUpLiveTypeExitRoom(ApiExitRoom data) {

                // Only viewers react: roomType and roomTypeVal are copied into joinRoom. roomType
                // 0 also zeroes freeWatchTime and hides the timer, which ends the countdown on its
                // next tick and makes EVENT_WATCH_CHECK treat the free time as spent. Both
                // branches post EVENT_ROOM_EXIT with the message.
                if (viewModel.joinRoom.get().anchorId != UserSession.getUserId()) {
                    viewModel.joinRoom.get().roomType = data.roomType;
                    viewModel.joinRoom.get().roomTypeVal = data.roomTypeVal;
                    if (data.roomType == 0) {
                        freeWatchTime = 0;
                        binding.layoutTimer.setVisibility(View.GONE);
                        EventCenter.getInstance().post(AppConfig.EVENT_ROOM_EXIT, data);
                    } else {
                        EventCenter.getInstance().post(AppConfig.EVENT_ROOM_EXIT, data);
                    }
                }
            }

            @Override
            public void onUserTimmerRoomRemind(int timmerRemind) {

                EventCenter.getInstance().post(AppConfig.EVENT_TIMER_REMIND,timmerRemind);
            }

            @Override
            public void onUserSendApiJoinRoom(AppJoinRoomVO data) {

            }

            @Override
            public void onTimerExitRoom(ApiTimerExitRoom data) {

                EventCenter.getInstance().post(AppConfig.EVENT_TIMER_EXIT,null);
            }

            @Override
            public void onRoomTotalVotes(double data) {

                // Goes through the EVENT_ROOM_VOTES listener above, which formats the total into
                // tvVoiceLiveVotes.
                EventCenter.getInstance().post(AppConfig.EVENT_ROOM_VOTES, data);
            }
        });

        SocketManager.addReceiver(key,new IMRcvLiveWishSend() {
            @Override
            public void onSendWish(List<ApiUsersLiveWish> data) {

                setMarquee(data);
            }

            @Override
            public void onUserAddWishMsg(List<ApiUsersLiveWish> data) {

                setMarquee(data);
            }

            @Override
            public void onOtherMsg(Object o) {

            }

            @Override
            public void onSendWishUser(List<ApiUsersLiveWish> data) {

            }

            @Override
            public void onUserAddWishMsgUser(List<ApiUsersLiveWish> data) {

            }
        });
        SocketManager.addReceiver(key, new IMRcvLiveSend() {
            @Override
            public void onBuyGuardListRoom(List<GuardUserVO> guardListVO) {

                // A pushed guard list replaces the row directly, without the code and empty-list
                // checks of getGuardTaList.
                setGuardListUi(guardListVO);
            }

            @Override
            public void onManageKickRoom(ApiKickLive data) {

                if (data != null) {
                    // When the kicked user is the current user, EVENT_KICKED leads to clean
                    // through the listener above; otherwise the kicked user is removed from the
                    // row like a normal leave.
                    if (data.touid == UserSession.getUserId()) {
                        EventCenter.getInstance().post(AppConfig.EVENT_KICKED, null);
                    } else {
                        userLeave(data.touid, data.watchNumber);
                    }
                }
            }

            @Override
            public void onUserJoinRoom(AppJoinRoomVO data) {

                // When the message carries a user list, those users are appended and joinRoom is
                // replaced by this message's VO. Later reads such as anchorId, roomType or
                // oneRedPacketVO then come from it. The watch count is taken from the message in
                // both cases.
                if (data != null) {
                    if (data.userList != null) {
                        if (liveUserAdapter != null) {
                            liveUserAdapter.addUsers(data.userList);
                        }
                        viewModel.joinRoom.set(data);
                    }
                }
                viewModel.joinRoom.get().watchNumber = data.watchNumber;
                binding.tvVoiceLiveOnlineNumber.setText(String.valueOf(data.watchNumber));
            }

            @Override
            public void onLiveTitleMsg(String data) {

                binding.tvRoomTitle.setText(data);
            }

            @Override
            public void onUserLeaveRoom(ApiLeaveRoom data) {

                if (data != null) {
                    userLeave(data.uid, data.watchNumber);
                }
            }

            @Override
            public void onCloseLive(ApiCloseLive data) {

                // Background music stops unless the useMusicOld flag is set. The anchor also posts
                // EVENT_ROOM_CLEAN after EVENT_LIVE_CLOSED, which runs clean here; other roles
                // post only EVENT_LIVE_CLOSED.
                if(!ConfigUtils.getBoolean(R.bool.useMusicOld)){
                    BackgroundMusicManager.getInstance().stop();
                }
                if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                    EventCenter.getInstance().post(AppConfig.EVENT_LIVE_CLOSED, data);
                    EventCenter.getInstance().post(AppConfig.EVENT_ROOM_CLEAN, null);
                } else {
                    EventCenter.getInstance().post(AppConfig.EVENT_LIVE_CLOSED, data);
                }



            }

            @Override
            public void onRoomAssistan(AppJoinRoomVO data) {

            }

            @Override
            public void onDownVoiceAssistan(ApiUsersVoiceAssistan data) {

            }

            @Override
            public void onRoomAdministrator(int role) {

                // The music button is shown only for roles 2 and 3
                if(role == 2 || role == 3){
                    // Reapplies the role 2 or 3 rule from room entry when the user's role changes
                    // during the room.
                    binding.ivVoiceLiveMusic.setVisibility(View.VISIBLE);
                }else{
                    binding.ivVoiceLiveMusic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUserBackground(String data) {

                EventCenter.getInstance().post(AppConfig.EVENT_BACKGROUND,data);
            }

            @Override
            public void onAnchorJoinRoom(ApiJoinRoomAnchor data) {

            }

            @Override
            public void onLiveLockStatusMsg(int data) {
            }

            @Override
            public void onAnchorLeaveRoom(ApiLeaveRoomAnchor data) {
            }

            @Override
            public void onManageLeaveRoom(ApiCloseLive data) {
            }

            @Override
            public void onJoinRoomMsgRoom(ApiSimpleMsgRoom data) {
            }

            @Override
            public void onOtherMsg(Object o) {

            }
        });
        SocketManager.addReceiver(key,new IMRcvVoicePK() {
            @Override
            public void quitPK(List<ApiUsersVoiceAssistan> data,long uid,int type) {

                // Each PK message type is mapped to its own event key by type or pkType; values
                // outside 1 to 3 post nothing.
                if (type == 1) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_QUIT_TYPE1, data);
                } else if (type == 2) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_QUIT_TYPE2, data);
                } else if (type == 3) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_QUIT_TYPE3, data);
                }
            }

            @Override
            public void matchPkTimeOut(int code) {

                EventCenter.getInstance().post(AppConfig.EVENT_PK_MATCH_TIMEOUT, null);
            }

            @Override
            public void startPK(VoicePkVO data) {

                if (data.pkType == 1) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_START_TYPE1, data);
                } else if (data.pkType == 2) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_START_TYPE2, data);
                } else if (data.pkType == 3) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_START_TYPE3, data);
                }
            }

            @Override
            public void tellAuthorMatched(VoicePkVO data) {

                // A match notice is forwarded for every pkType except 1.
                if (data.pkType != 1) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_AUTHOR_MATCHED, data);
                }
            }

            @Override
            public void sendGiftPk(List<PkGiftSender> data,List<PkGiftSender> data2) {

                // The two gift lists are posted under separate keys, data first and data2 second.
                EventCenter.getInstance().post(AppConfig.EVENT_PK_SEND_GIFTS, data);

                EventCenter.getInstance().post(AppConfig.EVENT_PK_SEND_GIFTS_RECEIVED, data2);

            }

            @Override
            public void OpenPKSuccess(VoicePkVO data) {

                if (data.pkType == 1) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_OPEN_TYPE1, data);
                } else if (data.pkType == 2) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_OPEN_TYPE2, data);
                } else if (data.pkType == 3) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_OPEN_TYPE3, data);
                }
            }

            @Override
            public void updatePK(VoicePkVO data, long uid, int action) {

                // pkType 1 and 3 go through update. pkType 2 always posts EVENT_PK_UPDATE_TYPE2
                // first, then a volume change only when uid is the anchor, then the action 5 or 8
                // event. For example, pkType 2, action 3 and the anchor's uid post
                // EVENT_PK_UPDATE_TYPE2 and then EVENT_ANCHOR_VOLUME with 1.
                if (data.pkType == 1) {
                    update(data, uid, action);
                } else if (data.pkType == 2) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_UPDATE_TYPE2, data);
                    if (uid == AppConfig.anchorId) {
                        if (action == 3) {
                            EventCenter.getInstance().post(AppConfig.EVENT_ANCHOR_VOLUME, 1);
                        } else if (action == 4) {
                            EventCenter.getInstance().post(AppConfig.EVENT_ANCHOR_VOLUME, 0);
                        }
                    }
                    if (action == 5) {
                        EventCenter.getInstance().post(AppConfig.EVENT_PK_ACTION5_TYPE2, data);
                    } else if (action == 8) {
                        EventCenter.getInstance().post(AppConfig.EVENT_PK_ACTION8_TYPE2, data);
                    }
                } else if (data.pkType == 3) {
                    update(data, uid, action);
                }
            }

            @Override
            public void kickedBeforeOpen(int code) {

                // Posts the kick code and then EVENT_ASSISTANT_LEFT; unlike update actions 2 and
                // 6, linkMicState is left unchanged here.
                EventCenter.getInstance().post(AppConfig.EVENT_PK_KICKED, code);
                EventCenter.getInstance().post(AppConfig.EVENT_ASSISTANT_LEFT, null);
            }

            @Override
            public void beforefinishPK(VoicePkVO data) {
                if (data.pkType == 1) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_BEFORE_FINISH_TYPE1, data);
                } else if (data.pkType == 2) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_BEFORE_FINISH_TYPE2, data);
                } else if (data.pkType == 3) {
                    EventCenter.getInstance().post(AppConfig.EVENT_PK_BEFORE_FINISH_TYPE3, data);
                }
            }

            @Override
            public void onOtherMsg(Object o) {
            }
        });




        SocketManager.addReceiver(key,new IMRcvSendRedPacket() {
            @Override
            public void onOtherMsg(Object o) {

            }

            @Override
            public void onSendRedPacket(OneRedPacketVO oneRedPacketVO) {

                if (null != oneRedPacketVO) {
                    // The pushed packet is stored in joinRoom so a later tap on the envelope
                    // passes it on. The visibility rule matches the one on room entry: 0 or less
                    // hides the envelope, 1 shows it without a badge, and more shows the count.
                    viewModel.joinRoom.get().oneRedPacketVO = oneRedPacketVO;
                    if (oneRedPacketVO.redPacketAmount > 0) {
                        binding.layoutRedEnvelope.setVisibility(View.VISIBLE);
                        if (oneRedPacketVO.redPacketAmount > 1) {
                            binding.tvRedEnvelopeNum.setVisibility(View.VISIBLE);
                            binding.tvRedEnvelopeNum.setText(oneRedPacketVO.redPacketAmount + "");
                        } else {
                            binding.tvRedEnvelopeNum.setVisibility(View.GONE);

                        }
                    } else {
                        binding.layoutRedEnvelope.setVisibility(View.GONE);

                    }
                }
            }
        });


        SocketManager.addReceiver(key,new IMRcvVoiceOperation() {
            @Override
            public void onUpVoiceAssistan(List<ApiUsersVoiceAssistan> data,long uid) {

            }

            @Override
            public void downVoiceAssistan(List<ApiUsersVoiceAssistan> data,long uid) {

            }

            @Override
            public void onOtherMsg(Object o) {
            }

            @Override
            public void kickOutAssistan(long uid,List<ApiUsersVoiceAssistan> data) {

            }

            @Override
            public void LockThisAssistan(int type, List<ApiUsersVoiceAssistan> data) {

            }

            @Override
            public void offVolumn(List<ApiUsersVoiceAssistan> data,long uid) {

            }

            @Override
            public void sendAnchorSticker(ApiUsersVoiceAssistan data) {

            }

            @Override
            public void sendAnchorVotes(long anchorId,double votes) {

            }

            @Override
            public void sendGift(List<ApiUsersVoiceAssistan> data) {

            }

            @Override
            public void sendStricker(int type,List<ApiUsersVoiceAssistan> data) {

            }

            @Override
            public void hostOffVolumn(int type) {

            }
        });
        SocketManager.addReceiver(key,new IMRcvPublicLiveSend() {
            @Override
            public void onMsgAll(ApiGiftSender data) {

            }

            @Override
            public void onSimpleMsgAll(ApiSimpleMsgRoom data) {

            }

            @Override
            public void onMsgAllForBroadCast(long uid,ApiSimpleMsgRoom data) {

            }

            @Override
            public void onSimpleMsgRoom(ApiSimpleMsgRoom data) {

            }

            @Override
            public void onUserBan(long uid,String reason) {

            }

            @Override
            public void onRoomBan(long uid,String reason) {

            }

            @Override
            public void onOtherMsg(Object o) {
            }

            @Override
            public void onRoomVipSeats(String avatar,int amount) {

                // An empty avatar shows the default VIP seat icon. Otherwise the avatar URL is
                // loaded with R.mipmap.ic_launcher passed for both extra image arguments. The seat
                // amount is posted either way.
                if (TextUtils.isEmpty(avatar)) {
                    ImageLoader.load(R.mipmap.icon_vipseat, binding.ivVoiceLiveVipAvatar);
                } else {
                    ImageLoader.load(avatar, binding.ivVoiceLiveVipAvatar, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                }
                EventCenter.getInstance().post(AppConfig.EVENT_VIP_SEAT_LEVEL, amount);

            }

        });
        SocketManager.addReceiver(key,new IMRcvVoicePresenter() {
            @Override
            public void presenterChange(long fromUid,long toUid,ApiUsersVoiceAssistan data) {

                // fromUid is checked first. When it is the current user, that user becomes ANCHOR
                // with room role 2 and takes micState from the data. When toUid is the current
                // user, that user becomes AUDIENCE with room role 3 and background music stops
                // unless useMusicOld is set. EVENT_PRESENTER_CHANGED is posted in every case,
                // including when neither uid is the current user.
                if(fromUid == UserSession.getUserId()) {
                    AppConfig.liveRole = AppConfig.LiveRole.ANCHOR;
                    RalnoRiaRoomManager.getInstance().setRole(2);
                    AppConfig.micState = data.onOffState;
                }else if(toUid == UserSession.getUserId()){
                    AppConfig.liveRole = AppConfig.LiveRole.AUDIENCE;
                    RalnoRiaRoomManager.getInstance().setRole(3);
                    if(!ConfigUtils.getBoolean(R.bool.useMusicOld)){
                        BackgroundMusicManager.getInstance().stop();
                    }
                }
                EventCenter.getInstance().post(AppConfig.EVENT_PRESENTER_CHANGED, data);
            }

            @Override
            public void refreshPresenterAssistant(ApiUsersVoiceAssistan data) {
                // Forwards the refreshed presenter data unchanged to EventCenter listeners.
                EventCenter.getInstance().post(AppConfig.EVENT_PRESENTER_REFRESH, data);

            }

            @Override
            public void onOtherMsg(Object o) {
            }
        });

    }



}
