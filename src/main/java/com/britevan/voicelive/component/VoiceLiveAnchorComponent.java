/*
 * Shows the anchor seat of a voice room: avatar, name, vote count, mic-off icon and a volume wave,
 * all driven by events that init() registers with EventCenter. A join-room event attaches the
 * view, stores the room data and its presenter assistant, and shows or hides the seat by PK type.
 * Join-mic and leave-mic events replace the stored assistant and redraw the seat through
 * refreshAnchorMike(). Volume events animate the wave only for the stored assistant's uid, and
 * session events hide or show the root. Tapping the avatar either opens a user card or asks the
 * server to make this user presenter.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.britevan.base.base.BaseComponent;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.bean.VoiceVolumeBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.LayoutVoiceLiveAnchorBinding;
import com.britevan.voicelive.viewmodel.VoiceLiveAnchorViewModel;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;

public class VoiceLiveAnchorComponent extends BaseComponent<LayoutVoiceLiveAnchorBinding, VoiceLiveAnchorViewModel> {

    /**
     * Current seat occupant, replaced by join-room, join-mic and leave-mic events. The volume and
     * click handlers check it for null, but refreshAnchorMike() reads it directly, so it must be
     * set before that call.
     */
    private ApiUsersVoiceAssistan apiUsersVoiceAssistan;
    /**
     * Room data from the latest join-room event; it stays null until then, and volume events are
     * ignored while it is null.
     */
    private AppJoinRoomVO appJoinRoomVO;

    public VoiceLiveAnchorComponent(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_anchor;
    }

    @Override
    protected void init() {

        // Null payloads are ignored. presenterAssistant must be non-null here, because
        // refreshAnchorMike() reads its status without a check.
        EventCenter.getInstance().register(AppConfig.EVENT_JOIN_ROOM, new EventListener() {
            @Override
            public void onEvent(Object data) {
                if (data != null) {
                    addToParent();
                    appJoinRoomVO = (AppJoinRoomVO) data;
                    apiUsersVoiceAssistan = appJoinRoomVO.presenterAssistant;
                    refreshAnchorMike();
                    // PK types 2 and 3 hide the whole seat; any other type, or no PK data, shows
                    // it. For example, pkType 1 keeps the seat visible.
                    if (appJoinRoomVO.voicePkVO != null && (appJoinRoomVO.voicePkVO.pkType == 2 || appJoinRoomVO.voicePkVO.pkType == 3)) {
                        setGONE(binding.getRoot());
                    } else {
                        setVisibility(binding.getRoot());
                    }
                }
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // Both exit events only detach the view; the listeners registered in init() stay
        // registered.
        EventCenter.getInstance().register(AppConfig.EVENT_AUDIENCE_EXIT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                removeFromParent();
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        EventCenter.getInstance().register(AppConfig.EVENT_OWNER_EXIT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                removeFromParent();
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // The payload is unboxed from Integer, so a null payload would throw. A value of 1 hides
        // the mic-off icon.
        EventCenter.getInstance().register(AppConfig.EVENT_ANCHOR_MIC_STATE, new EventListener() {
            @Override
            public void onEvent(Object data) {
                setAnchorMikeState(((Integer) data).intValue());
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // Events for any uid other than the stored assistant's are dropped. For example,
        // audioLevel 3 for the matching uid starts the wave, and 2 stops it.
        EventCenter.getInstance().register(AppConfig.EVENT_VOICE_VOLUME, new EventListener() {
            @Override
            public void onEvent(Object data) {
                if (appJoinRoomVO == null || apiUsersVoiceAssistan == null) {
                    return;
                }
                VoiceVolumeBean volumeBean = (VoiceVolumeBean) data;
                if (volumeBean.uid == apiUsersVoiceAssistan.uid) {
                    waveImage(apiUsersVoiceAssistan.sex, volumeBean.audioLevel);
                }
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // The payload is cast to String and handed to the gift view unchecked.
        EventCenter.getInstance().register(AppConfig.EVENT_ANCHOR_GIFT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                binding.ivAnchorGift.showGift((String) data);
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });


        // Leave-mic and join-mic both replace the occupant with the payload and redraw, so a null
        // payload would throw inside refreshAnchorMike().
        EventCenter.getInstance().register(AppConfig.EVENT_LEAVE_MIC, new EventListener() {
            @Override
            public void onEvent(Object data) {
                apiUsersVoiceAssistan = (ApiUsersVoiceAssistan) data;
                refreshAnchorMike();
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        EventCenter.getInstance().register(AppConfig.EVENT_JOIN_MIC, new EventListener() {
            @Override
            public void onEvent(Object data) {
                apiUsersVoiceAssistan = (ApiUsersVoiceAssistan) data;
                refreshAnchorMike();
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // Session start and pause hide the seat; session end and resume show it again.
        EventCenter.getInstance().register(AppConfig.EVENT_SESSION_START, new EventListener() {
            @Override
            public void onEvent(Object data) {
                setGONE(binding.getRoot());
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        EventCenter.getInstance().register(AppConfig.EVENT_SESSION_PAUSE, new EventListener() {
            @Override
            public void onEvent(Object data) {
                setGONE(binding.getRoot());
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        EventCenter.getInstance().register(AppConfig.EVENT_SESSION_END, new EventListener() {
            @Override
            public void onEvent(Object data) {
                setVisibility(binding.getRoot());
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        EventCenter.getInstance().register(AppConfig.EVENT_SESSION_RESUME, new EventListener() {
            @Override
            public void onEvent(Object data) {
                setVisibility(binding.getRoot());
            }

            @Override
            public void onEvent(String key, Object data) {
            }
        });

        // Taps inside ClickUtil's fast-click window are dropped. With a seated occupant (status
        // 1), the ANCHOR live role opens its own card by session uid, and the USER room role opens
        // the occupant's card. Every other role, and any empty seat, sends a request to become
        // presenter for AppConfig.roomId. Server code 1 counts as success; any other code shows
        // the server message.
        binding.ivAnchorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (apiUsersVoiceAssistan != null && apiUsersVoiceAssistan.status == 1) {

                    if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                        EventCenter.getInstance().post(AppConfig.EVENT_SHOW_USER_CARD, UserSession.getUid());
                        return;
                    }

                    if (AppConfig.roomRole == AppConfig.RoomRole.USER) {
                        EventCenter.getInstance().post(AppConfig.EVENT_SHOW_USER_CARD, apiUsersVoiceAssistan.uid);
                        return;
                    }

                    HttpApiHttpVoice.applyToBePresenter(AppConfig.roomId, new HttpCallback<HttpNone>() {
                        @Override
                        public void onHttpRet(int code, String msg, HttpNone info) {
                            if (code != 1) {
                                ToastUtil.show(msg);
                            }
                        }
                    });

                } else {
                    HttpApiHttpVoice.applyToBePresenter(AppConfig.roomId, new HttpCallback<HttpNone>() {
                        @Override
                        public void onHttpRet(int code, String msg, HttpNone info) {
                            if (code != 1) {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * State 1 hides the mic-off icon. Any other value shows it and stops the volume wave 500 ms
     * later, through a Handler bound to the calling thread's Looper.
     */
    private void setAnchorMikeState(int state) {
        if (state == 1) {
            binding.ivAnchorMike.setVisibility(View.GONE);
        } else {
            binding.ivAnchorMike.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.viewAnchorVolume.stopWave();
                }
            }, 500);
        }
    }

    /**
     * Status 1 means the seat is taken. In that case it loads the user's avatar, name, formatted
     * coin count and mic state, and passes sex to the volume view. Otherwise it stops the wave,
     * shows the default image with assistanName, and forces state 1 to hide the mic icon. The coin
     * count is shown in both cases.
     */
    private void refreshAnchorMike() {
        if (apiUsersVoiceAssistan.status == 1) {
            ImageLoader.loadImage(apiUsersVoiceAssistan.avatar, binding.ivAnchorAvatar, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            binding.tvAnchorName.setText(apiUsersVoiceAssistan.userName);
            binding.tvAnchorVotes.setText(FormatUtils.formatNumber(apiUsersVoiceAssistan.coin));
            // onOffState uses the same rule as setAnchorMikeState: 1 means hidden.
            setAnchorMikeState(apiUsersVoiceAssistan.onOffState);
            binding.viewAnchorVolume.sex = apiUsersVoiceAssistan.sex;
        } else {
            binding.viewAnchorVolume.stopWave();
            binding.ivAnchorAvatar.setImageResource(R.mipmap.voice_live_default);
            binding.tvAnchorName.setText(apiUsersVoiceAssistan.assistanName);
            binding.tvAnchorVotes.setText(FormatUtils.formatNumber(apiUsersVoiceAssistan.coin));
            setAnchorMikeState(1);
        }
    }


    /**
     * Audio levels above 2 start the wave and levels 0 to 2 stop it. The sex argument is not used
     * here.
     */
    public void waveImage(int sex, int audioLevel) {
        if (audioLevel > 2) {
            binding.viewAnchorVolume.startWave();
        } else {
            binding.viewAnchorVolume.stopWave();
        }
    }
}
