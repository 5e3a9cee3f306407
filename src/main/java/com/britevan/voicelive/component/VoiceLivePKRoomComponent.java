/*
 * Shows a two-side PK panel inside a voice room, with phase countdowns, seat grids for both teams,
 * gift-sender grids and a vote progress bar. init builds the views and waits for PK_ROOM_START,
 * which attaches the panel, stores the VoicePkVO in viewModel.pkInfo and its processEndTime, runs
 * update and only then registers the remaining PK event handlers through initListener. update
 * switches on pkProcess, starting or stopping one-second RxJava countdowns, and always refreshes
 * both seat grids and the bar. Seat taps read viewModel.pkInfo by list index. Close, exit and end
 * events call clean, which disposes the timers, unregisters the process, votes, gift and seat
 * events and detaches the panel.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.britevan.base.base.BaseComponent;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.bean.VoiceVolumeBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.util.dialog.DialogUtil;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.PkGiftAdapter;
import com.britevan.voicelive.adapter.PkMikeAdapter;
import com.britevan.voicelive.databinding.LayoutVoiceLivePkRoomBinding;
import com.britevan.voicelive.viewmodel.VoiceLivePKRoomViewModel;
import com.wengying666.imsocket.SocketClient;

import framework.lib.base.manager.EventCenter;
import app.storage.AppConfig;
import framework.lib.base.callback.EventListener;
import frame.net.api.http.HttpCallback;
import app.core.base.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VoiceLivePKRoomComponent extends BaseComponent<LayoutVoiceLivePkRoomBinding, VoiceLivePKRoomViewModel> implements View.OnClickListener, EventCenter.SocketListener {


    /**
     * Set by the SocketListener callback init(String, SocketClient).
     */
    private SocketClient mSocket;

    /**
     * Gift-sender grid for the opposing side, filled by PK_OTHER_GIFT_RANK; selfGift below does
     * the same for this side through PK_SELF_GIFT_RANK.
     */
    private PkGiftAdapter otherGift;
    private PkGiftAdapter selfGift;
    /**
     * Length of the current phase's countdown, counted in one-second ticks. Every incoming
     * VoicePkVO sets it before update runs, and running timers read it again on each tick.
     */
    private long processEndTime;
    /**
     * One disposable per phase timer, kept so that a repeated phase, the next phase or clean can
     * stop the earlier countdown.
     */
    private Disposable punishmentRoomPkDisposable;
    private Disposable readyRoomPkDisposable;
    private Disposable startRoomPkDisposable;
    /**
     * Seat grids: left shows thisAssistans and right shows otherAssistans. Seat click indexes map
     * into the same lists in viewModel.pkInfo.
     */
    private PkMikeAdapter pkTeamAdapterLeft;
    private PkMikeAdapter pkTeamAdapterRight;


    public VoiceLivePKRoomComponent(Context context, ViewGroup viewRoot) {
        super(context, viewRoot);
    }

    /**
     * Called once per PK_ROOM_START, after the first update. In every handler the work happens in
     * the one-argument onEvent, and each payload is cast without a type check.
     */
    private void initListener() {
        EventCenter.getInstance().register(AppConfig.VOICE_ROOM_CLOSE, new EventListener() {
            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Closing the room tears the panel down through clean.
                clean();
            }
        });

        EventCenter.getInstance().register(AppConfig.VOICE_ROOM_EXIT, new EventListener() {
            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                clean();
            }
        });

        // update also posts PK_END from the punishment timer when the current user is not the
        // anchor, so that path closes this panel as well.
        EventCenter.getInstance().register(AppConfig.PK_END, new EventListener() {
            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                clean();
            }
        });

        EventCenter.getInstance().register(AppConfig.PK_PROCESS_UPDATE, new EventListener() {

            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Set before update, which reads the result from viewModel.pkInfo.
                viewModel.pkInfo.set((VoicePkVO) object);
                // Same sequence as PK_ROOM_START, minus attaching: pkInfo, then processEndTime,
                // then update, which restarts the matching phase timer.
                processEndTime = ((VoicePkVO) object).processEndTime;
                update(((VoicePkVO) object));
            }
        });

        EventCenter.getInstance().register(AppConfig.PK_PROCESS_CHANGE, new EventListener() {

            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Handled exactly like PK_PROCESS_UPDATE.
                viewModel.pkInfo.set((VoicePkVO) object);
                processEndTime = ((VoicePkVO) object).processEndTime;
                update(((VoicePkVO) object));
            }
        });

        EventCenter.getInstance().register(AppConfig.PK_SELF_GIFT_RANK, new EventListener() {
            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // The payload is used as a raw List of senders for this side's gift grid.
                selfGift.setSenders((List) object);
            }
        });

        EventCenter.getInstance().register(AppConfig.PK_OTHER_GIFT_RANK, new EventListener() {
            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                otherGift.setSenders((List) object);
            }
        });

        EventCenter.getInstance().register(AppConfig.PK_VOTES_UPDATE, new EventListener() {
            @Override
            public void onEvent(String tag, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Refreshes seats and the bar without calling update, so phase icons and running
                // countdowns are left as they are.
                final VoicePkVO vo = (VoicePkVO)object;
                viewModel.pkInfo.set(vo);
                pkTeamAdapterLeft.setSeats(vo.thisAssistans);
                pkTeamAdapterRight.setSeats(vo.otherAssistans);
                setProgress(vo.totalVotes , vo.otherTotalVotes);
            }
        });
        
        EventCenter.getInstance().register(AppConfig.PK_SEATS_UPDATE, new EventListener() {
            @Override
            public void onEvent(String tag , Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Seat-only refresh; processEndTime, the timers and the vote bar stay as they
                // were.
                VoicePkVO vo = (VoicePkVO)object;
                viewModel.pkInfo.set(vo);
                pkTeamAdapterLeft.setSeats(vo.thisAssistans);
                pkTeamAdapterRight.setSeats(vo.otherAssistans);
            }
        });

        EventCenter.getInstance().register(AppConfig.PK_SEAT_STICKER, new EventListener() {
            @Override
            public void onEvent(String tag, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                VoicePkVO vo = (VoicePkVO) object;
                // Only seats that carry a sticker animation are refreshed
                for (int i = 0; i < vo.thisAssistans.size(); i++) {
                    // A seat whose appStrickerVO is null, or whose gifUrl is null or empty, is
                    // skipped. Otherwise the whole seat entry goes to updateSeat.
                    if (vo.thisAssistans.get(i).usersVoiceAssistan.appStrickerVO != null) {
                        if (!TextUtils.isEmpty(vo.thisAssistans.get(i).usersVoiceAssistan.appStrickerVO.gifUrl)) {
                            pkTeamAdapterLeft.updateSeat(vo.thisAssistans.get(i));
                        }
                    }
                }
                for (int i = 0; i < vo.otherAssistans.size(); i++) {
                    if (vo.otherAssistans.get(i).usersVoiceAssistan.appStrickerVO != null) {
                        if (!TextUtils.isEmpty(vo.otherAssistans.get(i).usersVoiceAssistan.appStrickerVO.gifUrl)) {
                            pkTeamAdapterRight.updateSeat(vo.otherAssistans.get(i));
                        }
                    }
                }
            }
        });

        EventCenter.getInstance().register(AppConfig.VOICE_VOLUME, new EventListener() {
            @Override
            public void onEvent(String tag, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Both grids get every volume report with its uid; PkMikeAdapter decides which
                // seat, if any, reacts.
                VoiceVolumeBean bean = (VoiceVolumeBean) object;
                if (pkTeamAdapterLeft != null) {
                    pkTeamAdapterLeft.updateVolume(bean.uid, bean.audioLevel);
                }

                if (pkTeamAdapterRight != null) {
                    pkTeamAdapterRight.updateVolume(bean.uid, bean.audioLevel);
                }
            }
        });

    }

    /**
     * Exit is shown only to the anchor. Gift grids use three columns and seat grids two. The seat
     * adapters must exist before initListener runs, because several handlers use them without null
     * checks.
     */
    private void initView() {
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            binding.tvVoicePkRoomExit.setVisibility(View.VISIBLE);
        } else {
            binding.tvVoicePkRoomExit.setVisibility(View.GONE);
        }
        binding.tvVoicePkRoomExit.setOnClickListener(this);
        GridLayoutManager selfAudienceGridLayoutManager = new GridLayoutManager(mContext, 3);
        binding.rvVoicePkRoomAudienceSelf.setLayoutManager(selfAudienceGridLayoutManager);
        selfGift = new PkGiftAdapter(mContext);
        binding.rvVoicePkRoomAudienceSelf.setAdapter(selfGift);

        otherGift = new PkGiftAdapter(mContext);
        GridLayoutManager otherAudienceGridLayoutManager = new GridLayoutManager(mContext, 3);
        binding.rvVoicePkRoomAudienceOther.setLayoutManager(otherAudienceGridLayoutManager);
        binding.rvVoicePkRoomAudienceOther.setAdapter(otherGift);

        GridLayoutManager selfMemberGridLayout = new GridLayoutManager(mContext, 2);
        pkTeamAdapterLeft = new PkMikeAdapter(mContext);
        binding.rvVoicePkRoomMemberSelf.setLayoutManager(selfMemberGridLayout);
        binding.rvVoicePkRoomMemberSelf.setAdapter(pkTeamAdapterLeft);

        GridLayoutManager otherMemberGridLayout = new GridLayoutManager(mContext, 2);
        pkTeamAdapterRight = new PkMikeAdapter(mContext);
        binding.rvVoicePkRoomMemberOther.setLayoutManager(otherMemberGridLayout);
        binding.rvVoicePkRoomMemberOther.setAdapter(pkTeamAdapterRight);

        // Anchor taps post SEAT_MANAGE with the seat's assistant record. For other users, status 1
        // opens that occupant's profile. Otherwise retireState 1 requests the seat by its number
        // in AppConfig.roomId, and any other seat shows a fixed toast.
        pkTeamAdapterLeft.setSeatClickListener(new PkMikeAdapter.OnSeatClickListener() {
            @Override
            public void onSeatClick(int index) {
                if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                    EventCenter.getInstance().post(AppConfig.SEAT_MANAGE, viewModel.pkInfo.get().thisAssistans.get(index).usersVoiceAssistan);
                } else {
                    if (viewModel.pkInfo.get().thisAssistans.get(index).usersVoiceAssistan.status == 1) {
                        EventCenter.getInstance().post(AppConfig.SHOW_USER_INFO, viewModel.pkInfo.get().thisAssistans.get(index).usersVoiceAssistan.uid);
                    } else if (viewModel.pkInfo.get().thisAssistans.get(index).usersVoiceAssistan.retireState == 1) {
                        HttpApiHttpVoice.authUpAssistan(viewModel.pkInfo.get().thisAssistans.get(index).usersVoiceAssistan.no, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                            @Override
                            public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan assistan) {
                                // A result code other than 1 is a failure and shows the server
                                // message. Success shows nothing here.
                                if (code != 1) {
                                    ToastUtil.show(msg);
                                }
                            }
                        });
                    } else {
                        ToastUtil.show("该麦已被封");
                    }
                }
            }
        });

        // Mirrors the left handler but reads otherAssistans, so a tap on the opposing side sends
        // that seat's number together with this room's id.
        pkTeamAdapterRight.setSeatClickListener(new PkMikeAdapter.OnSeatClickListener() {
            @Override
            public void onSeatClick(int index) {
                if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                    EventCenter.getInstance().post(AppConfig.SEAT_MANAGE, viewModel.pkInfo.get().otherAssistans.get(index).usersVoiceAssistan);
                } else {
                    if (viewModel.pkInfo.get().otherAssistans.get(index).usersVoiceAssistan.status == 1) {
                        EventCenter.getInstance().post(AppConfig.SHOW_USER_INFO, viewModel.pkInfo.get().otherAssistans.get(index).usersVoiceAssistan.uid);
                    } else if (viewModel.pkInfo.get().otherAssistans.get(index).usersVoiceAssistan.retireState == 1) {
                        HttpApiHttpVoice.authUpAssistan(viewModel.pkInfo.get().otherAssistans.get(index).usersVoiceAssistan.no, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                            @Override
                            public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan assistan) {
                                // Unlike the left grid, a success code with a null assistant is
                                // also reported.
                                if (code != 1 || assistan == null) {
                                    ToastUtil.show(msg);
                                }
                            }
                        });
                    } else {
                        ToastUtil.show("该麦已被封");
                    }
                }
            }
        });
    }

    /**
     * Sets exit visibility by role, applies the phase in pkInfo.pkProcess, then refreshes seats
     * and the bar. Phase 1 and values outside 1 to 4 only do the exit and refresh steps.
     */
    public void update(VoicePkVO pkInfo) {
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            binding.tvVoicePkRoomExit.setVisibility(View.VISIBLE);
        } else {
            binding.tvVoicePkRoomExit.setVisibility(View.GONE);
        }
        switch (pkInfo.pkProcess) {
            case 1:
                break;
            case 2:
                binding.ivVoicePkRoomIcon.setBackgroundResource(R.mipmap.count_down);
                // take(processEndTime) treats processEndTime as a number of one-second ticks, the
                // first arriving after one second. For example, 5 shows 5, 4, 3, 2 and 1 and then
                // stops. The lambda reads the field on each tick, so a later event that changes
                // processEndTime also changes a countdown already running. A repeated phase
                // replaces its own countdown.
                if (readyRoomPkDisposable != null) {
                    readyRoomPkDisposable.dispose();
                }
                readyRoomPkDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).take(processEndTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        binding.tvVoicePkRoomTime.setText(FormatUtils.formatDuration((processEndTime - tick) * 1000));
                    }
                });
                // No result icons while the PK is still counting down.
                binding.ivVoicePkRoomWinSelf.setVisibility(View.GONE);
                binding.ivVoicePkRoomWinOther.setVisibility(View.GONE);
                break;
            case 3:
                // Entering the running phase stops the ready countdown before starting its own.
                if (readyRoomPkDisposable != null) {
                    readyRoomPkDisposable.dispose();
                }
                binding.ivVoicePkRoomIcon.setBackgroundResource(R.mipmap.icon_pk);
                binding.ivVoicePkRoomWinSelf.setVisibility(View.GONE);
                binding.ivVoicePkRoomWinOther.setVisibility(View.GONE);
                if (startRoomPkDisposable != null) {
                    startRoomPkDisposable.dispose();
                }
                // Same tick scheme as phase 2, driven by the processEndTime of this event.
                startRoomPkDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).take(processEndTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        binding.tvVoicePkRoomTime.setText(FormatUtils.formatDuration((processEndTime - tick) * 1000));
                    }
                });
                break;
            case 4:
                // The result phase ends the running countdown.
                if (startRoomPkDisposable != null) {
                    startRoomPkDisposable.dispose();
                }
                // The result is read from viewModel.pkInfo, not from the parameter, so callers
                // must set viewModel.pkInfo before calling update. isWin 1 means this side won and
                // 2 means the other side won, and only these two post PK_RESULT. 0 shows the draw
                // icon. Any other value leaves the icons as they were.
                if (viewModel.pkInfo.get().pkResultRoom.isWin == 1) {

                    binding.ivVoicePkRoomWinSelf.setVisibility(View.VISIBLE);
                    binding.ivVoicePkRoomWinOther.setVisibility(View.VISIBLE);
                    binding.ivVoicePkRoomWinSelf.setBackgroundResource(R.mipmap.win_head_icon);
                    binding.ivVoicePkRoomWinOther.setBackgroundResource(R.mipmap.fail_head_icon);
                    binding.ivVoicePkRoomIcon.setBackgroundResource(R.mipmap.punishment_icon);
                    EventCenter.getInstance().post(AppConfig.PK_RESULT, viewModel.pkInfo.get().pkResultRoom);
                } else if (viewModel.pkInfo.get().pkResultRoom.isWin == 0) {
                    binding.ivVoicePkRoomWinSelf.setVisibility(View.GONE);
                    binding.ivVoicePkRoomWinOther.setVisibility(View.GONE);
                    binding.ivVoicePkRoomIcon.setBackgroundResource(R.mipmap.pk_flat_icon);
                } else if (viewModel.pkInfo.get().pkResultRoom.isWin == 2) {
                    binding.ivVoicePkRoomWinSelf.setVisibility(View.VISIBLE);
                    binding.ivVoicePkRoomWinOther.setVisibility(View.VISIBLE);
                    binding.ivVoicePkRoomWinSelf.setBackgroundResource(R.mipmap.fail_head_icon);
                    binding.ivVoicePkRoomWinOther.setBackgroundResource(R.mipmap.win_head_icon);
                    binding.ivVoicePkRoomIcon.setBackgroundResource(R.mipmap.punishment_icon);
                    EventCenter.getInstance().post(AppConfig.PK_RESULT, viewModel.pkInfo.get().pkResultRoom);
                }
                // Exit is hidden during punishment for every role. The next update call shows it
                // again for the anchor.
                binding.tvVoicePkRoomExit.setVisibility(View.GONE);
                if (punishmentRoomPkDisposable != null) {
                    punishmentRoomPkDisposable.dispose();
                }
                // Unlike the other phases, each tick shows processEndTime - 1 - tick, and the last
                // tick ends the punishment instead of being shown. For processEndTime 3, ticks 0
                // and 1 show 2 and 1, and tick 2 disposes and posts the end event. With
                // processEndTime 0, take emits nothing, so no end event is posted.
                punishmentRoomPkDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).take(processEndTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Punishment countdown finished: stop ticking and announce the end
                        if (processEndTime - 1 - tick == 0) {
                            // The timer disposes itself from its own callback so no further ticks
                            // reach the view.
                            punishmentRoomPkDisposable.dispose();
                            // If the current user is the room's anchor, PK_PUNISHMENT_END carries
                            // the pkInfo captured when update ran. Otherwise PK_END carries the
                            // result's assistant list, and this panel's PK_END handler then calls
                            // clean.
                            if (AppConfig.anchorId == HttpClient.getUid()) {
                                EventCenter.getInstance().post(AppConfig.PK_PUNISHMENT_END, pkInfo);
                            } else {
                                EventCenter.getInstance().post(AppConfig.PK_END, pkInfo.pkResultRoom.assistans);
                            }
                        } else {
                            binding.tvVoicePkRoomTime.setText(FormatUtils.formatDuration((processEndTime - 1 - tick) * 1000));
                        }
                    }
                });
                break;
        }
        // Runs after every phase branch, so each process event also redraws both seat grids and
        // the vote bar.
        pkTeamAdapterLeft.setSeats(pkInfo.thisAssistans);
        pkTeamAdapterRight.setSeats(pkInfo.otherAssistans);
        setProgress(pkInfo.totalVotes, pkInfo.otherTotalVotes);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated into the binding by BaseComponent.
        return R.layout.layout_voice_live_pk_room;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the dialog opens.
        if (ClickUtil.isFastClick()) return;
        if (v.getId() == R.id.tvVoicePkRoomExit) {
            // Only the confirm button calls quitPK for AppConfig.roomId; cancel closes the dialog
            // without a request.
            DialogUtil.showConfirmDialog(mContext, "提示",
                    "是否退出正在进行的PK", "否", "是",
                    new DialogUtil.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Only a failure is reported, with the server's message. A success changes
                            // nothing here; the server's quit event ends the PK.
                            HttpApiHttpVoice.quitPK(AppConfig.roomId, new HttpCallback<HttpNone>() {
                                @Override
                                public void onHttpRet(int code, String msg, HttpNone voicePkQuitResp) {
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
     * Called by the close, exit and end handlers. Disposing a timer that has already finished or
     * been disposed has no effect in RxJava, so repeated calls are harmless for the timers.
     */
    public void clean() {
        if (punishmentRoomPkDisposable != null) {
            punishmentRoomPkDisposable.dispose();
        }

        if (readyRoomPkDisposable != null) {
            readyRoomPkDisposable.dispose();
        }

        if (startRoomPkDisposable != null) {
            startRoomPkDisposable.dispose();
        }
        EventCenter.getInstance().unregister(AppConfig.PK_PROCESS_UPDATE);
        EventCenter.getInstance().unregister(AppConfig.PK_PROCESS_CHANGE);
        EventCenter.getInstance().unregister(AppConfig.PK_VOTES_UPDATE);
        EventCenter.getInstance().unregister(AppConfig.PK_OTHER_GIFT_RANK);
        EventCenter.getInstance().unregister(AppConfig.PK_SELF_GIFT_RANK);
        EventCenter.getInstance().unregister(AppConfig.PK_SEATS_UPDATE);
        // Detaches the panel; a later PK_ROOM_START attaches it again through addToParent.
        this.removeFromParent();
    }


    /**
     * Shows both vote totals and sets the bar to this side's share in percent. Both zero gives 50,
     * the midpoint. Otherwise the share is rounded to two decimals: 30 and 10 give 30/40 = 0.75,
     * then "0.75", then 75.
     */
    public void setProgress(double self, double other) {
        binding.tvVoicePkRoomVotesSelf.setText("我方" + FormatUtils.formatNumber(self));
        binding.tvVoicePkRoomVotesOther.setText("对方" + FormatUtils.formatNumber(other));
        if (self == other && self == 0) {
            binding.pbVoicePkRoomProgress.setProgress(50);
        } else {
            // Locale.US makes the decimal separator a dot, so Float.parseFloat can read the string
            // in locales that write a comma.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String proportionLeft = df.format(self / (self + other));
            String proportionRight = df.format(other / (self + other));
            float twoProportionLeft = Float.parseFloat(proportionLeft);
            float twoProportionRight = Float.parseFloat(proportionRight);
            binding.pbVoicePkRoomProgress.setProgress((int) (twoProportionLeft * 100));
        }
    }

    /**
     * Runs the view setup and the socket listener registration at once. All other PK events are
     * only listened for after the first PK_ROOM_START.
     */
    @Override
    protected void init() {
        initView();
        EventCenter.getInstance().addSocketListener(this);
        EventCenter.getInstance().register(AppConfig.PK_ROOM_START, new EventListener() {
            @Override
            public void onEvent(String str, Object object) {

            }

            @Override
            public void onEvent(Object object) {
                // Attach before update so the bound views are in the hierarchy when they are
                // updated.
                addToParent();
                // viewModel.pkInfo and processEndTime must be set before update, because update
                // and its timers read both.
                viewModel.pkInfo.set((VoicePkVO) object);
                processEndTime = ((VoicePkVO) object).processEndTime;
                update(((VoicePkVO) object));
                // Registered after the first update, so handlers added here never run before seats
                // and pkInfo exist.
                initListener();
                // The Handler uses the calling thread's looper. The 300 ms delay gives the newly
                // attached layout time to be measured, because getBottom returns 0 before layout,
                // and the measured bottom edge is posted as PK_ROOM_BOTTOM.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        EventCenter.getInstance().post(AppConfig.PK_ROOM_BOTTOM, binding.layoutRoomPkChild.getBottom());
                    }
                }, 300);
            }
        });

    }

    /**
     * SocketListener callback, registered in init through addSocketListener; it keeps the given
     * socket in mSocket.
     */
    @Override
    public void init(String key, SocketClient socket) {
        this.mSocket = socket;
    }
}
