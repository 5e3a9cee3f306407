/*
 * Shows the end-of-live screen for a voice room. init registers two listeners. Join-room events
 * store the room info in the view model. A close-live event carrying a summary adds the layout,
 * stores the summary and fills the screen through closeLive; a null event removes the layout and
 * posts an exit-room event. closeLive reads the stored room's thumbnail, so a join-room event must
 * have arrived before the close event.
 */
package com.britevan.voicelive.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.britevan.base.base.BaseComponent;
import com.britevan.buspersonalcenter.httpApi.HttpApiAppUser;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.FormatUtils;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.LayoutVoiceLiveCloseBinding;
import com.britevan.voicelive.viewmodel.VoiceCloseViewModel;

import framework.lib.base.manager.EventCenter;
import app.storage.AppConfig;
import framework.lib.base.callback.EventListener;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;

public class VoiceCloseComponent extends BaseComponent<LayoutVoiceLiveCloseBinding, VoiceCloseViewModel> {


    public VoiceCloseComponent(Context context, ViewGroup layout) {
        super(context, layout);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_live_close;
    }

    @Override
    protected void init() {
        EventCenter.getInstance().register(AppConfig.EVENT_CLOSE_LIVE, new EventListener() {
            @Override
            public void onEvent(Object object) {
                // The stored room id is reset on every close event, whether or not a summary is
                // shown.
                AppConfig.roomId = 0L;
                if (object != null) {
                    addToParent();
                    viewModel.closeLive.set((ApiCloseLive) object);
                    closeLive((ApiCloseLive)object);
                } else {
                    removeFromParent();
                    EventCenter.getInstance().post(AppConfig.EVENT_EXIT_ROOM, null);
                }
            }

            @Override
            public void onKeyedEvent(String event, Object object) {}

        });
        EventCenter.getInstance().register(AppConfig.EVENT_JOIN_ROOM, new EventListener() {
            @Override
            public void onEvent(Object object) {
                viewModel.joinRoom.set((AppJoinRoomVO)object);
            }

            @Override
            public void onKeyedEvent(String event, Object object) {}

        });
    }


    public void closeLive(ApiCloseLive live) {

        // Leaving by the back button removes the overlay and posts exit-room, the same as the
        // null-event path in init.
        binding.tvVoiceLiveCloseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromParent();
                EventCenter.getInstance().post(AppConfig.EVENT_EXIT_ROOM, null);
            }
        });
        binding.layoutVoiceLiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止穿透
            }
        });

        // viewModel.joinRoom must already hold a value here; a missing thumbnail URL falls back to
        // the launcher icon.
        if (viewModel.joinRoom.get().liveThumb != null){
            ImageLoader.loadImage(viewModel.joinRoom.get().liveThumb, binding.ivVoiceLiveCloseThumb, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        }else{
            ImageLoader.displayResource(R.mipmap.ic_launcher, binding.ivVoiceLiveCloseThumb);
        }


        // The room's own anchor, whose anchorId equals the signed-in user id, sees the anchor info
        // block instead of the follow button.
        if (live.anchorId == UserSession.getUserId()) {

            binding.tvVoiceLiveCloseAnchorFollow.setVisibility(View.GONE);
            binding.layoutVoiceLiveCloseInfoAnchor.setVisibility(View.VISIBLE);
        } else {

            binding.tvVoiceLiveCloseAnchorFollow.setVisibility(View.VISIBLE);
            binding.layoutVoiceLiveCloseInfoAnchor.setVisibility(View.GONE);

            // Follow state comes from the static VoiceLiveInfoComponent.isFollow; when it is 1,
            // this code attaches no click listener to the button.
            if (VoiceLiveInfoComponent.isFollow == 1) {
                binding.tvVoiceLiveCloseAnchorFollow.setText("已关注");
                binding.tvVoiceLiveCloseAnchorFollow.setBackgroundResource(R.drawable.bg_live_end_follwed);
            } else {
                binding.tvVoiceLiveCloseAnchorFollow.setText("+  关注");
                binding.tvVoiceLiveCloseAnchorFollow.setBackgroundResource(R.drawable.bg_live_end_btn);
                binding.tvVoiceLiveCloseAnchorFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows AppConfig.anchorId rather than live.anchorId.
                        HttpApiAppUser.setAtten(1, AppConfig.anchorId, new HttpCallback<HttpNone>() {
                            @Override
                            public void onHttpRet(int code, String msg, HttpNone data) {
                                // Only code 1 changes the label; the listener stays attached after
                                // success, so further taps call the follow API again.
                                if (code == 1) {
                                    binding.tvVoiceLiveCloseAnchorFollow.setText("已关注");
                                    binding.tvVoiceLiveCloseAnchorFollow.setBackgroundResource(R.drawable.bg_live_end_follwed);
                                }
                            }
                        });
                    }
                });

            }
        }


        try {
            // The duration is multiplied by 1000 before formatting, so 90 is passed as 90000; any
            // exception here is printed and the vote text is then left unset.
            binding.tvVoiceLiveCloseDuration.setText(FormatUtils.formatDuration(live.duration * 1000L));

            // Votes are read from the view model, which init set to the same summary object just
            // before calling closeLive.
            binding.tvVoiceLiveCloseVotes.setText(FormatUtils.formatNumber(viewModel.closeLive.get().votes));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
