/*
 * Lists live effects held in the base adapter's mList, with each effect's image and name. A tap is
 * dropped when ClickUtil reports a fast repeat. Otherwise the effect's file is fetched through
 * DownloadUtils under a name taken from its URL. The download callback then passes the effect id
 * and the local file path to RalnoRiaManager for playback.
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
import com.britevan.buslivebas.model.AppLiveEffectVO;
import com.britevan.commonview.download.DownloadUtils;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.util.callback.DownloadCallback;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.FormatUtils;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.ItemVoiceAirBinding;

import java.io.File;

/**
 * Lists live effects; tapping one downloads its file and plays it through RalnoRiaManager.
 */
public class VoiceAirAdapter extends BaseRecyclerAdapter<AppLiveEffectVO> {
    public VoiceAirAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVoiceAirBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_voice_air, parent, false);
        return new VoiceAirAdapter.VoiceAirViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceAirAdapter.VoiceAirViewHolder viewHolder = (VoiceAirAdapter.VoiceAirViewHolder) holder;
        // Runs pending data-binding work right away, so the direct view setters below are applied
        // after it and are not overwritten by a later binding pass.
        viewHolder.binding.executePendingBindings();

        ImageLoader.display(mList.get(position).effectImg, viewHolder.binding.ivImg);
        viewHolder.binding.tvName.setText(mList.get(position).effectName);
        viewHolder.binding.layoutAirItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps return here, so a single tap does not start several downloads
                // and plays of the same effect.
                if(ClickUtil.isFastClick()){
                    return;
                }

                // The local file name comes from the effect URL, so the same URL always maps to
                // the same file name. The tapped effect is kept, since the list may change while
                // it downloads.
                final AppLiveEffectVO effect = mList.get(position);
                String fileName = FormatUtils.getFileName(effect.effectUrl);
                try {
                    DownloadUtils.download(fileName, effect.effectUrl, new DownloadCallback<File>() {
                        @Override
                        public void onResult(File file) {
                            // A null file means the download produced no file, so nothing is
                            // played.
                            if (file != null) {

                                // The effect id is cast to int for playEffect, and the absolute
                                // path points at the downloaded local file.
                                RalnoRiaManager.getInstance().playEffect((int)effect.id, file.getAbsolutePath());

                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting the download is only printed, so the tap then
                    // has no visible result.
                    e.printStackTrace();
                }

            }
        });
    }

    public class VoiceAirViewHolder extends RecyclerView.ViewHolder {
        ItemVoiceAirBinding binding;

        public VoiceAirViewHolder(ItemVoiceAirBinding binding) {
            // The binding's root view becomes this holder's itemView, and the binding is kept so
            // bind can reach its child views.
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
