/*
 * Binds the seats of a voice room to RecyclerView rows. A row with status 0 is shown as an empty
 * seat. Any other row shows the occupant's name, avatar, frame, sex badge, mic state and gift
 * animation. setData swaps the whole list and updateAssistant replaces entries by seat number.
 * updateVolume changes one entry's volume and requests a partial rebind with payload 1, which the
 * payload-aware onBindViewHolder handles by only starting or stopping the spread animation. Row
 * taps go to the listener given to setListener, which has to be set before any row is clicked.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.VoiceaudienceBinding;

import java.util.ArrayList;
import java.util.List;

public class VoiceAudienceAdapter extends RecyclerView.Adapter<VoiceAudienceAdapter.AudienceViewHolder> {

    private AudienceClickListener  listener;
    /**
     * Starts empty so getItemCount works before setData is called; setData keeps the caller's list
     * object itself, so later changes to that list show at the next bind.
     */
    private List<ApiUsersVoiceAssistan> assistants = new ArrayList<>();


    /**
     * 更新数据
     */
    public void setData(List<ApiUsersVoiceAssistan> assistants){
        // A null argument keeps the current list, but every row is still redrawn.
        if(assistants != null)
            this.assistants = assistants;
        notifyDataSetChanged();
    }

    /**
     * 更新座位中的某一个
     */
    public void updateAssistant(ApiUsersVoiceAssistan assistan) {

        if(assistants != null) {
            for (int i = 0; i < assistants.size(); i++) {

                // Seats are matched by no with ==, and the loop does not stop at a match, so every
                // entry sharing that no is replaced and refreshed.
                if (assistan.no == this.assistants.get(i).no) {
                    // Removing and then adding at the same index swaps the entry in place and
                    // keeps the other seats in order.
                    assistants.remove(i);
                    assistants.add(i, assistan);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public VoiceAudienceAdapter(Context context) {
    }


    @Override
    public int getItemCount() {
        return assistants.size();
    }


    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VoiceaudienceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.voiceaudience, parent, false);
        return new AudienceViewHolder(binding);
    }

    /**
     * Stores the new volume on the first entry whose uid matches and requests a rebind of just
     * that row with payload 1, so only the spread animation is touched; an unknown uid changes
     * nothing.
     */
    public void updateVolume(long uid, int volumeVal) {

        if(assistants != null) {
            for (int i = 0; i < assistants.size(); i++) {
                if (assistants.get(i).uid == uid) {
                    assistants.get(i).volumeVal = volumeVal;
                    notifyItemRangeChanged(i, 1, 1);
                    return;
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means an ordinary change, so the full bind runs.
        if (payloads == null || payloads.size() < 1) {
            onBindViewHolder(holder, position);
        }else {
            for (Object object : payloads) {
                // payload 1: only the volume changed
                if (object instanceof Integer) {
                    if((int)object == 1){
                        // A volume above 2 counts as speaking: a value of 3 starts the spread,
                        // while 2 stops it.
                        if(assistants.get(position).volumeVal > 2){
                            holder.binding.VoiceAspreadView.startSpread();
                        }else {
                            holder.binding.VoiceAspreadView.stopSpread();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final AudienceViewHolder holder, final int position) {

        ApiUsersVoiceAssistan assistan = assistants.get(position);
        // For an empty seat the coin value is zeroed on the entry itself before the data binding
        // runs, so the layout shows 0.
        if (assistants.get(position).status == 0){
            assistan.coin=0;
        }
        holder.bind(assistan);


        if (assistants.get(position).status == 0){
            holder.binding.VoiceLiveAudienceName.setText(assistants.get(position).assistanName);
        }else {
            holder.binding.VoiceLiveAudienceName.setText(assistants.get(position).userName);
        }

        // Empty seats pick their picture from retireState and clear the avatar frame, because a
        // recycled row may still hold an earlier occupant's frame.
        if (assistants.get(position).status == 0) {
            if (assistants.get(position).retireState == 0)//0是封闭
                holder.binding.VoiceLiveAudienceImage.setImageResource(R.mipmap.voice_close_mike);
            else
                holder.binding.VoiceLiveAudienceImage.setImageResource(R.mipmap.voice_live_default);

            holder.binding.ivNobleAvatarFrame.setImageResource(0);
        } else {
            ImageLoader.loadImage(assistants.get(position).avatar, holder.binding.VoiceLiveAudienceImage,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher);

            if(!TextUtils.isEmpty(assistants.get(position).avatarFrame)){
                ImageLoader.displayImage(assistants.get(position).avatarFrame,holder.binding.ivNobleAvatarFrame);
            }else{
                holder.binding.ivNobleAvatarFrame.setImageResource(0);
            }
        }

        if (assistants.get(position).status == 0) {
            holder.binding.VoiceLiveAudienceSexColor.setVisibility(View.GONE);
        } else {
            holder.binding.VoiceLiveAudienceSexColor.setVisibility(View.VISIBLE);
            // The sexNormal setting chooses the scheme: a two-way one (1 against any other value)
            // or a four-way one for 3, 4, 1 and anything else.
            if(ConfigUtils.getBoolean(R.bool.sexNormal)){
                if (assistants.get(position).sex == 1){//男
                    holder.binding.VoiceLiveAudienceSexColor.setBackgroundResource(R.drawable.circular_man_bg);
                } else {
                    holder.binding.VoiceLiveAudienceSexColor.setBackgroundResource(R.drawable.circular_female_bg);
                }
            }else{
                if (assistants.get(position).sex == 3) {
                    holder.binding.VoiceLiveAudienceSexColor.setBackgroundResource(R.drawable.circular_sex_3_bg);
                } else if (assistants.get(position).sex == 4) {
                    holder.binding.VoiceLiveAudienceSexColor.setBackgroundResource(R.drawable.circular_sex_4_bg);
                } else if (assistants.get(position).sex == 1) {
                    holder.binding.VoiceLiveAudienceSexColor.setBackgroundResource(R.drawable.circular_sex_1_bg);
                } else {
                    holder.binding.VoiceLiveAudienceSexColor.setBackgroundResource(R.drawable.circular_sex_5_bg);
                }
            }

        }

        // The mic icon is shown only for an occupied seat whose onOffState is 0.
        if (assistants.get(position).status == 0){
            holder.binding.VoiceLiveAudienceMike.setVisibility(View.GONE);
        }else if (assistants.get(position).onOffState == 0){
            holder.binding.VoiceLiveAudienceMike.setVisibility(View.VISIBLE);
        }else {
            holder.binding.VoiceLiveAudienceMike.setVisibility(View.GONE);
        }
        holder.binding.VoiceAspreadView.setSex(assistants.get(position).sex);


        // Only the stop cases are handled here; an occupied seat with onOffState not 0 and volume
        // above 2 keeps whatever spread state the view had, and starting it is left to the payload
        // bind.
        if (assistants.get(position).status == 0){
            holder.binding.VoiceAspreadView.stopSpread();
        }else if (assistants.get(position).onOffState == 0){
            holder.binding.VoiceAspreadView.stopSpread();
        }else if(assistants.get(position).volumeVal <= 2){
            holder.binding.VoiceAspreadView.stopSpread();
        }


        holder.binding.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                listener.onItemClick(position, assistants.get(position));
            }
        });

        if(assistants.get(position).status != 0){
            // 加载礼物
            if (assistants.get(position).appStrickerVO == null || TextUtils.isEmpty(assistants.get(position).appStrickerVO.gifUrl)){
                holder.binding.VoiceLiveGift.setVisibility(View.GONE);
            }else {
                holder.binding.VoiceLiveGift.setVisibility(View.VISIBLE);
                holder.binding.VoiceLiveGift.loadGif(assistants.get(position).appStrickerVO.gifUrl);
                // Blanking gifUrl after loading makes each gift play once; a later rebind of the
                // same entry hides the gift view.
                assistants.get(position).appStrickerVO.gifUrl = "";
            }
        }else {
            holder.binding.VoiceLiveGift.setVisibility(View.GONE);
        }

    }

    class AudienceViewHolder extends RecyclerView.ViewHolder {
        VoiceaudienceBinding binding;

        public AudienceViewHolder(VoiceaudienceBinding rowBinding) {
            super(rowBinding.getRoot());
            binding = rowBinding;
        }


        /**
         * Sets the entry as the layout's view model and runs pending bindings at once, so
         * onBindViewHolder's direct view changes made afterwards are not overwritten.
         */
        public void bind(ApiUsersVoiceAssistan item) {
            binding.setViewModel(item);
            binding.executePendingBindings();
        }

    }


    public interface AudienceClickListener {
        void onItemClick(int position, ApiUsersVoiceAssistan assistan);
    }

    public void setListener(AudienceClickListener listener) {
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id follows the seat slot, not the user in it.
        return position;
    }
}
