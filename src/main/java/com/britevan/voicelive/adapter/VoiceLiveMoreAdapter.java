/*
 * Shows "more" menu entries from VoiceLiveData, each with an icon resource and a label. A tap on
 * an entry is passed to the base adapter's mOnItemClickListener together with the entry's position
 * and data.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.base.adapter.BaseRecyclerAdapter;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.ItemVoiceLiveMoreBinding;
import com.britevan.voicelive.model.VoiceLiveData;

public class VoiceLiveMoreAdapter extends BaseRecyclerAdapter<VoiceLiveData> {

    public VoiceLiveMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVoiceLiveMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_voice_live_more, parent, false);
        return new VoiceLiveMoreViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VoiceLiveMoreViewHolder viewHolder = (VoiceLiveMoreViewHolder) holder;
        viewHolder.binding.executePendingBindings();
        // icon is used as a drawable resource id and set as the view's background, not as its
        // image source.
        viewHolder.binding.ivVoiceLiveMoreImage.setBackgroundResource(mList.get(position).icon);

        viewHolder.binding.tvVoiceLiveMoreName.setText(mList.get(position).label);

        viewHolder.binding.layoutVoiceLiveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional, and taps do nothing while none is set. The position
                // passed is the one captured at bind time.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mList.get(position));
                }
            }
        });
    }

    /**
     * Keeps the data binding, whose root view becomes itemView, so bind can set the icon, label
     * and click area.
     */
    class VoiceLiveMoreViewHolder extends RecyclerView.ViewHolder {
        ItemVoiceLiveMoreBinding binding;

        public VoiceLiveMoreViewHolder(ItemVoiceLiveMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
