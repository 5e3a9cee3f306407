/*
 * Turns live-room events and socket messages into the dialogs of a voice live room, and keeps the
 * shared room record in viewModel.joinRoom up to date. init() registers one EventCenter listener
 * per AppConfig key. Each listener builds a new dialog fragment, fills its arguments from joinRoom
 * and shows it on the host activity's support FragmentManager. Most of these dialogs are also
 * stored in fields so that clean() can dismiss them when the room is interrupted, exited or
 * closed. The paid-room flow runs through startDeduction, showRoomPayTipsDialog and
 * cleanMoneyDialog, which post ROOM_NEED_PAY to say whether payment is pending. The socket
 * receiver set up in init(receiverKey, socket) writes the viewer count, lock status, title and
 * role into the same shared state. Many handlers read joinRoom.get() without a null check, so they
 * expect JOIN_ROOM_INFO to have delivered a room first.
 */
package com.britevan.voicelive.component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.base.base.BaseComponent;
import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.buscommon.model.OneRedPacketVO;
import com.britevan.buscommon.modeldo.ApiExitRoom;
import com.britevan.buscommon.modeldo.ApiSimpleMsgRoom;
import com.britevan.buslivebas.entity.LiveRoomType;
import com.britevan.buslivebas.socketmsg.IMRcvLiveSend;
import com.britevan.commonview.bean.LiveRoomTypeBean;
import com.britevan.commonview.bean.OpenLiveBean;
import com.britevan.commonview.bean.VoiceOpenLiveBean;
import com.britevan.commonview.dialog.LiveRedEnvelopeAddDialogFragment;
import com.britevan.commonview.dialog.LiveRedEnvelopeOpenDialogFragment;
import com.britevan.commonview.dialog.NoMoneyTipsDialogFragment;
import com.britevan.commonview.dialog.SendGiftDialogFragment;
import com.britevan.commonview.dialog.UserFansGroupDialogFragment;
import com.britevan.commonview.dialog.WishBillAddDialogFragment;
import com.britevan.commonview.helper.LiveRoomHelper;
import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiJoinRoomAnchor;
import com.britevan.libuser.model.ApiKickLive;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.libuser.model.ApiLeaveRoomAnchor;
import com.britevan.libuser.model.ApiPkResultRoom;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.livecommon.fragment.AnchorChangeRoomTitleDialog;
import com.britevan.livecommon.fragment.AnchorSettingDialogFragment;
import com.britevan.livecommon.fragment.FansContributionDialogFragment;
import com.britevan.livecommon.fragment.FollowDialogFragment;
import com.britevan.livecommon.fragment.GiveBeautifulNumberDialogFragment;
import com.britevan.livecommon.fragment.GoldInsufficientDialogFragment;
import com.britevan.livecommon.fragment.KickListDialogFragment;
import com.britevan.livecommon.fragment.LiveAdminListDialogFragment;
import com.britevan.livecommon.fragment.LiveChannelDialogFragment;
import com.britevan.livecommon.fragment.LiveFamilyDialogFragment;
import com.britevan.livecommon.fragment.LiveGapListDialogFragment;
import com.britevan.livecommon.fragment.LiveHotDialogFragment;
import com.britevan.livecommon.fragment.LiveTimeDialogFragment;
import com.britevan.livecommon.fragment.LiveTreasureChestDialogFragment;
import com.britevan.livecommon.fragment.LiveUserDialogFragment;
import com.britevan.livecommon.fragment.ModifyRoomNoticeDialogFragment;
import com.britevan.livecommon.fragment.RoomModeDialogFragment;
import com.britevan.livecommon.fragment.RoomPayTipsDialogFragment;
import com.britevan.livecommon.fragment.TipsAddFansGroupDialogFragment;
import com.britevan.livecommon.fragment.VoicePKWinDialogFragment;
import com.britevan.livecommon.fragment.VoiceVipSeatsFragmentDialog;
import com.britevan.livecommon.fragment.VoiceVipSeatsListFragmentDialog;
import com.britevan.mob.ShareHelper;
import com.britevan.mob.dialog.ShareDialog;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.TimeUtil;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.VoiceLiveDialogBinding;
import com.britevan.voicelive.dialog.AnchorOperationMikeFragmentDialog;
import com.britevan.voicelive.dialog.LinkMicDialogFragment;
import com.britevan.voicelive.dialog.NoticeDialogFragment;
import com.britevan.voicelive.dialog.PkUserKickedFragmentDialog;
import com.britevan.voicelive.dialog.SmallDiaLogFragment;
import com.britevan.voicelive.dialog.VoiceAirPopFragment;
import com.britevan.voicelive.dialog.VoiceEmjDialogFragment;
import com.britevan.voicelive.dialog.VoiceLiveMoreDialogFragment;
import com.britevan.voicelive.dialog.VoicePKDialogFragment;
import com.britevan.voicelive.dialog.VoicePKMatchDialogFragment;
import com.britevan.voicelive.dialog.VoicePkEndDialogFragment;
import com.britevan.voicelive.dialog.VoicePkTimeOutFragmentDialog;
import com.britevan.voicelive.viewmodel.VoiceLiveDialogViewModel;
import com.wengying666.imsocket.SocketClient;

import app.storage.ApiConfig;
import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.DataCache;
import framework.lib.base.manager.EventCenter;
import app.im.SocketManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播弹窗管理组件
 */
public class VoiceLiveDialogComponent extends BaseComponent<VoiceLiveDialogBinding, VoiceLiveDialogViewModel> implements EventCenter.SocketInitializable {
    /**
     * Flag read only by the SHOW_VIP_SEATS handler. For a viewer who is not the anchor, a non-zero
     * value opens the seat purchase dialog and zero opens the seat list. It starts at 1 and is
     * overwritten by every NEED_TO_BUY_VIP_SEAT event.
     */
    private int needToBuyVipSeat = 1;

    /**
     * Each dialog field holds the instance its handler showed most recently, and clean() dismisses
     * it. A new show replaces the field, so only the newest dialog of each kind can still be
     * reached for dismissal.
     */
    private VoiceAirPopFragment voiceAirPopFragment; // 空气弹窗
    private AnchorSettingDialogFragment anchorSettingDialogFragment; // 主播设置弹窗
    private LiveUserDialogFragment liveUserDialogFragment; // 直播用户弹窗
    private LiveTimeDialogFragment liveTimeDialogFragment;
    private LiveHotDialogFragment liveHotDialogFragment; // 直播热度弹窗
    private LiveGapListDialogFragment liveGapListDialogFragment;
    private LiveAdminListDialogFragment liveAdminListDialogFragment; // 房管列表弹窗
    private LiveTreasureChestDialogFragment liveTreasureChestDialogFragment; // 宝箱任务弹窗
    private KickListDialogFragment kickListDialogFragment; // 踢出列表弹窗
    private LiveFamilyDialogFragment liveFamilyDialogFragment; // 公会弹窗
    private PkUserKickedFragmentDialog pkUserKickedFragmentDialog; // 连麦中被踢弹窗
    private ShareDialog shareDialogFragment; // 分享弹窗
    private FansContributionDialogFragment fansContributionDialogFragment; // 粉丝贡献弹窗
    private AnchorChangeRoomTitleDialog anchorChangeRoomTitleDialog; // 改变房间标题弹窗
    private NoticeDialogFragment noticeDialogFragment; // 公告弹窗
    private FollowDialogFragment followDialogFragment; // 关注弹窗
    private SendGiftDialogFragment giftDialogFragment; // 送礼物弹窗
    private VoiceVipSeatsFragmentDialog voiceVipSeatsFragmentDialog;
    private RoomModeDialogFragment roomModeDialogFragment; // 直播间模式弹窗
    private WishBillAddDialogFragment wishBillAddDialogFragment; // 添加愿望清单弹窗
    private TipsAddFansGroupDialogFragment tipsAddFansGroupDialogFragment; // 加入粉丝团提示弹窗
    private UserFansGroupDialogFragment userFansGroupDialogFragment; // 用户粉丝团弹窗
    private ModifyRoomNoticeDialogFragment modifyRoomNoticeDialogFragment; // 修改房间公告弹窗
    private AnchorOperationMikeFragmentDialog anchorOperationMikeFragmentDialog; // 主播连麦弹窗
    private VoicePKMatchDialogFragment voicePKMatchDialogFragment; // PK匹配弹窗
    /**
     * Payload of the most recent SHOW_PK_MATCH event. It is handed to the match dialog under the
     * key "PKInfo".
     */
    private VoicePkVO voicePkVO; // PK信息
    private LiveChannelDialogFragment liveChannelDialogFragment; // 频道弹窗
    private VoiceEmjDialogFragment voiceEmjDialogFragment; // 表情弹窗
    private NoMoneyTipsDialogFragment noMoneyTipsDialogFragment; // 余额不足弹窗
    private GoldInsufficientDialogFragment goldInsufficientDialogFragment; // 金币不足弹窗
    private RoomPayTipsDialogFragment roomPayTipsDialogFragment; // 支付提示弹窗
    private GiveBeautifulNumberDialogFragment giveBeautifulNumberDialogFragment; // 赠送靓号弹窗
    private LiveRedEnvelopeAddDialogFragment liveRedEnvelopeAddDialogFragment; // 发送红包弹窗
    private LiveRedEnvelopeOpenDialogFragment liveRedEnvelopeOpenDialogFragment; // 拆开红包弹窗
    /**
     * Set by the SHOW_LINK_MIC handler. Like voiceEmjDialogFragment, it is not among the dialogs
     * that clean() dismisses.
     */
    private LinkMicDialogFragment linkMicDialogFragment; // 连麦弹窗
    
    // WebSocket客户端
    private SocketClient mSocket;
    
    // Handler对象，用于处理消息
    private Handler mHandler = new Handler() {
        // Message what 1 is the notice auto-close. SHOW_NOTICE_DIALOG queues it with a 5000 ms
        // delay, and both clean() and each new notice remove it. When it fires, it dismisses
        // whatever noticeDialogFragment holds at that moment, which is the newest notice. The
        // Handler gets no Looper argument, so it runs on the Looper of the thread that built the
        // component.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 当收到消息1时
                    // The field is null until the first notice is shown. Any other message what
                    // falls through the switch and does nothing.
                    if (null != noticeDialogFragment) { // 如果公告弹窗存在
                        noticeDialogFragment.dismiss(); // 关闭公告弹窗
                    }
            }
        }
    };
    
    /**
     * 构造函数
     * @param context 上下文
     * @param viewGroup 父容器
     */
    public VoiceLiveDialogComponent(Context context, ViewGroup viewGroup) {
        // The dialog handlers cast mContext to FragmentActivity, AppCompatActivity or Activity to
        // get a FragmentManager or to start activities, so mContext must be an activity of those
        // types.
        super(context, viewGroup);
    }
    
    /**
     * 清理所有弹窗
     */
    private void clean() {
        // A pending notice auto-close is removed first, so the handler cannot act on a notice
        // after teardown. Each stored dialog is then dismissed inside its own try/catch, so an
        // exception from one dismiss is printed and the remaining dismissals still run. The fields
        // are not reset to null, so calling clean() again calls dismiss on the same instances
        // again.
        mHandler.removeMessages(1);
        if (liveChannelDialogFragment != null) {
            try {
                liveChannelDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (roomModeDialogFragment != null) {
            try {
                roomModeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (wishBillAddDialogFragment != null) {
            try {
                wishBillAddDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (giftDialogFragment != null) {
            try {
                giftDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != fansContributionDialogFragment) {
            try {
                fansContributionDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != liveHotDialogFragment) {
            try {
                liveHotDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != userFansGroupDialogFragment) {
            try {
                userFansGroupDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The order of dismissals carries no dependency. Every block is independent and guarded
        // only by its own null check.
        if (null != anchorSettingDialogFragment) {//主播设置
            try {
                anchorSettingDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveGapListDialogFragment) {
            try {
                liveGapListDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveAdminListDialogFragment) {//房管设置
            try {
                liveAdminListDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != kickListDialogFragment) {//用户被踢列表
            try {
                kickListDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != voiceVipSeatsFragmentDialog) {
            try {
                voiceVipSeatsFragmentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != giveBeautifulNumberDialogFragment) {//赠送靓号
            try {
                giveBeautifulNumberDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveTimeDialogFragment) {
            try {
                liveTimeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != modifyRoomNoticeDialogFragment) {//修改房间公告
            try {
                modifyRoomNoticeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != anchorOperationMikeFragmentDialog) {//播主连麦弹窗
            try {
                anchorOperationMikeFragmentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != voicePKMatchDialogFragment) {//pk匹配中弹窗
            try {
                voicePKMatchDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != shareDialogFragment) {//分享
            try {
                shareDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This dismissal covers a notice without a pending auto-close, and also one whose
        // auto-close message was just removed at the top of the method.
        if (null != noticeDialogFragment) {//公告
            try {
                noticeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != followDialogFragment) {//关注
            try {
                followDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != tipsAddFansGroupDialogFragment) {//加入粉丝团提示
            try {
                tipsAddFansGroupDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != voiceAirPopFragment) {//空气弹窗
            try {
                voiceAirPopFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveTreasureChestDialogFragment) {//宝箱任务
            try {
                liveTreasureChestDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != pkUserKickedFragmentDialog) {// 连麦中被踢弹窗
            try {
                pkUserKickedFragmentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveUserDialogFragment) {//用户信息
            try {
                liveUserDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The three payment dialogs are closed here without the isShowing checks that
        // cleanMoneyDialog() makes.
        if (null != noMoneyTipsDialogFragment) {//余额不足弹窗
            try {
                noMoneyTipsDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != goldInsufficientDialogFragment) {//金币不足弹窗
            try {
                goldInsufficientDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != roomPayTipsDialogFragment) {//支付提示弹窗
            try {
                roomPayTipsDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != anchorChangeRoomTitleDialog) {//改变房间标题弹窗
            try {
                anchorChangeRoomTitleDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveFamilyDialogFragment) {//公会弹窗
            try {
                liveFamilyDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveRedEnvelopeAddDialogFragment) {//发送红包弹窗
            try {
                liveRedEnvelopeAddDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != liveRedEnvelopeOpenDialogFragment) {//拆开红包弹窗
            try {
                liveRedEnvelopeOpenDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs last, after every dismissal, and pairs with the addToParent() call at the start of
        // init(). clean() is reached from the LIVE_INTERRUPTED, EXIT_ROOM and CLOSE_LIVE
        // listeners.
        removeFromParent();
    }
    
    /**
     * 清理金币相关的提示弹窗
     */
    private void cleanMoneyDialog() {
        // Unlike clean(), this closes only the three payment dialogs, and only when each has a
        // Dialog that is showing. It does not detach the component. It runs when a deduction
        // succeeds or when the room switches to roomType 0.
        if (null != goldInsufficientDialogFragment && goldInsufficientDialogFragment.getDialog() != null && goldInsufficientDialogFragment.getDialog().isShowing()) {//金币不足弹窗
            goldInsufficientDialogFragment.dismiss();
        }
        if (null != noMoneyTipsDialogFragment && noMoneyTipsDialogFragment.getDialog() != null && noMoneyTipsDialogFragment.getDialog().isShowing()) {//余额不足弹窗
            noMoneyTipsDialogFragment.dismiss();
        }
        if (null != roomPayTipsDialogFragment && roomPayTipsDialogFragment.getDialog() != null && roomPayTipsDialogFragment.getDialog().isShowing()) {//支付提示弹窗
            roomPayTipsDialogFragment.dismiss();
        }
    }

    /**
     * 显示房间付费提示弹窗
     * @param type 支付类型
     */
    private void showRoomPayTipsDialog(int type) { // 支付弹窗
        // ROOM_NEED_PAY true is posted first, even when a visible pay dialog already exists and no
        // new one is built. A new RoomPayTipsDialogFragment is created only when the field is null
        // or its current instance is not visible. Repeated calls from startDeduction, the recharge
        // button and ROOM_PAY_ACTION therefore do not stack copies while one is on screen.
        EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, true);
        if (null == roomPayTipsDialogFragment || !roomPayTipsDialogFragment.isVisible()) {
            roomPayTipsDialogFragment = new RoomPayTipsDialogFragment();
            Bundle bundle = new Bundle();
            // "type" is whatever the caller passed. The callers shown pass 1 or 2, and the current
            // joinRoom goes along as "AppJoinRoomVO".
            bundle.putInt("type", type);
            bundle.putParcelable("AppJoinRoomVO",viewModel.joinRoom.get());
            roomPayTipsDialogFragment.setArguments(bundle);
            // Touching outside does not cancel this dialog, so the close and pay callbacks below
            // are the only ways out of it.
            roomPayTipsDialogFragment.setCancelOutside(false);
            roomPayTipsDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "RoomPayTipsDialogFragment");
            roomPayTipsDialogFragment.setOnRoomPayTipsListener(new RoomPayTipsDialogFragment.OnRoomPayTipsListener() {
                @Override
                public void close() {

                    // Closing the pay prompt leaves the room through LiveRoomHelper.exitRoom()
                    // rather than letting the viewer stay without paying.
                    LiveRoomHelper.getInstance().exitRoom();
                }

                @Override
                public void pey() { // 点击支付按钮
                    // Every argument is read from joinRoom when the button is tapped, so a
                    // ROOM_TYPE_CHANGED update that arrived while the dialog was open goes into
                    // the request. The result code picks the branch: 1, 7101, 99, and anything
                    // else.
                    HttpApiPublicLive.startDeduction(viewModel.joinRoom.get().anchorId, viewModel.joinRoom.get().liveType, viewModel.joinRoom.get().roomId, viewModel.joinRoom.get().roomType, viewModel.joinRoom.get().roomTypeVal, viewModel.joinRoom.get().showid, new HttpCallback<HttpNone>() {
                        @Override
                        public void onHttpRet(int code, String msg, HttpNone httpRet) {
                            // On success, both the pay dialog and any no-money dialog are closed,
                            // then ROOM_NEED_PAY false tells other listeners that payment is
                            // settled.
                            if (code == 1) {//开始扣费成功
                                if (null != roomPayTipsDialogFragment) {
                                    roomPayTipsDialogFragment.dismiss();
                                }
                                if (null != noMoneyTipsDialogFragment) {
                                    noMoneyTipsDialogFragment.dismiss();
                                }
                                EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, false);
                            } else if (code == 7101) {// 余额不足跳转到充值
                                // Only roomType 2 or 3 reacts to 7101. The null payload matters,
                                // because the NO_MONEY_TIPS listener builds its dialog only when
                                // the item is null; a non-null item just opens the coin page. For
                                // any other roomType, a 7101 does nothing here.
                                if (viewModel.joinRoom.get().roomType == 2 || viewModel.joinRoom.get().roomType == 3) {
                                    EventCenter.getInstance().post(AppConfig.NO_MONEY_TIPS, null);
                                    roomPayTipsDialogFragment.dismiss();
                                }
                            } else if (code == 99) {// 余额不足跳转到充值
                                // Only roomType 4 reacts to 99. Any other roomType with this code
                                // does nothing.
                                if (viewModel.joinRoom.get().roomType == 4) {
                                    // The web URL is built from the session base URL,
                                    // ApiConfig.PAY_WEB_PATH and the query values _uid_ and
                                    // _token_ from UserSession. The page is opened for a result
                                    // with request code 99 on the cast Activity.
                                    ARouter.getInstance().build("/KlcMoney/WebActivity")
                                            .withString("weburl", UserSession.getInstance().getBaseUrl() + ApiConfig.PAY_WEB_PATH + "_uid_=" + UserSession.getUid() + "&_token_=" + UserSession.getToken())
                                            .navigation((Activity) mContext, 99);
                                }
                            } else {
                                // Any other code shows the server's message and leaves the pay
                                // dialog open.
                                ToastUtil.show(msg);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 开始扣费
     * @param room 房间信息
     * @param type 支付类型
     */
    private void startDeduction(AppJoinRoomVO room, int type) {
        // Sends the same deduction request as the pay button, but is started by a room type change
        // or by ROOM_PAY_ACTION 2 instead of a tap. type is passed on to showRoomPayTipsDialog
        // when the balance codes come back. On code 1 both branches call cleanMoneyDialog(); they
        // differ only in whether ROOM_NEED_PAY false is posted.
        HttpApiPublicLive.startDeduction(room.anchorId, room.liveType, room.roomId, room.roomType, room.roomTypeVal, room.showid, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone httpRet) {
                if (code == 1) {//开始扣费
                    // Examples: roomType 4 with nobleGrade 2 takes the first branch, so the
                    // dialogs close but ROOM_NEED_PAY is not cleared. roomType 4, nobleGrade 0,
                    // gold dialog not showing also takes the first branch. roomType 4, nobleGrade
                    // 0, gold dialog showing takes the else branch and clears ROOM_NEED_PAY. Any
                    // other roomType takes the else branch. The showing check is made before
                    // cleanMoneyDialog() closes that dialog.
                    if (room.roomType == 4 && (room.nobleGrade > 0 || (!(null != goldInsufficientDialogFragment && goldInsufficientDialogFragment.getDialog() != null && goldInsufficientDialogFragment.getDialog().isShowing())))) {
                        cleanMoneyDialog();
                    } else {
                        cleanMoneyDialog();
                        EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, false);
                    }
                } else if (code == 7101) {//余额不足,弹 点击充值
                    // 7101 and 99 are handled the same way here. The pending flag is posted, and
                    // showRoomPayTipsDialog posts it again before it decides whether to build a
                    // new dialog.
                    EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, true);
                    showRoomPayTipsDialog(type);
                } else if (code == 99) {//余额不足,弹 点击充值
                    EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, true);
                    showRoomPayTipsDialog(type);
                } else {
                    // On an unknown code, the server message is shown and no payment state is
                    // changed.
                    ToastUtil.show(msg);
                }
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        // Layout resource for this component's own view, which is bound to VoiceLiveDialogBinding.
        return R.layout.voice_live_dialog;
    }
    
    @Override
    protected void init() {
        // The component attaches its view first, then hands itself to EventCenter as a
        // SocketInitializable; the socket-side setup lives in init(receiverKey, socket). After
        // that come only listener registrations. Nothing is shown until one of the keys is posted.
        addToParent();
        EventCenter.getInstance().registerSocketInit(this);
        //更新房间信息
        EventCenter.getInstance().register(AppConfig.JOIN_ROOM_INFO, new EventListener<AppJoinRoomVO>() {
            @Override
            public void onEvent(AppJoinRoomVO item) {
                // A null payload is ignored, so the last room stays. This is the only place in
                // this class where joinRoom is replaced; the other handlers change its fields in
                // place.
                if (null != item) {
                    viewModel.joinRoom.set(item);
                }
            }

            // Every listener in this class leaves onKeyEvent empty; all the work happens in
            // onEvent.
            @Override
            public void onKeyEvent(String key, AppJoinRoomVO item) {
            }
        });
        EventCenter.getInstance().register(AppConfig.LIVE_INTERRUPTED, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Interruption, exit and close all run the same full teardown, clean().
                clean();
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        EventCenter.getInstance().register(AppConfig.EXIT_ROOM, new EventListener() {
            @Override
            public void onEvent(Object item) {
                clean();
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        EventCenter.getInstance().register(AppConfig.CLOSE_LIVE, new EventListener() {
            @Override
            public void onEvent(Object item) {
                clean();
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        //选择频道
        EventCenter.getInstance().register(AppConfig.SHOW_CHANNEL_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The channel picker always gets LiveType 2. Its payload is ignored.
                liveChannelDialogFragment = new LiveChannelDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("LiveType", 2);
                liveChannelDialogFragment.setArguments(bundle);
                liveChannelDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveChannelDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //愿望清单
        EventCenter.getInstance().register(AppConfig.SHOW_WISH_BILL_ADD, new EventListener<Integer>() {
            @Override
            public void onEvent(Integer item) {
                wishBillAddDialogFragment = new WishBillAddDialogFragment();
                Bundle bundle = new Bundle();
                // Before any room has arrived, RoomID falls back to 0. UserID is -1 in every case,
                // and the Integer payload is not read.
                if (viewModel.joinRoom.get() == null) {
                    bundle.putLong("RoomID",0);
                } else {
                    bundle.putLong("RoomID", viewModel.joinRoom.get().roomId);
                }
                bundle.putLong("UserID", -1);
                wishBillAddDialogFragment.setArguments(bundle);
                wishBillAddDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "WishBillAddDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Integer item) {
            }
        });


        //公告弹窗，类型为1时5秒后自动关闭
        EventCenter.getInstance().register(AppConfig.SHOW_NOTICE_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // The cast throws a ClassCastException if the payload is not an Integer.
                Integer item = (Integer)obj;
                // Type 1 schedules the auto-close before showing. Any other type stays open until
                // the user or clean() closes it, and a new notice drops an earlier auto-close. The
                // payload is unboxed for the comparison, so a null payload throws.
                mHandler.removeMessages(1);
                if (item == 1) {
                    // The 5000 ms delay means the message is delivered long after the field below
                    // holds the new dialog, so the auto-close dismisses this notice.
                    mHandler.sendEmptyMessageDelayed(1, 5000);
                    noticeDialogFragment = new NoticeDialogFragment();
                    // joinRoom.get() is passed as it stands and is null if JOIN_ROOM_INFO has not
                    // fired yet.
                    noticeDialogFragment.setRoom(viewModel.joinRoom.get());
                    noticeDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "NoticeDialogFragment");
                } else {
                    noticeDialogFragment = new NoticeDialogFragment();
                    noticeDialogFragment.setRoom(viewModel.joinRoom.get());
                    noticeDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "NoticeDialogFragment");
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //用户信息卡
        EventCenter.getInstance().register(AppConfig.SHOW_USER_CARD, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Returns early when ClickUtil.isFastClick() reports a rapid repeat, so a double
                // tap does not open two cards.
                if (ClickUtil.isFastClick()) return;
                liveUserDialogFragment = new LiveUserDialogFragment();
                Bundle bundle = new Bundle();
                // The payload must be the target user's id as a Long. Any other type fails the
                // cast, and a null fails on unboxing.
                bundle.putLong("toUid", (Long) item);
                bundle.putParcelable("ApiJoinRoom",viewModel.joinRoom.get());
                liveUserDialogFragment.setArguments(bundle);
                liveUserDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveUserDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        //热度弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_HOT_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Only this show handler puts creation and show inside a try/catch. If show
                // throws, the field still holds the new instance that was never shown.
                try {
                    liveHotDialogFragment = new LiveHotDialogFragment();
                    liveHotDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveHotDialogFragment");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        //直播时长弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_LIVE_TIME, new EventListener() {
            @Override
            public void onEvent(Object item) {
                if (ClickUtil.isFastClick()) return;
                liveTimeDialogFragment = new LiveTimeDialogFragment();
                Bundle bundle = new Bundle();
                // Elapsed live time in whole seconds, using integer division. For example, a
                // current value 90,500 higher than startTime gives 90,500 / 1000 = 90, and the
                // leftover 500 is dropped. This reads joinRoom without a null check.
                long sec = (new TimeUtil().getCurrentTimeMillis() - viewModel.joinRoom.get().startTime)/1000;
                bundle.putLong("Time", sec);
                liveTimeDialogFragment.setArguments(bundle);
                liveTimeDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveTimeDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });


        EventCenter.getInstance().register(AppConfig.SHOW_VIP_SEATS, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Example: with anchorId 10, session uid 20 and a flag of 1, the purchase dialog
                // opens with the room under "apiJoinRoom". With uid 10, or with a flag of 0, the
                // seat list opens instead. The list dialog is kept only in a local, so clean()
                // cannot close it.
                if (AppConfig.anchorId != UserSession.getUid() && needToBuyVipSeat != 0) {
                    voiceVipSeatsFragmentDialog = new VoiceVipSeatsFragmentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("apiJoinRoom", viewModel.joinRoom.get());
                    voiceVipSeatsFragmentDialog.setArguments(bundle);
                    voiceVipSeatsFragmentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoiceVipSeatsFragmentDialog");
                } else {
                    VoiceVipSeatsListFragmentDialog vipSeatsListFragmentDialog = new VoiceVipSeatsListFragmentDialog();
                    vipSeatsListFragmentDialog.setJoinRoom( viewModel.joinRoom.get());
                    vipSeatsListFragmentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoiceVipSeatsListFragmentDialog");
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        EventCenter.getInstance().register(AppConfig.NEED_TO_BUY_VIP_SEAT, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The cast unboxes an Integer payload; a null or non-Integer payload throws here.
                needToBuyVipSeat = (int) item;
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 连麦弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_LINK_MIC, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Each event replaces the field with a new link-mic dialog; the payload is not
                // read.
                linkMicDialogFragment = new LinkMicDialogFragment();
                linkMicDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LinkMicDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //粉丝团
        EventCenter.getInstance().register(AppConfig.SHOW_FANS_GROUP, new EventListener() {
            @Override
            public void onEvent(Object item) {
                userFansGroupDialogFragment = new UserFansGroupDialogFragment();
                Bundle bundle = new Bundle();
                // The anchor id comes from the global AppConfig.anchorId rather than joinRoom, so
                // this handler does not depend on a room having arrived.
                bundle.putLong("anchorId", AppConfig.anchorId);
                userFansGroupDialogFragment.setArguments(bundle);
                userFansGroupDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "UserFansGroupDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //弹出更多弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_MORE_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The more-menu dialog is not kept in a field, so clean() does not dismiss it.
                new VoiceLiveMoreDialogFragment().show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoiceLiveMoreDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //弹出分享界面
        EventCenter.getInstance().register(AppConfig.SHOW_SHARE, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Maps the position picked in ShareDialog to a channel string: 1 gives "qq", 2
                // "qzone", 3 "wx" and 4 "wchat". Any other position does nothing. Each share sends
                // AppConfig.liveShareTarget with 3 and 0 as its middle arguments.
                shareDialogFragment = new ShareDialog();
                shareDialogFragment.setShareItemListener(new ShareDialog.ShareItemListener() {
                    @Override
                    public void onItemClick(long pos) {
                        if (pos == 3) {
                            ShareHelper.getInstance().share(AppConfig.liveShareTarget, 3, 0, "wx");
                        } else if (pos == 4) {
                            ShareHelper.getInstance().share(AppConfig.liveShareTarget, 3, 0, "wchat");
                        } else if (pos == 1) { // 分享到qq
                            ShareHelper.getInstance().share(AppConfig.liveShareTarget, 3, 0, "qq");
                        } else if (pos == 2) { // 分享到qq空间
                            ShareHelper.getInstance().share(AppConfig.liveShareTarget, 3, 0, "qzone");
                        }
                    }
                });
                // This handler and several below cast to AppCompatActivity, while others cast to
                // FragmentActivity. Both work only when the context is an AppCompatActivity.
                shareDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ShareDialog");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        // 设置
        EventCenter.getInstance().register(AppConfig.SHOW_ANCHOR_SETTING, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The settings dialog receives the current room under "ApiJoinRoom"; null is
                // passed if no room has arrived.
                anchorSettingDialogFragment = new AnchorSettingDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("ApiJoinRoom",viewModel.joinRoom.get());
                anchorSettingDialogFragment.setArguments(bundle);
                anchorSettingDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "AnchorSettingDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        EventCenter.getInstance().register(AppConfig.SHOW_GAP_LIST, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Shown under the tag "LiveAdminListDialogFragment", the same tag the admin list
                // handler uses.
                liveGapListDialogFragment = new LiveGapListDialogFragment();
                Bundle bundle = new Bundle();
                // anchorId and liveType come from joinRoom, which must be set; liveType is stored
                // with putLong under "Livetype".
                bundle.putLong("AnchorId",  viewModel.joinRoom.get().anchorId);
                bundle.putLong("Livetype", viewModel.joinRoom.get().liveType);
                liveGapListDialogFragment.setArguments(bundle);
                liveGapListDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "LiveAdminListDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        // 弹出房管列表弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_ADMIN_LIST, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Takes the same two arguments as the gap list, read from joinRoom without a null
                // check.
                liveAdminListDialogFragment = new LiveAdminListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("AnchorId",  viewModel.joinRoom.get().anchorId);
                bundle.putLong("Livetype", viewModel.joinRoom.get().liveType);
                liveAdminListDialogFragment.setArguments(bundle);
                liveAdminListDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "LiveAdminListDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        // 弹出踢出列表弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_KICK_LIST, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The kick list is built the same way, with AnchorId and Livetype taken from
                // joinRoom.
                kickListDialogFragment = new KickListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("AnchorId",  viewModel.joinRoom.get().anchorId);
                bundle.putLong("Livetype", viewModel.joinRoom.get().liveType);
                kickListDialogFragment.setArguments(bundle);
                kickListDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "KickListDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //弹出赠送靓号界面
        EventCenter.getInstance().register(AppConfig.SHOW_GIVE_BEAUTIFUL_NUMBER, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The room is passed through a setter rather than a Bundle.
                giveBeautifulNumberDialogFragment = new GiveBeautifulNumberDialogFragment();
                giveBeautifulNumberDialogFragment.setJoinRoom(viewModel.joinRoom.get());
                giveBeautifulNumberDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "GiveBeautifulNumberDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        // 弹出粉丝贡献榜
        EventCenter.getInstance().register(AppConfig.SHOW_FANS_CONTRIBUTION, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Any earlier contribution dialog is dismissed and dropped before the new one is
                // built, so at most one is reachable. The payload must be an Integer, which
                // becomes the type.
                if (null != fansContributionDialogFragment) {
                    fansContributionDialogFragment.dismiss();
                    fansContributionDialogFragment = null;
                }
                fansContributionDialogFragment = new FansContributionDialogFragment();
                fansContributionDialogFragment.setType((int) item);
                // The showid comes from joinRoom, which must be set by this point. A failing show
                // is caught and printed.
                fansContributionDialogFragment.setShowId(viewModel.joinRoom.get().showid);
                try {
                    fansContributionDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "FansContributionDialogFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });


        // 修改房间公告
        EventCenter.getInstance().register(AppConfig.SHOW_MODIFY_ROOM_NOTICE, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Repeat taps are dropped here as well.
                if (ClickUtil.isFastClick()) return;
                // If no room has arrived, a new AppJoinRoomVO is filled with the session uid as
                // anchorId and liveType 2, and its other fields keep their defaults.
                modifyRoomNoticeDialogFragment = new ModifyRoomNoticeDialogFragment();
                if (viewModel.joinRoom.get() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ApiJoinRoom", viewModel.joinRoom.get());
                    modifyRoomNoticeDialogFragment.setArguments(bundle);
                } else {
                    AppJoinRoomVO apiJoinRoom = new AppJoinRoomVO();
                    apiJoinRoom.anchorId=UserSession.getUid();
                    apiJoinRoom.liveType=2;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ApiJoinRoom", apiJoinRoom);
                    modifyRoomNoticeDialogFragment.setArguments(bundle);
                }

                modifyRoomNoticeDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ModifyRoomNoticeDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        // 关注
        EventCenter.getInstance().register(AppConfig.SHOW_FOLLOW_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Without a room record, nothing is shown.
                if (viewModel.joinRoom.get() != null) {
                    followDialogFragment = new FollowDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ApiJoinRoom",viewModel.joinRoom.get());
                    followDialogFragment.setArguments(bundle);
                    followDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "FollowDialogFragment");
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        //加入粉丝团提示
        EventCenter.getInstance().register(AppConfig.SHOW_TIPS_ADD_FANS_GROUP, new EventListener() {
            @Override
            public void onEvent(Object item) {
                if (viewModel.joinRoom.get() != null) {
                    // An earlier tip is dismissed and dropped, so a new tip replaces it instead of
                    // stacking.
                    if (null != tipsAddFansGroupDialogFragment) {
                        tipsAddFansGroupDialogFragment.dismiss();
                        tipsAddFansGroupDialogFragment = null;
                    }
                    tipsAddFansGroupDialogFragment = new TipsAddFansGroupDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ApiJoinRoom", viewModel.joinRoom.get());
                    tipsAddFansGroupDialogFragment.setArguments(bundle);
                    tipsAddFansGroupDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "TipsAddFansGroupDialogFragment");
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 礼物面板
        EventCenter.getInstance().register(AppConfig.SHOW_SEND_GIFT, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Repeat taps do not open a second gift panel.
                if (ClickUtil.isFastClick()) return;
                giftDialogFragment = new SendGiftDialogFragment();
                Bundle bundle = new Bundle();
                // The payload is cast to an ArrayList of Parcelables and passed as "SendList"; a
                // payload of another type throws here.
                bundle.putParcelableArrayList("SendList", (ArrayList<? extends Parcelable>) item);
                giftDialogFragment.setArguments(bundle);
                giftDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "SendGiftDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //本轮PK 赢家
        EventCenter.getInstance().register(AppConfig.SHOW_PK_WIN, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The win dialog takes the ApiPkResultRoom payload and is not stored, so clean()
                // does not close it.
                VoicePKWinDialogFragment voicePKWinDialogFragment = new VoicePKWinDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("ApiPkResultRoom", (ApiPkResultRoom) item);
                voicePKWinDialogFragment.setArguments(bundle);
                voicePKWinDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoicePKWinDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // pk列表
        EventCenter.getInstance().register(AppConfig.SHOW_PK_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                VoicePKDialogFragment voicePKListDialogFragment = new VoicePKDialogFragment();
                // The PK list gets the socket saved by init(receiverKey, socket); the value is
                // null if that callback has not run yet.
                voicePKListDialogFragment.onSocketReady(mSocket);
                voicePKListDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoicePKDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // pk匹配
        EventCenter.getInstance().register(AppConfig.SHOW_PK_MATCH, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The payload is stored before anything else, and the cast throws if it is not a
                // VoicePkVO. Any match dialog already shown is dismissed and dropped, so only one
                // stays reachable.
                voicePkVO = (VoicePkVO) item;

                if (null != voicePKMatchDialogFragment) {
                    voicePKMatchDialogFragment.dismiss();
                    voicePKMatchDialogFragment = null;
                }
                voicePKMatchDialogFragment = new VoicePKMatchDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("PKInfo", voicePkVO);
                voicePKMatchDialogFragment.setArguments(bundle);
                voicePKMatchDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoicePKMatchDialogFragment");
                voicePKMatchDialogFragment.setQuitListener(new VoicePKMatchDialogFragment.OnMatchQuitListener() {
                    @Override
                    public void onQuit() {

                    }
                });
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 一轮PK结束弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_PK_END, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The PK end dialog gets the VoicePkVO payload through a setter and is not kept in
                // a field.
                VoicePkVO voicePk = (VoicePkVO) item;

                VoicePkEndDialogFragment voicePkEndDialogFragment = new VoicePkEndDialogFragment();
                voicePkEndDialogFragment.setPkInfo(voicePk);
                voicePkEndDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoicePkEndDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 匹配超时
        EventCenter.getInstance().register(AppConfig.PK_MATCH_TIMEOUT, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // A running match dialog is closed (the field keeps the instance) before the
                // timeout notice opens. That notice is not stored.
                if (null != voicePKMatchDialogFragment) {
                    voicePKMatchDialogFragment.dismiss();
                }

                VoicePkTimeOutFragmentDialog timeOutFragmentDialog = new VoicePkTimeOutFragmentDialog();
                timeOutFragmentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoicePkTimeOutFragmentDialog");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 主播连麦界面
        EventCenter.getInstance().register(AppConfig.SHOW_ANCHOR_OPERATION_MIKE, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The payload must be an ApiUsersVoiceAssistan; it is passed through setAssistan.
                ApiUsersVoiceAssistan apiUsersVoiceAssistan = (ApiUsersVoiceAssistan) item;
                anchorOperationMikeFragmentDialog = new AnchorOperationMikeFragmentDialog();
                anchorOperationMikeFragmentDialog.setAssistan(apiUsersVoiceAssistan);
                anchorOperationMikeFragmentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "AnchorOperationMikeFragmentDialog");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 连麦中被踢弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_PK_USER_KICKED, new EventListener() {
            @Override
            public void onEvent(Object item) {
                pkUserKickedFragmentDialog = new PkUserKickedFragmentDialog();
                // The Integer payload is passed to setType; the dialog is stored so clean() can
                // close it.
                pkUserKickedFragmentDialog.setType((Integer) item);
                pkUserKickedFragmentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "PkUserKickedFragmentDialog");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        EventCenter.getInstance().register(AppConfig.SHOW_SMALL_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Viewer count and lock status are read from joinRoom, which the socket receiver
                // keeps current through join, leave, kick and lock messages.
                SmallDiaLogFragment smallDiaLogFragment = new SmallDiaLogFragment();
                smallDiaLogFragment.setViewerCount(viewModel.joinRoom.get().watchNumber);
                smallDiaLogFragment.setJoinRoom(viewModel.joinRoom.get());
                smallDiaLogFragment.setLockState(viewModel.joinRoom.get().liveLockStatus);
                smallDiaLogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "SmallDiaLogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });


        //弹出空气弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_AIR_POP, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Each event replaces the stored air pop dialog with a new instance.
                voiceAirPopFragment=new VoiceAirPopFragment();
                voiceAirPopFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoiceAirPopFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // The header's music button turns the room's background music on or off.
        EventCenter.getInstance().register(AppConfig.EVENT_MUSIC_CLICK, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The music manager's current state is flipped. For example, while music plays, on
                // is false, so pause() runs and EVENT_MUSIC_SWITCH carries false for listeners
                // that show the state.
                boolean on = !BackgroundMusicManager.getInstance().isPlaying();
                if (on) {
                    BackgroundMusicManager.getInstance().play();
                } else {
                    BackgroundMusicManager.getInstance().pause();
                }
                EventCenter.getInstance().post(AppConfig.EVENT_MUSIC_SWITCH, on);
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //弹出表情列表弹窗
        EventCenter.getInstance().register(AppConfig.SHOW_EMOJI_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object item) {
                voiceEmjDialogFragment=new VoiceEmjDialogFragment();
                // The room id from joinRoom is passed to setToUserId.
                voiceEmjDialogFragment.setToUserId(viewModel.joinRoom.get().roomId);
                voiceEmjDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "VoiceEmjDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });



        //宝箱任务 弹出提示
        EventCenter.getInstance().register(AppConfig.SHOW_TREASURE_CHEST, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Each event replaces the stored treasure chest dialog with a new one.
                liveTreasureChestDialogFragment = new LiveTreasureChestDialogFragment();
                liveTreasureChestDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveTreasureChestDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //房间模式
        EventCenter.getInstance().register(AppConfig.SHOW_ROOM_MODE, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // The payload must be a LiveRoomTypeBean. The dialog is created now but shown only
                // when the type list request returns code 1 with a non-empty list; otherwise the
                // server message is shown.
                LiveRoomTypeBean item = (LiveRoomTypeBean) obj;
                roomModeDialogFragment = new RoomModeDialogFragment();
                // The request uses the room's showid, or "-1" when there is no room or the showid
                // is empty.
                String showid;
                if (viewModel.joinRoom.get() != null && !TextUtils.isEmpty(viewModel.joinRoom.get().showid)) {
                    showid = viewModel.joinRoom.get().showid;
                } else {
                    showid = "-1";
                }
                HttpApiPublicLive.getLiveRoomType(item.LiveType, showid, new HttpListCallback<LiveRoomType>() {
                    @Override
                    public void onHttpRet(int code, String msg, List<LiveRoomType> arr) {
                        if (code == 1 && null != arr && arr.size() > 0) {
                            Bundle bundle = new Bundle();
                            // The list from the request is not passed on. Type 2 sends showId
                            // "-1", type 1 sends the current room's showid (read at response
                            // time), and any other type adds no showId key.
                            if (item.type == 2) {
                                bundle.putString("showId", "-1");
                            } else if (item.type ==1) {
                                bundle.putString("showId", viewModel.joinRoom.get().showid);
                            }
                            bundle.putParcelable("LiveRoomTypeBean", item);
                            roomModeDialogFragment.setArguments(bundle);
                            roomModeDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "RoomModeDialogFragment");
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 房间类型变更
        EventCenter.getInstance().register(AppConfig.ROOM_TYPE_CHANGED, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // A null payload is ignored. OpenLiveBean, VoiceOpenLiveBean and ApiExitRoom update
                // roomType and roomTypeVal. Any other payload keeps the stored values but still
                // runs the payment check below.
                if (null == item) return;
                // These branches change fields in place on the shared joinRoom object, so a room
                // must already be set.
                if (item instanceof OpenLiveBean) {
                    OpenLiveBean openLiveBean = (OpenLiveBean) item;
                    viewModel.joinRoom.get().roomType = openLiveBean.type;
                    viewModel.joinRoom.get().roomTypeVal = openLiveBean.typeVal;
                } else if (item instanceof VoiceOpenLiveBean) {
                    VoiceOpenLiveBean openLiveBean = (VoiceOpenLiveBean) item;
                    viewModel.joinRoom.get().roomType = openLiveBean.type;
                    viewModel.joinRoom.get().roomTypeVal = openLiveBean.typeVal;
                } else if (item instanceof ApiExitRoom) {
                    viewModel.joinRoom.get().roomType = ((ApiExitRoom) item).roomType;
                    viewModel.joinRoom.get().roomTypeVal = ((ApiExitRoom) item).roomTypeVal;
                }
                // Only viewers run the payment check; for the anchor the handler ends here.
                // Example: roomType 4 starts a deduction of type 2; roomType 0 closes the payment
                // dialogs and clears ROOM_NEED_PAY; roomType 2 falls to the else branch and shows
                // the pay prompt of type 2.
                if (AppConfig.anchorId != UserSession.getUid()) {
                    if ((viewModel.joinRoom.get().roomType == 0 || viewModel.joinRoom.get().roomType == 4)) {
                        if (viewModel.joinRoom.get().roomType == 4) {
                            startDeduction(viewModel.joinRoom.get(), 2);
                        } else if (viewModel.joinRoom.get().roomType == 0) {
                            // The toast appears only for an ApiExitRoom payload.
                            if (item instanceof ApiExitRoom) {
                                ApiExitRoom joinRoom = (ApiExitRoom) item;
                                ToastUtil.show("主播将房间模式改为：" + joinRoom.roomName);
                            }
                            cleanMoneyDialog();
                            EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, false);
                        }
                    } else {
                        showRoomPayTipsDialog(2);
                    }
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //金币不足
        EventCenter.getInstance().register(AppConfig.SHOW_GOLD_INSUFFICIENT, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // The payload must be an int number of seconds, stored as "Time". The tag used is
                // "OOOLiveEndDialogFragment". startDeduction and cleanMoneyDialog check this field
                // to see whether the dialog is showing.
                goldInsufficientDialogFragment = new GoldInsufficientDialogFragment();
                Bundle bundle = new Bundle();
                int sec = (int) item;
                bundle.putInt("Time", sec);
                goldInsufficientDialogFragment.setArguments(bundle);
                goldInsufficientDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "OOOLiveEndDialogFragment");
                goldInsufficientDialogFragment.setOnGoldInsufficientListener(new GoldInsufficientDialogFragment.OnGoldInsufficientListener() {
                    @Override
                    public void onClose() {
                        goldInsufficientDialogFragment.dismiss();
                    }
                });
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        //余额不足,点击充值
        EventCenter.getInstance().register(AppConfig.NO_MONEY_TIPS, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // A null payload, as posted by the pay button on 7101, runs the full no-money
                // dialog flow. Any non-null payload only opens the coin page, without a request
                // code.
                if (item == null) {
                    noMoneyTipsDialogFragment = new NoMoneyTipsDialogFragment();
                    // Marks payment pending again before the dialog opens. Touching outside does
                    // not cancel it.
                    EventCenter.getInstance().post(AppConfig.ROOM_NEED_PAY, true);
                    noMoneyTipsDialogFragment.setCancelOutside(false);

                    Bundle bundle = new Bundle();
                    // "money" is always 0 here; the room goes along as "AppJoinRoomVO".
                    bundle.putDouble("money", 0);
                    bundle.putParcelable("AppJoinRoomVO", viewModel.joinRoom.get());

                    noMoneyTipsDialogFragment.setArguments(bundle);
                    noMoneyTipsDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "NoMoneyTipsDialogFragment");
                    noMoneyTipsDialogFragment.setOnNoMoneyTipsListener(new NoMoneyTipsDialogFragment.OnNoMoneyTipsListener() {
                        @Override
                        public void close() {
                            // Closing has the same outcome as closing the pay prompt: the viewer
                            // leaves the room.
                            noMoneyTipsDialogFragment.dismiss();
                            LiveRoomHelper.getInstance().exitRoom();
                        }

                        @Override
                        public void goRecharge() {
                            // The coin page opens for a result with request code 7101. The
                            // no-money dialog closes and the pay prompt of type 1 reopens, so the
                            // viewer returns to it after recharging.
                            ARouter.getInstance().build("/KlcMoney/MyCoinActivity").navigation((Activity) mContext, 7101);
                            noMoneyTipsDialogFragment.dismiss();
                            showRoomPayTipsDialog(1);
                        }
                    });

                } else {
                    ARouter.getInstance().build("/KlcMoney/MyCoinActivity").navigation();
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 房间付费处理
        EventCenter.getInstance().register(AppConfig.ROOM_PAY_ACTION, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // 1 shows the pay prompt of type 1, 2 starts a deduction of type 1 for the current
                // room, and 3 shows the pay prompt of type 2. A null payload or any other value
                // does nothing.
                if (item != null) {
                    if (((Integer) item) == 1) {
                        showRoomPayTipsDialog(1);
                    } else if (((Integer) item) == 2) {
                        startDeduction(viewModel.joinRoom.get(), 1);
                    } else if (((Integer) item) == 3) {
                        showRoomPayTipsDialog(2);
                    }
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

        // 主播改变房间标题
        EventCenter.getInstance().register(AppConfig.SHOW_CHANGE_ROOM_TITLE, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                // The current room goes in as "ApiJoinRoom". A successful change updates both
                // stores that hold the title.
                anchorChangeRoomTitleDialog = new AnchorChangeRoomTitleDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("ApiJoinRoom",viewModel.joinRoom.get());
                anchorChangeRoomTitleDialog.setArguments(bundle);
                anchorChangeRoomTitleDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "AnchorChangeRoomTitleDialog");
                anchorChangeRoomTitleDialog.setOnChangeRoomTitleListener(new AnchorChangeRoomTitleDialog.OnChangeRoomTitleListener() {//主播改变房间标题
                    @Override
                    public void onSuccess(String title) {
                        // The cached VoiceOpenLiveBean is read, given the new title and written
                        // back under the same key, so later readers of VOICE_OPEN_LIVE_BEAN see
                        // the change.
                        VoiceOpenLiveBean openLiveBean = DataCache.getInstance().get(AppConfig.VOICE_OPEN_LIVE_BEAN, VoiceOpenLiveBean.class);
                        openLiveBean.title = title;
                        DataCache.getInstance().put(AppConfig.VOICE_OPEN_LIVE_BEAN, openLiveBean);
                        viewModel.joinRoom.get().title = title;
                    }
                });
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        // 公会
        EventCenter.getInstance().register(AppConfig.SHOW_FAMILY_DIALOG, new EventListener() {
            @Override
            public void onEvent(Object obj) {
                liveFamilyDialogFragment = new LiveFamilyDialogFragment();
                // Role, room id and live type are copied from joinRoom through setters.
                liveFamilyDialogFragment.setRole(viewModel.joinRoom.get().role);
                liveFamilyDialogFragment.setRoomId(viewModel.joinRoom.get().roomId);
                liveFamilyDialogFragment.setLiveType(viewModel.joinRoom.get().liveType);
                liveFamilyDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveFamilyDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        //发红包
        EventCenter.getInstance().register(AppConfig.SHOW_RED_ENVELOPE_ADD, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // Anchor id, live type, room id and showid come from joinRoom for the send form.
                liveRedEnvelopeAddDialogFragment = new LiveRedEnvelopeAddDialogFragment();
                liveRedEnvelopeAddDialogFragment.setRoomInfo(viewModel.joinRoom.get().anchorId, viewModel.joinRoom.get().liveType,viewModel.joinRoom.get().roomId, viewModel.joinRoom.get().showid);
                liveRedEnvelopeAddDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveRedEnvelopeAddDialogFragment");
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });
        //拆红包
        EventCenter.getInstance().register(AppConfig.SHOW_RED_ENVELOPE_OPEN, new EventListener() {
            @Override
            public void onEvent(Object item) {
                // A null payload is ignored. Otherwise the payload must be a OneRedPacketVO, whose
                // id, total value and sender name and avatar fill the dialog along with the room's
                // live type.
                if (null != item) {
                    liveRedEnvelopeOpenDialogFragment = new LiveRedEnvelopeOpenDialogFragment();
                    liveRedEnvelopeOpenDialogFragment.setRedPacketInfo(viewModel.joinRoom.get().liveType, ((OneRedPacketVO) item).redPacketId,((OneRedPacketVO) item).totalValue ,((OneRedPacketVO) item).sendUserName, ((OneRedPacketVO) item).sendUserAvatar);
                    liveRedEnvelopeOpenDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveRedEnvelopeOpenDialogFragment");
                }
            }

            @Override
            public void onKeyEvent(String key, Object item) {
            }
        });

    }

    @Override
    public void init(String receiverKey,SocketClient socket) {
        // The socket is saved for the PK list dialog, and a receiver is registered under
        // receiverKey. Every non-empty callback writes into joinRoom.get() without a null check,
        // so a room must be set before messages arrive.
        mSocket = socket;
        SocketManager.addReceiver(receiverKey, new IMRcvLiveSend() {

            @Override
            public void onUserJoinRoom(AppJoinRoomVO room) {
                // The message carries the new total, which replaces the stored count rather than
                // adding to it. For example, a room at 12 that gets a join message with 13 becomes
                // 13.
                if (room != null) {
                    viewModel.joinRoom.get().watchNumber = room.watchNumber;
                }
            }

            @Override
            public void onUserLeaveRoom(ApiLeaveRoom leaveRoom) {
                if (leaveRoom != null) {
                    // Leave and kick messages also replace the count with the total they carry.
                    viewModel.joinRoom.get().watchNumber = leaveRoom.watchNumber;
                }
            }

            @Override
            public void onAnchorJoinRoom(ApiJoinRoomAnchor anchor) {
            }

            @Override
            public void onAnchorLeaveRoom(ApiLeaveRoomAnchor leaveRoom) {
            }

            @Override
            public void onUserBackground(String uid) {
            }

            @Override
            public void onJoinRoomMsgRoom(ApiSimpleMsgRoom apiSimpleMsgRoom) {
            }

            @Override
            public void onManageLeaveRoom(ApiCloseLive apiCloseLive) {
            }

            @Override
            public void onCloseLive(ApiCloseLive apiCloseLive) {
            }

            @Override
            public void onBuyGuardListRoom(List<GuardUserVO> guardUserVOList) {
            }

            @Override
            public void onManageKickRoom(ApiKickLive apiKickLive) {
                if (apiKickLive != null) {
                    viewModel.joinRoom.get().watchNumber = apiKickLive.watchNumber;
                }
            }

            @Override
            public void onLiveLockStatusMsg(int status) {
                // The stored lock status is what the small dialog shows through setLockState.
                viewModel.joinRoom.get().liveLockStatus = status;
            }

            @Override
            public void onDownVoiceAssistan(ApiUsersVoiceAssistan usersVoiceAssistan) {

            }

            @Override
            public void onRoomAdministrator(int role) {
                // Maps 1 to USER, 2 to ADMIN and 3 to OWNER in the global AppConfig.roomRole; any
                // other value leaves the role unchanged.
                if (role == 1) {
                    AppConfig.roomRole = AppConfig.RoomRole.USER;
                } else if (role == 2) {
                    AppConfig.roomRole = AppConfig.RoomRole.ADMIN;
                } else if (role == 3) {
                    AppConfig.roomRole = AppConfig.RoomRole.OWNER;
                }
            }

            @Override
            public void onOtherMsg(Object obj) {

            }

            @Override
            public void onRoomAssistan(AppJoinRoomVO apiRoomAssistanVO) {

            }

            @Override
            public void onLiveTitleMsg(String title) {
                // Title changes pushed by the socket overwrite the room title, just as a
                // successful local title change does.
                viewModel.joinRoom.get().title = title;
            }

        });
    }

}
