/*
 * Runs the one-on-one voice PK overlay. It stays idle until a VOICE_PK_OPEN event brings a
 * VoicePkVO. It then attaches its view, fills both sides, starts a countdown and registers
 * listeners for the later PK events. Each event payload replaces viewModel.pkInfo, which every
 * rendering method reads as shared state. For the room's anchor it also fetches two RTC tokens in
 * a chain and joins the other room, which clean leaves again. Three RxJava interval timers write
 * the countdown text. clean disposes them, unregisters six PK events and detaches the view; it is
 * reached from LIVE_CLOSE, LIVE_EXIT or VOICE_PK_END.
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
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.PkGiftAdapter;
import com.britevan.voicelive.databinding.LayoutVoiceLivePkOnebyoneBinding;
import com.britevan.voicelive.viewmodel.VoiceLivePKViewModel;

import framework.lib.base.manager.EventCenter;
import app.storage.AppConfig;
import framework.lib.base.callback.EventListener;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VoiceLivePKOBOComponent extends BaseComponent<LayoutVoiceLivePkOnebyoneBinding, VoiceLivePKViewModel> implements View.OnClickListener {

    /**
     * pkDisposable counts the phase shown when the overlay opens, pkStartDisposable restarts the
     * count on VOICE_PK_START, and punishmentPkDisposable counts the post-result phase and ends
     * the PK. Each one is disposed before it is reassigned, and all three are disposed in clean.
     */
    Disposable pkDisposable, pkStartDisposable, punishmentPkDisposable;

    /**
     * Grid adapters for each side's senders are rebuilt on every initView call. The SENDERS
     * listeners call setSenders on them, so initView must run before initListeners, as it does in
     * the open handler.
     */
    private PkGiftAdapter selfGift;
    private PkGiftAdapter otherGift;
    /**
     * Holds this room's RTC token between the first and second token callbacks, so that joinRoom
     * can receive both tokens at once.
     */
    private String srcToken;

    public VoiceLivePKOBOComponent(Context mContext, ViewGroup parentView) {
        super(mContext, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_pk_onebyone;
    }

    /**
     * Disposes the timers first, so that no tick writes to the views after they are removed. The
     * bar is then reset to the even 50 split so the next PK starts level. Only the six PK data
     * events are unregistered here; the open, close, sticker and volume listeners stay registered.
     */
    public void clean() {

        if (pkStartDisposable != null) {
            pkStartDisposable.dispose();
        }
        if (pkDisposable != null) {
            pkDisposable.dispose();
        }
        if (punishmentPkDisposable != null) {
            punishmentPkDisposable.dispose();
        }
        binding.pbVoicePkOneByOneProgress.setProgress(50);

        EventCenter.getInstance().unregister(AppConfig.VOICE_PK_START);
        EventCenter.getInstance().unregister(AppConfig.VOICE_PK_RESULT);
        EventCenter.getInstance().unregister(AppConfig.VOICE_PK_UPDATE);
        EventCenter.getInstance().unregister(AppConfig.VOICE_PK_SELF_SENDERS);
        EventCenter.getInstance().unregister(AppConfig.VOICE_PK_OTHER_SENDERS);
        EventCenter.getInstance().unregister(AppConfig.VOICE_PK_VOTES);

        // Uses the same anchor check as the open handler, so only the user who joined the other
        // room leaves it. It reads otherRoomID from pkInfo, so pkInfo must already be set by an
        // open event.
        if (AppConfig.anchorId == UserSession.getUserId() ) {
            RalnoRiaRoomManager.getInstance().leaveRoom(viewModel.pkInfo.get().otherRoomID);
        }


        removeFromParent();

    }


    /**
     * Shows both totals as labels and sets the bar to our share as an integer percent. For
     * example, 30 against 10 gives a sum of 40, a share of "0.75" and a progress of 75.
     */
    public void setProgress(double selfTotalNumber, double otherTotalNumber) {
        binding.tvVoicePkOneByOneVotesSelf.setText("我方" + FormatUtils.formatVotes(selfTotalNumber));
        binding.tvVoicePkOneByOneVotesOther.setText("对方" + FormatUtils.formatVotes(otherTotalNumber));
        // With both totals at zero the division would be 0/0 and give NaN, so this case keeps the
        // bar at the even 50.
        if (selfTotalNumber == otherTotalNumber && selfTotalNumber == 0) {
            binding.pbVoicePkOneByOneProgress.setProgress(50);

        } else {
            //保留两位小数
            DecimalFormat deF = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double i = selfTotalNumber + otherTotalNumber;

            String sefstr = deF.format(selfTotalNumber / i);
            String othstr = deF.format(otherTotalNumber / i);

            //转换float
            float selfFloat = Float.parseFloat(sefstr);
            float otherFloat = Float.parseFloat(othstr);

            //乘以100
            int percent = (int) (selfFloat * 100f);
            //将百分数设置给progressBar
            binding.pbVoicePkOneByOneProgress.setProgress(percent);
        }

    }


    /**
     * Only the open listener is registered here. All other listeners are added by initListeners
     * once a PK actually opens.
     */
    @Override
    protected void init() {


        EventCenter.getInstance().register(AppConfig.VOICE_PK_OPEN, new EventListener() {
            @Override
            public void onEvent(Object o) {
                addToParent();
                // pkInfo is set first because the token requests, initView and setProgress all
                // read it.
                viewModel.pkInfo.set(((VoicePkVO) o));

                // Only the anchor joins the other room. The first token is for its own room with
                // user id 0. Its success callback requests the second token for the other room
                // with the anchor's user id. Either failure shows the server message, and no join
                // happens.
                if (AppConfig.anchorId == UserSession.getUserId()) {
                    HttpApiConfigController.getRtcToken(AppConfig.roomId + "", 0, new HttpCallback<LiveRtcToken>() {
                        @Override
                        public void onHttpRet(int code, String msg, LiveRtcToken info) {
                            if (code == 1 && info != null) {
                                srcToken = info.rtcToken;
                                HttpApiConfigController.getRtcToken(viewModel.pkInfo.get().otherRoomID + "",
                                        UserSession.getUserId(), new HttpCallback<LiveRtcToken>() {
                                            @Override
                                            public void onHttpRet(int code, String msg, LiveRtcToken info) {
                                                if (code == 1 && info != null) {
                                                    RalnoRiaRoomManager.getInstance().joinRoom(srcToken, viewModel.pkInfo.get().otherRoomID, info.rtcToken);
                                                } else {
                                                    com.britevan.util.utils.ToastUtil.show(msg);
                                                }

                                            }
                                        });
                            } else {
                                com.britevan.util.utils.ToastUtil.show(msg);
                            }

                        }
                    });
                }

                initView();

                setProgress(viewModel.pkInfo.get().totalVotes, viewModel.pkInfo.get().otherTotalVotes);
                initListeners();

                // getBottom only holds a laid-out value after the newly added view has been
                // measured. The 300 ms delay lets that happen before the bottom edge is posted to
                // VOICE_PK_VIEW_BOTTOM.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().post(AppConfig.VOICE_PK_VIEW_BOTTOM, binding.layoutRoomOneByOneChild.getBottom());
                    }
                }, 300);
            }

            @Override
            public void onEvent(String flag, Object o) {

            }
        });


    }

    public void initListeners() {
        binding.tvVoicePkOneByOneExit.setOnClickListener(this);

        // LIVE_CLOSE, LIVE_EXIT and VOICE_PK_END all lead to the same teardown in clean.
        EventCenter.getInstance().register(AppConfig.LIVE_CLOSE, new EventListener() {
            @Override
            public void onEvent(Object o) {
                clean();
            }

            @Override
            public void onEvent(String flag, Object o) {

            }
        });
        EventCenter.getInstance().register(AppConfig.LIVE_EXIT, new EventListener() {
            @Override
            public void onEvent(Object o) {
                clean();
            }

            @Override
            public void onEvent(String flag, Object o) {

            }
        });
        EventCenter.getInstance().register(AppConfig.VOICE_PK_END, new EventListener() {
            @Override
            public void onEvent(Object o) {
                clean();
            }

            @Override
            public void onEvent(String flag, Object o) {

            }
        });




        // A new phase start replaces pkInfo and cancels both the opening timer and any earlier
        // start timer, so only one countdown writes the time text.
        EventCenter.getInstance().register(AppConfig.VOICE_PK_START, new EventListener() {
            @Override
            public void onEvent(Object o) {

                viewModel.pkInfo.set(((VoicePkVO) o));
                if (pkDisposable != null) pkDisposable.dispose();
                if (pkStartDisposable != null) pkStartDisposable.dispose();
                //PK倒计时

                binding.ivVoicePkOneByOneIconPk.setBackgroundResource(R.mipmap.icon_pk);

                // interval first emits after one second with ex = 0, and take(processEndTime + 1)
                // lets ex reach processEndTime. With processEndTime 5 the text shows 5, 4, 3, 2, 1
                // and 0. Each tick reads pkInfo again, so a later payload with a different
                // processEndTime changes the displayed value.
                pkStartDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .take(viewModel.pkInfo.get().processEndTime + 1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long ex) throws Exception {
                                //剩余时间
                                binding.tvVoicePkOneByOneTime.setText(FormatUtils.formatTime((viewModel.pkInfo.get().processEndTime - ex) * 1000));
                            }
                        });
            }

            @Override
            public void onEvent(String flag, Object o) {

            }
        });

        // The result payload must carry a non-null pkResultRoom. isWin 1 shows a win crown on our
        // side, -1 shows it on the other side, and 0 is a draw that hides both crowns. Any other
        // value leaves the crowns and icon as they were. VOICE_PK_WINNER is posted only for a win
        // or a loss.
        EventCenter.getInstance().register(AppConfig.VOICE_PK_RESULT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                if (pkStartDisposable != null) pkStartDisposable.dispose();
                viewModel.pkInfo.set(((VoicePkVO) data));
                int winner = viewModel.pkInfo.get().pkResultRoom.isWin;
                if (winner == 1) {
                    binding.ivVoicePkOneByOneWinSelf.setVisibility(View.VISIBLE);
                    binding.ivVoicePkOneByOneWinOther.setVisibility(View.VISIBLE);
                    binding.ivVoicePkOneByOneWinSelf.setBackgroundResource(R.mipmap.win_head_icon);
                    binding.ivVoicePkOneByOneWinOther.setBackgroundResource(R.mipmap.fail_head_icon);
                    binding.ivVoicePkOneByOneIconPk.setBackgroundResource(R.mipmap.punishment_icon);
                    EventCenter.getInstance().post(AppConfig.VOICE_PK_WINNER, ((VoicePkVO) data).pkResultRoom);
                } else if (winner == 0) {
                    binding.ivVoicePkOneByOneWinSelf.setVisibility(View.GONE);
                    binding.ivVoicePkOneByOneWinOther.setVisibility(View.GONE);
                    binding.ivVoicePkOneByOneIconPk.setBackgroundResource(R.mipmap.pk_flat_icon);

                } else if (winner == -1) {
                    binding.ivVoicePkOneByOneWinSelf.setVisibility(View.VISIBLE);
                    binding.ivVoicePkOneByOneWinOther.setVisibility(View.VISIBLE);
                    binding.ivVoicePkOneByOneWinOther.setBackgroundResource(R.mipmap.win_head_icon);
                    binding.ivVoicePkOneByOneWinSelf.setBackgroundResource(R.mipmap.fail_head_icon);
                    binding.ivVoicePkOneByOneIconPk.setBackgroundResource(R.mipmap.punishment_icon);
                    EventCenter.getInstance().post(AppConfig.VOICE_PK_WINNER, ((VoicePkVO) data).pkResultRoom);
                }

                // The opening timer is also stopped here, so the punishment countdown is the only
                // one writing the time.
                if (pkDisposable != null) pkDisposable.dispose();
                if (punishmentPkDisposable != null) punishmentPkDisposable.dispose();
                // This count reads the captured result payload, not pkInfo, so later updates
                // cannot shift it. take(processEndTime + 1) makes the last tick the one where ex
                // equals processEndTime. That tick posts VOICE_PK_END exactly once, with the
                // assistans list, and the end listener then calls clean. With processEndTime 3 the
                // text shows 3, 2 and 1, and the fourth tick ends the PK.
                punishmentPkDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .take(((VoicePkVO) data).processEndTime + 1)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long ex) throws Exception {

                                // 惩罚结束
                                if (((VoicePkVO) data).processEndTime - ex == 0) {
                                    punishmentPkDisposable.dispose();
                                    EventCenter.getInstance()
                                            .post(AppConfig.VOICE_PK_END, ((VoicePkVO) data).pkResultRoom.assistans);
                                } else {
                                    binding.tvVoicePkOneByOneTime.setText(FormatUtils.formatTime((((VoicePkVO) data).processEndTime - ex) * 1000));
                                }
                            }
                        });
            }

            @Override
            public void onEvent(String s, Object o) {

            }
        });

        // An update only replaces pkInfo and refreshes the mute state. Votes, avatars and timers
        // are left as they are.
        EventCenter.getInstance().register(AppConfig.VOICE_PK_UPDATE, new EventListener() {
            @Override
            public void onEvent(Object o) {
                viewModel.pkInfo.set(((VoicePkVO) o));
                upData();
            }

            @Override
            public void onEvent(String s, Object o) {

            }
        });


        // The payload is passed to the adapter as a raw List, so its element type must match what
        // PkGiftAdapter expects.
        EventCenter.getInstance().register(AppConfig.VOICE_PK_SELF_SENDERS, new EventListener() {
            @Override
            public void onEvent(Object o) {
                selfGift.setSenders((List) o);
            }

            @Override
            public void onEvent(String s, Object o) {

            }
        });

        EventCenter.getInstance().register(AppConfig.VOICE_PK_OTHER_SENDERS, new EventListener() {
            @Override
            public void onEvent(Object o) {
                otherGift.setSenders((List) o);
            }

            @Override
            public void onEvent(String s, Object o) {

            }
        });

        // Recomputes the bar from the new totals, for example 0 against 20 gives a progress of 0.
        EventCenter.getInstance().register(AppConfig.VOICE_PK_VOTES, new EventListener() {
            @Override
            public void onEvent(Object o) {
                viewModel.pkInfo.set(((VoicePkVO) o));
                setProgress(viewModel.pkInfo.get().totalVotes, viewModel.pkInfo.get().otherTotalVotes);
            }

            @Override
            public void onEvent(String s, Object o) {

            }
        });


        // The sticker payload does not replace pkInfo. Each side plays its gif only when its
        // sticker and URL are present, so a one-sided sticker leaves the other side unchanged.
        EventCenter.getInstance().register(AppConfig.VOICE_PK_STICKER, new EventListener() {
            @Override
            public void onEvent(Object o) {
                VoicePkVO voicePkVO = (VoicePkVO) o;
                if (voicePkVO.appStrickerVO != null && !TextUtils.isEmpty(voicePkVO.appStrickerVO.gifUrl)) {
                    binding.ivVoicePkOneByOneExpressionSelf.playGif(voicePkVO.appStrickerVO.gifUrl);
                }
                if (voicePkVO.otherAppStrickerVO != null && !TextUtils.isEmpty(voicePkVO.otherAppStrickerVO.gifUrl)) {
                    binding.ivVoicePkOneByOneExpressionOther.playGif(voicePkVO.otherAppStrickerVO.gifUrl);
                }
            }

            @Override
            public void onEvent(String s, Object o) {

            }
        });


        //显示音量图标
        EventCenter.getInstance().register(AppConfig.VOICE_VOLUME, new EventListener() {
            @Override
            public void onEvent(Object o) {
                VoiceVolumeBean volumeBean = (VoiceVolumeBean) o;
                // Volume reports are matched to the two presenters by uid, and reports from anyone
                // else are ignored. A level above 2 starts the speaking animation and anything
                // lower stops it.
                if (volumeBean.uid == viewModel.pkInfo.get().thisPresenterUserId) {
                    if (volumeBean.audioLevel > 2) {
                        binding.viewVoicePkOneByOneVolumeSelf.startVoiceAnim();
                    } else {
                        binding.viewVoicePkOneByOneVolumeSelf.stopVoiceAnim();
                    }
                } else if (volumeBean.uid == viewModel.pkInfo.get().otherPresenterUserId) {
                    if (volumeBean.audioLevel > 2) {
                        binding.viewVoicePkOneByOneVolumeOther.startVoiceAnim();
                    } else {
                        binding.viewVoicePkOneByOneVolumeOther.stopVoiceAnim();
                    }
                }
            }

            @Override
            public void onEvent(String s, Object o) {
            }
        });


    }

    /**
     * Resets every per-PK visual on each open. That covers mute state, exit button, crowns, the
     * countdown icon, title, avatars, frames, the timer and sender grids, so nothing from an
     * earlier PK carries over.
     */
    public void initView() {

        upData();

        // Only the anchor role keeps the exit button. This code only hides it and never shows it
        // again.
        if (AppConfig.liveRole != AppConfig.LiveRole.ANCHOR) {
            binding.tvVoicePkOneByOneExit.setVisibility(View.GONE);
        }
        binding.ivVoicePkOneByOneWinSelf.setVisibility(View.GONE);
        binding.ivVoicePkOneByOneWinOther.setVisibility(View.GONE);

        binding.ivVoicePkOneByOneIconPk.setBackgroundResource(R.mipmap.count_down);


        if (TextUtils.isEmpty(viewModel.pkInfo.get().rdTitle)) {
            binding.tvVoicePkOneByOneTitle.setVisibility(View.INVISIBLE);
        } else {
            binding.tvVoicePkOneByOneTitle.setVisibility(View.VISIBLE);
            binding.tvVoicePkOneByOneTitle.setText(viewModel.pkInfo.get().rdTitle);
        }

        ImageLoader.load(viewModel.pkInfo.get().thisAvatar, binding.ivVoicePkOneByOneAvatarSelf, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        if (!TextUtils.isEmpty(viewModel.pkInfo.get().thisAvatarFrame)) {
            ImageLoader.load(viewModel.pkInfo.get().thisAvatarFrame, binding.ivNobleAvatarFrameSelf);
        } else {
            // Resource id 0 clears the image, so a frame from an earlier PK is not left behind
            // when this one has none.
            binding.ivNobleAvatarFrameSelf.setImageResource(0);
        }

        ImageLoader.load(viewModel.pkInfo.get().otherAvatar, binding.ivVoicePkOneByOneAvatarOther, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        if (!TextUtils.isEmpty(viewModel.pkInfo.get().otherAvatarFrame)) {
            ImageLoader.load(viewModel.pkInfo.get().otherAvatarFrame, binding.ivNobleAvatarFrameOther);
        } else {
            binding.ivNobleAvatarFrameOther.setImageResource(0);
        }

        if (pkDisposable != null) pkDisposable.dispose();
        // Unlike the start timer, this uses take(processEndTime), so the last value shown is 1
        // second, not 0.
        pkDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(viewModel.pkInfo.get().processEndTime).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long ex) throws Exception {
                        //剩余时间
                        binding.tvVoicePkOneByOneTime.setText(FormatUtils.formatTime((viewModel.pkInfo.get().processEndTime - ex) * 1000));
                    }
                });

        // Both grids use three columns. New adapters replace the fields that the SENDERS listeners
        // write to.
        GridLayoutManager selfManager = new GridLayoutManager(mContext, 3);
        binding.rvVoicePkOneByOneAudienceSelf.setLayoutManager(selfManager);
        selfGift = new PkGiftAdapter(mContext);
        binding.rvVoicePkOneByOneAudienceSelf.setAdapter(selfGift);
        selfGift.setSenders(viewModel.pkInfo.get().thisSenders);

        GridLayoutManager otherManager = new GridLayoutManager(mContext, 3);
        binding.rvVoicePkOneByOneAudienceOther.setLayoutManager(otherManager);
        otherGift = new PkGiftAdapter(mContext);
        binding.rvVoicePkOneByOneAudienceOther.setAdapter(otherGift);
        otherGift.setSenders(viewModel.pkInfo.get().otherSenders);

        // Passes each presenter's sex to its volume view.
        binding.viewVoicePkOneByOneVolumeSelf.sex = viewModel.pkInfo.get().thisSex;
        binding.viewVoicePkOneByOneVolumeOther.sex = viewModel.pkInfo.get().otherSex;

    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped, so quitPK is not sent twice.
        if (com.britevan.util.utils.ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tvVoicePkOneByOneExit) {
            //退出pk
            HttpApiHttpVoice.quitPK(AppConfig.roomId, new HttpCallback<HttpNone>() {
                @Override
                public void onHttpRet(int code, String msg, HttpNone none) {
                    com.britevan.util.utils.ToastUtil.show(msg);
                }
            });

        }
    }

    // 更新数据
    public void upData() {
        // hostVolumn 1 means our host is audible: the mute badge is hidden and the local engine is
        // unmuted. Any other value shows the badge, stops the speaking animation and mutes the
        // engine, so the local audio state follows each update. The other side only gets its badge
        // and animation changed, with no engine call.
        if (viewModel.pkInfo.get().hostVolumn == 1) {
            binding.ivVoicePkOneByOneMuteSelf.setVisibility(View.GONE);
            RalnoRiaManager.getInstance().setMuted(false);
        } else {
            binding.ivVoicePkOneByOneMuteSelf.setVisibility(View.VISIBLE);
            binding.viewVoicePkOneByOneVolumeSelf.stopVoiceAnim();
            RalnoRiaManager.getInstance().setMuted(true);
        }

        if (viewModel.pkInfo.get().otherHostVolumn == 1) {
            binding.ivVoicePkOneByOneMuteOther.setVisibility(View.GONE);
        } else {
            binding.ivVoicePkOneByOneMuteOther.setVisibility(View.VISIBLE);
            binding.viewVoicePkOneByOneVolumeOther.stopVoiceAnim();
        }
    }
}
