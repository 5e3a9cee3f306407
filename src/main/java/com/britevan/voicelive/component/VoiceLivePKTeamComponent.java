/*
 * Shows a two-team PK panel in a voice room, with seat grids, gift-sender grids, vote totals, a
 * share bar, mute icons and one countdown label. Everything starts from the EVENT_PK_ENTER
 * listener set up in init(). It attaches the view, stores the PK data in viewModel.pkInfo, fetches
 * two RTC tokens one after the other to join the opposing room, then builds the views and
 * registers the other listeners. Later events replace viewModel.pkInfo and redraw parts of the
 * panel. Three timers drive the countdown in turn (ready, started, punishment), and clean() stops
 * them, unregisters listeners, leaves the other room and detaches the view.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.britevan.base.base.BaseComponent;
import com.britevan.busbasconfig.apicontroller.httpApi.HttpApiConfigController;
import com.britevan.buscommon.model.LiveRtcToken;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.bean.VoiceVolumeBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.util.dialog.DialogUtil;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.PkGiftAdapter;
import com.britevan.voicelive.adapter.PkMikeAdapter;
import com.britevan.voicelive.databinding.LayoutVoiceLivePkTeamBinding;
import com.britevan.voicelive.viewmodel.VoiceLivePKTeamViewModel;

import framework.lib.base.manager.EventCenter;
import framework.lib.base.callback.EventListener;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import app.storage.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Views come from the generated binding and state from viewModel.pkInfo, which most handlers
 * overwrite with the event payload before reading it back.
 */
public class VoiceLivePKTeamComponent extends BaseComponent<LayoutVoiceLivePkTeamBinding, VoiceLivePKTeamViewModel> implements View.OnClickListener {

    public VoiceLivePKTeamComponent(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_pk_team;
    }

    /**
     * Seat adapters are created in initView(), so they are null until the first enter event;
     * update() and the volume handler use them.
     */
    private PkMikeAdapter selfAdapter;
    private PkMikeAdapter otherAdapter;
    /**
     * Countdown before the PK starts; it is replaced by teamStartTime on the start event and then
     * by punishmentTime on the result event.
     */
    private Disposable readyTeamTime;
    private Disposable teamStartTime;
    /**
     * Holds the own-room token between the first and second token callbacks so joinRoom can
     * receive both tokens.
     */
    private String srcToken;
    /**
     * Gift-sender adapters, created at the end of initView() and filled only by the self and other
     * gift list events.
     */
    private PkGiftAdapter selfGift;
    private PkGiftAdapter otherGift;
    private Disposable punishmentTime;

    @Override
    protected void init() {
        // Runs on every enter event, so each enter rebuilds the adapters and timers and registers
        // the PK listeners again.
        EventCenter.getInstance().register(AppConfig.EVENT_PK_ENTER, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                addToParent();
                viewModel.pkInfo.set((VoicePkVO) obj);
                // The own-room token is requested with uid 0L, and only on success is the other
                // room's token requested with the current user id. The nesting ensures srcToken is
                // set before joinRoom reads it. A failure at either step shows the server message
                // and nothing is joined, but the panel below is still built.
                HttpApiConfigController.getRtcToken(AppConfig.roomId + "", 0L, new HttpCallback<LiveRtcToken>() {
                    @Override
                    public void onHttpRet(int code, String msg, LiveRtcToken liveRtcToken) {
                        if (code == 1 && liveRtcToken  != null) {
                            srcToken = liveRtcToken.rtcToken;
                            HttpApiConfigController.getRtcToken(viewModel.pkInfo.get().otherRoomID + "", UserSession.getUserId(), new HttpCallback<LiveRtcToken>() {
                                @Override
                                public void onHttpRet(int code, String msg, LiveRtcToken liveRtcToken) {
                                    if (code == 1 && liveRtcToken != null) {
                                        RalnoRiaRoomManager.getInstance().joinRoom(srcToken , viewModel.pkInfo.get().otherRoomID, liveRtcToken.rtcToken);
                                    } else {
                                        ToastUtil.show(msg);
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
                // initView and update read pkInfo, so it must be set above first.
                initView();
                // Registers the listeners after initView(), so any handler that uses the adapters
                // finds them already created.
                initListeners();
                // getBottom() is read only when the runnable runs 300 ms later, after the
                // just-added layout has had time to be measured; before a layout pass it returns
                // 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().send(AppConfig.EVENT_SCROLL_TO, binding.layoutTeamPkChild.getBottom());
                    }
                }, 300);
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
    }

    /**
     * Resets the panel to the ready state: exit button for the anchor only, win icons hidden,
     * count_down icon, and a fresh ready countdown. It then builds the seat grids and fills them
     * with update(), and builds the gift grids.
     */
    public void initView() {
        binding.tvVoicePkTeamExit.setOnClickListener(this);
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            binding.tvVoicePkTeamExit.setVisibility(View.VISIBLE);
        } else {
            binding.tvVoicePkTeamExit.setVisibility(View.GONE);
        }
        binding.ivVoicePkTeamWinOther.setVisibility(View.GONE);
        binding.ivVoicePkTeamWinSelf.setVisibility(View.GONE);
        binding.ivVoicePkTeamIcon.setBackgroundResource(R.mipmap.count_down);
        binding.tvVoicePkTeamTime.setText(FormatUtils.formatDuration(viewModel.pkInfo.get().processEndTime * 1000L));
        // interval emits 0, 1, 2, … starting one second after subscribe, and the line above shows
        // the full time at once, so tick 0 already shows one second less. take(processEndTime)
        // ends on zero. For example, 5 shows 5s, then 4s down to 0s over the next five seconds.
        if (readyTeamTime != null) {
            readyTeamTime.dispose();
        }
        // Any earlier ready timer is disposed above, so a repeated enter event leaves only one
        // ticking timer.
        readyTeamTime = Observable.interval(1000, TimeUnit.MILLISECONDS).take(viewModel.pkInfo.get().processEndTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                binding.tvVoicePkTeamTime.setText(FormatUtils.formatDuration((viewModel.pkInfo.get().processEndTime - 1 - aLong) * 1000));
            }
        });
        // Seat grids use two columns, and each side has its own layout manager because a
        // RecyclerView needs a manager of its own.
        GridLayoutManager grid = new GridLayoutManager(mContext, 2);
        binding.rvVoicePkTeamMemberSelf.setLayoutManager(grid);
        selfAdapter = new PkMikeAdapter(mContext);
        binding.rvVoicePkTeamMemberSelf.setAdapter(selfAdapter);
        otherAdapter = new PkMikeAdapter(mContext);
        GridLayoutManager grid1 = new GridLayoutManager(mContext, 2);
        binding.rvVoicePkTeamMemberOther.setLayoutManager(grid1);
        binding.rvVoicePkTeamMemberOther.setAdapter(otherAdapter);
        // Must run after both seat adapters exist, because update() passes the seat lists to them;
        // it does not touch the gift adapters, which are created further down.
        update(viewModel.pkInfo.get());
        // Only the own-side grid reacts to taps. The position indexes thisAssistans, the same list
        // update() gave to selfAdapter. The anchor gets the raw seat record through
        // EVENT_ASSISTANT_CLICK. Others select the occupant when status is 1, request the seat by
        // its no when retireState is 1, and otherwise see a notice that the seat is blocked.
        selfAdapter.setSeatClickListener(new PkMikeAdapter.OnSeatClickListener() {
            @Override
            public void onSeatClick(int position) {
                if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                    EventCenter.getInstance().send(AppConfig.EVENT_ASSISTANT_CLICK, viewModel.pkInfo.get().thisAssistans.get(position).usersVoiceAssistan);
                } else {
                    if (viewModel.pkInfo.get().thisAssistans.get(position).usersVoiceAssistan.status == 1) {
                        EventCenter.getInstance().send(AppConfig.EVENT_USER_SELECTED, viewModel.pkInfo.get().thisAssistans.get(position).usersVoiceAssistan.uid);
                    } else if (viewModel.pkInfo.get().thisAssistans.get(position).usersVoiceAssistan.retireState == 1) {
                        // Success is silent; only a failing code shows the server message.
                        HttpApiHttpVoice.authUpAssistan(viewModel.pkInfo.get().thisAssistans.get(position).usersVoiceAssistan.no, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                            @Override
                            public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan apiUsersVoiceAssistan) {
                                if (code != 1) {
                                    ToastUtil.show(msg);
                                }
                            }
                        });
                    }else {
                        /*麦位禁麦*/
                        ToastUtil.show("该麦已被封");
                    }
                }
            }
        });
        // Gift-sender grids use three columns, one layout manager per list.
        GridLayoutManager grid2 = new GridLayoutManager(mContext, 3);
        binding.rvVoicePkTeamAudienceSelf.setLayoutManager(grid2);
        selfGift = new PkGiftAdapter(mContext);
        binding.rvVoicePkTeamAudienceSelf.setAdapter(selfGift);
        otherGift = new PkGiftAdapter(mContext);
        GridLayoutManager grid3 = new GridLayoutManager(mContext, 3);
        binding.rvVoicePkTeamAudienceOther.setLayoutManager(grid3);
        binding.rvVoicePkTeamAudienceOther.setAdapter(otherGift);
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is dropped before the id check, so the dialog cannot open twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tvVoicePkTeamExit) {
            // Only the confirm button calls quitPK; cancel closes the dialog and does nothing
            // else.
            DialogUtil.showSimpleDialog(mContext, "提示", "是否退出正在进行的PK", "否", "是", new DialogUtil.DialogClickListener() {
                @Override
                public void onConfirm() {
                    // Only a failure is reported, with the server's message. The panel is only torn
                    // down through clean(), when a close, cancel or finish event arrives.
                    HttpApiHttpVoice.quitPK(AppConfig.roomId, new HttpCallback<HttpNone>() {
                        @Override
                        public void onHttpRet(int code, String msg, HttpNone none) {
                            if (code != 1) {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Redraws the header, the seat grids, the sex markers and the mute icons from the given data.
     * It leaves the timers, the share bar and the win icons alone. An empty or null title uses
     * INVISIBLE, which keeps its space in the layout. Each mute icon is hidden only when its
     * volume flag is exactly 1 and shown for any other value.
     */
    public void update(VoicePkVO voicePkVO) {
        if (TextUtils.isEmpty(voicePkVO.rdTitle)) {
            binding.tvVoicePkTeamTitle.setVisibility(View.INVISIBLE);
        } else {
            binding.tvVoicePkTeamTitle.setVisibility(View.VISIBLE);
            binding.tvVoicePkTeamTitle.setText(voicePkVO.rdTitle);
        }
        binding.tvVoicePkTeamVotesSelf.setText(FormatUtils.formatVotes(voicePkVO.anchorVotes));
        binding.tvVoicePkTeamVotesOther.setText(FormatUtils.formatVotes(voicePkVO.otherAnchorVotes));
        selfAdapter.setSeats(voicePkVO.thisAssistans);
        otherAdapter.setSeats(voicePkVO.otherAssistans);
        binding.AnchorSpreadViewLeft.setSex(voicePkVO.thisSex);
        binding.AnchorSpreadViewRight.setSex(voicePkVO.otherSex);
        if (voicePkVO.hostVolumn == 1) {
            binding.ivVoicePkTeamMuteSelf.setVisibility(View.GONE);
        } else {
            binding.ivVoicePkTeamMuteSelf.setVisibility(View.VISIBLE);
        }
        if (voicePkVO.otherHostVolumn == 1) {
            binding.ivVoicePkTeamMuteOther.setVisibility(View.GONE);
        } else {
            binding.ivVoicePkTeamMuteOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the bar to the own side's share in percent, rounded to two decimals. For example, 30
     * and 10 give 30 / 40 = 0.75, which shows as 75, and 1 and 2 give "0.33", which shows as 33.
     * The condition is false only when both sums are 0, which avoids 0 / 0 and centres the bar at
     * 50.
     */
    public void setProgress(double meSum, double otherSum) {
        if (meSum != otherSum || meSum != 0) {
            // fixed symbols so the formatted share parses back regardless of device locale
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            double all = meSum + otherSum;
            String dm1 = df.format(meSum / all);
            String dm2 = df.format(otherSum / all);
            float me = Float.parseFloat(dm1);
            float other = Float.parseFloat(dm2);
            // Only the own share sets the bar; the int cast drops any fraction of the percentage.
            binding.pbVoicePkTeamProgress.setProgress((int) (me * 100));
        } else {
            binding.pbVoicePkTeamProgress.setProgress(50);
        }
        // The member vote labels are refreshed on every call, including the 0 and 0 reset from
        // clean().
        binding.tvVoicePkTeamMemberVotesSelf.setText("我方" + FormatUtils.formatVotes(meSum));
        binding.tvVoicePkTeamMemberVotesOther.setText("对方" + FormatUtils.formatVotes(otherSum));
    }


    /**
     * Called on each enter event. Each listener is keyed by an AppConfig event constant, and
     * clean() later unregisters six of these keys by name.
     */
    public void initListeners() {
        // Close, cancel and finish all just tear the panel down through clean(). Finish is also
        // sent by the punishment timer in this class, so the panel closes on its own when that
        // countdown ends.
        EventCenter.getInstance().register(AppConfig.EVENT_PK_CLOSE, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                clean();
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_PK_CANCEL, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                clean();
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_PK_FINISH, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                clean();
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_PK_START, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // Switches from the ready state to the running PK: new data, header redraw, pk
                // icon, and win icons hidden again in case an earlier result showed them.
                VoicePkVO data = (VoicePkVO) obj;
                viewModel.pkInfo.set(data);
                update(data);
                binding.ivVoicePkTeamIcon.setBackgroundResource(R.mipmap.icon_pk);
                binding.ivVoicePkTeamWinSelf.setVisibility(View.GONE);
                binding.ivVoicePkTeamWinOther.setVisibility(View.GONE);
                if (readyTeamTime != null) {
                    readyTeamTime.dispose();
                }
                if (teamStartTime != null) {
                    teamStartTime.dispose();
                }
                binding.ivVoicePkTeamWinOther.setVisibility(View.GONE);
                binding.ivVoicePkTeamWinSelf.setVisibility(View.GONE);
                // take(n + 1) with n = processEndTime gives ticks 0 to n, showing n - tick
                // seconds. Unlike the ready timer, nothing is shown at subscribe time. For n = 5
                // the label shows 5s one second after the start and 0s six seconds after it.
                teamStartTime = Observable.interval(1000, TimeUnit.MILLISECONDS).take(viewModel.pkInfo.get().processEndTime + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        binding.tvVoicePkTeamTime.setText(FormatUtils.formatDuration((viewModel.pkInfo.get().processEndTime - aLong) * 1000));
                    }
                });
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        // isWin 1 means the own side won and -1 means the other side won; each swaps the win and
        // fail head icons and sends EVENT_PUNISHMENT with the result room. A 0 is a draw and hides
        // both icons without a punishment event. Any other value leaves the icons as they were.
        EventCenter.getInstance().register(AppConfig.EVENT_PK_RESULT, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                viewModel.pkInfo.set((VoicePkVO) obj);
                if (viewModel.pkInfo.get().pkResultRoom.isWin == 1) {
                    binding.ivVoicePkTeamWinSelf.setVisibility(View.VISIBLE);
                    binding.ivVoicePkTeamWinOther.setVisibility(View.VISIBLE);
                    binding.ivVoicePkTeamWinSelf.setBackgroundResource(R.mipmap.win_head_icon);
                    binding.ivVoicePkTeamWinOther.setBackgroundResource(R.mipmap.fail_head_icon);
                    binding.ivVoicePkTeamIcon.setBackgroundResource(R.mipmap.punishment_icon);
                    EventCenter.getInstance().send(AppConfig.EVENT_PUNISHMENT, viewModel.pkInfo.get().pkResultRoom);
                } else if (viewModel.pkInfo.get().pkResultRoom.isWin == 0) {
                    binding.ivVoicePkTeamWinSelf.setVisibility(View.GONE);
                    binding.ivVoicePkTeamWinOther.setVisibility(View.GONE);
                    binding.ivVoicePkTeamIcon.setBackgroundResource(R.mipmap.pk_flat_icon);
                } else if (viewModel.pkInfo.get().pkResultRoom.isWin == -1) {
                    binding.ivVoicePkTeamWinSelf.setVisibility(View.VISIBLE);
                    binding.ivVoicePkTeamWinOther.setVisibility(View.VISIBLE);
                    binding.ivVoicePkTeamWinSelf.setBackgroundResource(R.mipmap.fail_head_icon);
                    binding.ivVoicePkTeamWinOther.setBackgroundResource(R.mipmap.win_head_icon);
                    binding.ivVoicePkTeamIcon.setBackgroundResource(R.mipmap.punishment_icon);
                    EventCenter.getInstance().send(AppConfig.EVENT_PUNISHMENT, viewModel.pkInfo.get().pkResultRoom);
                }
                // The PK countdown is stopped here, and the punishment countdown below is timed by
                // the processEndTime of the result data just stored.
                if (teamStartTime != null) {
                    teamStartTime.dispose();
                }
                if (punishmentTime != null) {
                    punishmentTime.dispose();
                }
                // With n = processEndTime, tick t shows n - t seconds until t reaches n - 1, where
                // it finishes instead of showing 1s. For n = 5, ticks 0 to 3 show 5s to 2s about
                // one second apart, and tick 4 sends the finish event. With n = 0 the single tick
                // shows 0s and sends no finish event.
                punishmentTime = Observable.interval(1000, TimeUnit.MILLISECONDS).take(viewModel.pkInfo.get().processEndTime + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // one second left: stop the countdown and finish the PK
                        if (viewModel.pkInfo.get().processEndTime - 1 - aLong == 0) {
                            punishmentTime.dispose();
                            // The payload comes from the result event's own object captured by
                            // this closure, not from viewModel.pkInfo, which later events may have
                            // replaced. The finish listener here ignores the payload and calls
                            // clean().
                            EventCenter.getInstance().send(AppConfig.EVENT_PK_FINISH, ((VoicePkVO) obj).pkResultRoom.assistans);
                        } else {
                            binding.tvVoicePkTeamTime.setText(FormatUtils.formatDuration((viewModel.pkInfo.get().processEndTime - aLong) * 1000));
                        }
                    }
                });
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_SELF_GIFT_LIST, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // The payload is used as a raw List with no type check, so the sender must post
                // the element type PkGiftAdapter expects.
                selfGift.setSenders((List) obj);
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_OTHER_GIFT_LIST, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                otherGift.setSenders((List) obj);
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_PK_VOTES, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // Only the share bar and the member vote labels change here, from totalVotes and
                // otherTotalVotes. The header vote texts come from anchorVotes, which only
                // update() redraws.
                viewModel.pkInfo.set((VoicePkVO) obj);
                setProgress(viewModel.pkInfo.get().totalVotes, viewModel.pkInfo.get().otherTotalVotes);
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_PK_UPDATE, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // The stored copy and the redraw use the same payload, so later handlers read what
                // is on screen.
                viewModel.pkInfo.set((VoicePkVO) obj);
                update((VoicePkVO) obj);
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_VOLUME, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // A uid matching either presenter drives that side's ripple, which runs while
                // audioLevel is above 2 and stops at 2 or below. Any other uid goes to both seat
                // adapters, which are null checked because volume events can arrive before
                // initView() creates them.
                VoiceVolumeBean voiceVolumeBean = (VoiceVolumeBean) obj;
                if (viewModel.pkInfo.get().thisPresenterUserId == voiceVolumeBean.uid) {
                    if (voiceVolumeBean.audioLevel > 2) {
                        binding.AnchorSpreadViewLeft.startSpread();
                    } else {
                        binding.AnchorSpreadViewLeft.stopSpread();
                    }
                } else if (viewModel.pkInfo.get().otherPresenterUserId == voiceVolumeBean.uid) {
                    if (voiceVolumeBean.audioLevel > 2) {
                        binding.AnchorSpreadViewRight.startSpread();
                    } else {
                        binding.AnchorSpreadViewRight.stopSpread();
                    }
                } else {
                    if (selfAdapter != null) {
                        selfAdapter.updateVolume(voiceVolumeBean.uid, voiceVolumeBean.audioLevel);
                    }
                    if (otherAdapter != null) {
                        otherAdapter.updateVolume(voiceVolumeBean.uid, voiceVolumeBean.audioLevel);
                    }
                }
            }

            @Override
            public void onEvent(String string, Object obj) {

            }
        });
    }

    /**
     * Tears the panel down. The share bar is reset to 50 with zero labels only when
     * AppConfig.pkInProgress is false. All three timers are disposed, six listener keys are
     * unregistered, the other room is left, and the view is detached. viewModel.pkInfo must be
     * set, because its otherRoomID is read.
     */
    public void clean() {
        if (!AppConfig.pkInProgress) {
            setProgress(0, 0);
        }
        if (readyTeamTime != null) {
            readyTeamTime.dispose();
        }
        if (teamStartTime != null) {
            teamStartTime.dispose();
        }
        if (punishmentTime != null) {
            punishmentTime.dispose();
        }
        EventCenter.getInstance().unregister(AppConfig.EVENT_PK_START);
        EventCenter.getInstance().unregister(AppConfig.EVENT_PK_RESULT);
        EventCenter.getInstance().unregister(AppConfig.EVENT_SELF_GIFT_LIST);
        EventCenter.getInstance().unregister(AppConfig.EVENT_OTHER_GIFT_LIST);
        EventCenter.getInstance().unregister(AppConfig.EVENT_PK_VOTES);
        EventCenter.getInstance().unregister(AppConfig.EVENT_PK_UPDATE);
        // Uses the otherRoomID of the latest stored PK data, which may be a newer object than the
        // one used for joinRoom after start, result, votes or update events.
        RalnoRiaRoomManager.getInstance().leaveRoom(viewModel.pkInfo.get().otherRoomID);
        removeFromParent();
    }
}
