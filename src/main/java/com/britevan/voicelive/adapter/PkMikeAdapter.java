/*
 * Shows the seats of a PK voice room. setSeats copies the seat list, and each row shows the
 * occupant's avatar, frame, sex background, mute icon, votes and gift gif, or an empty-seat icon.
 * updateSeat replaces seats by seat number and forces a full rebind. updateVolume changes the
 * stored volume and sends payload 1. The payload overload of onBindViewHolder handles that payload
 * by starting or stopping the ripple animation without redrawing the rest of the row. Seat taps go
 * to OnSeatClickListener, which must be set before a seat that belongs to the current anchor can
 * be tapped.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppConfig;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.libuser.model.PkUserVoiceAssistan;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.view.VoiceGifImageView;
import com.britevan.voicelive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音直播间 上下麦适配器
 */
public class PkMikeAdapter extends RecyclerView.Adapter<PkMikeAdapter.PkMikeViewHolder> {

    public Context context;

    private OnSeatClickListener seatClickListener;
    /**
     * The adapter owns this list. setSeats copies into it, and the update methods replace or
     * change its elements in place.
     */
    private List<PkUserVoiceAssistan> seats = new ArrayList<>();

    public PkMikeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    public void setSeats(List<PkUserVoiceAssistan> seats) {
        // The list is cleared and then refilled, so later changes to the caller's list do not
        // reach the adapter. Passing null leaves no seats.
        this.seats.clear();
        if (seats != null) {
            this.seats.addAll(seats);
        }
        notifyDataSetChanged();
    }

    @Override
    public PkMikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_pk_mike, null, false);
        return new PkMikeViewHolder(view);
    }

    //更新坐位
    public void updateSeat(PkUserVoiceAssistan item) {
        // Seats are matched by seat number. The match is replaced at the same index, so order and
        // size stay the same. The loop does not stop at the first match, so every seat with that
        // number is replaced.
        for (int i = 0; i < seats.size(); i++) {
            // 相同位置的坐位更新
            if (item.usersVoiceAssistan.no == seats.get(i).usersVoiceAssistan.no) {
                seats.remove(i);
                seats.add(i, item);
                // No payload is sent, so this leads to the full bind in onBindViewHolder(holder,
                // position).
                notifyItemChanged(i);
            }
        }
    }

    // 更新音量
    public void updateVolume(long uid, int volume) {
        if (seats != null) {
            for (int i = 0; i < seats.size(); i++) {
                if (uid == seats.get(i).usersVoiceAssistan.uid) {
                    // The stored seat object is changed in place. Every seat whose user has this
                    // uid is updated.
                    seats.get(i).usersVoiceAssistan.volumeVal = volume;
                    // Payload 1 tells the payload bind to redraw only the ripple, leaving the
                    // avatar, frame and gift untouched.
                    notifyItemRangeChanged(i, 1, 1);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(PkMikeViewHolder holder, int position, List<Object> payloads) {
        // When payloads are present, only payload 1 is handled and other payloads change nothing.
        // A null or empty payload list falls back to the full bind.
        if (payloads != null && payloads.size() >= 1) {
            for (Object payload : payloads) {
                if (payload instanceof Integer && (int) payload == 1) {
                    // Volume 3 or more starts the ripple, and 2 or less stops it. For example,
                    // updateVolume(uid, 5) starts it and updateVolume(uid, 2) stops it. No other
                    // path in this adapter starts the ripple.
                    if (seats.get(position).usersVoiceAssistan.volumeVal > 2) {
                        holder.voiceAnimation.startRipple();
                    } else {
                        holder.voiceAnimation.stopRipple();
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(PkMikeViewHolder holder, final int position) {
        PkUserVoiceAssistan item = seats.get(position);
        // In this branch retireState picks the closed-mike icon when it is 0 and the default
        // empty-seat icon for any other value.
        if (item.usersVoiceAssistan.status == 0) {  // 坐位上没人了
            if (item.usersVoiceAssistan.retireState == 0) {
                // 封麦
                holder.avatarImage.setImageResource(R.mipmap.voice_close_mike);
            } else {
                // 正常状态 上下麦
                holder.avatarImage.setImageResource(R.mipmap.voice_live_default);
            }
            // Resource 0 clears the frame, so a recycled view does not keep a previous occupant's
            // frame.
            holder.frameImage.setImageResource(0);

        } else {
            // 头像图片
            if (item.usersVoiceAssistan.avatar != null && !item.usersVoiceAssistan.avatar.equals("")) {
                String url = item.usersVoiceAssistan.avatar;
                // The launcher icon is the placeholder and error image for a non-empty URL; an
                // empty or null avatar sets it directly without the loader.
                ImageLoader.display(url, holder.avatarImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            } else {
                holder.avatarImage.setImageResource(R.mipmap.ic_launcher);
            }

            // 头像框
            if (!TextUtils.isEmpty(item.usersVoiceAssistan.avatarFrame)) {
                ImageLoader.display(item.usersVoiceAssistan.avatarFrame, holder.frameImage);
            } else {
                holder.frameImage.setImageResource(0);
            }

        }

        //性别背景
        if (item.usersVoiceAssistan.sex == 1) {
            // Sex 1 and 2 each get their own background; any other value, including the 0 of an
            // empty seat, uses the default background.
            holder.sexBackground.setBackgroundResource(R.drawable.circular_man_bg);
        } else if (item.usersVoiceAssistan.sex == 2) {
            holder.sexBackground.setBackgroundResource(R.drawable.circular_female_bg);
        } else {
            holder.sexBackground.setBackgroundResource(R.drawable.circular_default_bg);
        }
        //是否禁麦
        if (item.usersVoiceAssistan.onOffState == 0) {
            // onOffState 0 shows the muted-mic icon; any other value hides it.
            holder.micImage.setVisibility(View.VISIBLE);
        } else {
            holder.micImage.setVisibility(View.GONE);
        }

        // 动画
        if (seats.get(position).usersVoiceAssistan.status == 0) {
            // 停止动画
            holder.voiceAnimation.stopRipple();
        }else{
            // The occupant's sex is passed to the animation view. The ripple is stopped when the
            // mic is off or the volume is 2 or less; otherwise the full bind leaves its current
            // state alone.
            holder.voiceAnimation.sex = seats.get(position).usersVoiceAssistan.sex ;
            if (seats.get(position).usersVoiceAssistan.onOffState == 0) {
                // 麦克风关闭
                holder.voiceAnimation.stopRipple();
            } else if (seats.get(position).usersVoiceAssistan.volumeVal <= 2) {
                // 麦克风开启 & 音量小
                holder.voiceAnimation.stopRipple();
            }
        }
        // 获得票数
        holder.votesText.setText(FormatUtils.formatNumber(item.giftVotes));

        // 设置头像框点击
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 坐位所属主播与当前主播一致时回调
                if (seats.get(position).usersVoiceAssistan.anchorId == AppConfig.anchorId) {
                    // The callback fires only when the seat's anchorId equals the global
                    // AppConfig.anchorId. The position passed is the one captured at bind time.
                    seatClickListener.onSeatClick(position);
                }
            }
        });

        // 礼物不为空显示gif
        if (seats.get(position).usersVoiceAssistan.status != 0) {
            // The gift gif shows only for an occupied seat whose sticker has a non-empty gif URL.
            // Every other case hides the view, so a recycled row does not keep an old gif.
            if (seats.get(position).usersVoiceAssistan.appStrickerVO != null
                    && !TextUtils.isEmpty(seats.get(position).usersVoiceAssistan.appStrickerVO.gifUrl)) {
                holder.giftView.setVisibility(View.VISIBLE);
                holder.giftView.showGif(seats.get(position).usersVoiceAssistan.appStrickerVO.gifUrl);
            } else {
                holder.giftView.setVisibility(View.GONE);
            }
        } else {
            holder.giftView.setVisibility(View.GONE);
        }

    }

    public void setSeatClickListener(OnSeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    // 座位上的点击事件
    public interface OnSeatClickListener {
        /**
         * Receives the bound position of a tapped seat that belongs to the current anchor.
         */
        void onSeatClick(int position);
    }


    public class PkMikeViewHolder extends RecyclerView.ViewHolder {
        // 头像背景图
        public ImageView avatarImage;
        // 头像框
        public ImageView frameImage;
        // 麦克风静音图片
        public ImageView micImage;
        // 背景性别
        public RelativeLayout sexBackground;
        // 声音涟漪动画
        public VoiceAnchorAnimation voiceAnimation;
        // 麦位票数
        public TextView votesText;
        // 坐位frame
        public RelativeLayout frameLayout;
        // 礼物gif
        public VoiceGifImageView giftView;

        public PkMikeViewHolder(View view) {
            super(view);
            // 头像背景图（坐位）
            avatarImage = view.findViewById(R.id.VoiceLive_Audience_Image);
            // 头像框
            frameImage = view.findViewById(R.id.ivNobleAvatarFrame);
            // 麦克风静音图片（坐位）
            micImage = view.findViewById(R.id.VoiceLive_Audience_Mike);
            // 背景性别（坐位）
            sexBackground = view.findViewById(R.id.VoiceLive_Audience_Re);
            // 声音涟漪动画
            voiceAnimation = view.findViewById(R.id.VoiceAspreadView);
            // 麦位得到的票数
            votesText = view.findViewById(R.id.VoiceLive_Audience_Votes);
            // 坐位frame
            frameLayout = view.findViewById(R.id.frame);
            // 坐位gif
            giftView = view.findViewById(R.id.VoiceLive_Gift);
        }
    }
}
