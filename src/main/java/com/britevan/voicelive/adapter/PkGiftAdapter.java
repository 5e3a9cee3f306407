/*
 * Shows the top gift senders of a PK as a fixed row of three ranked slots. setSenders copies the
 * given senders into the adapter's own list and redraws the row. onBindViewHolder writes each
 * slot's 1-based rank. It then fills the slot with a sender avatar or with the gift placeholder
 * icon, depending on how many senders the list holds.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.libuser.model.PkGiftSender;
import com.britevan.util.glide.ImageLoader;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * pk模块 顶部送礼者适配器
 */
public class PkGiftAdapter extends RecyclerView.Adapter<PkGiftAdapter.PkGiftViewHolder> {
    private Context context;
    //数据源
    private List<PkGiftSender> senders = new ArrayList<>();


    public PkGiftAdapter(Context context) {
        this.context = context;
    }

    public void setSenders(List<PkGiftSender> senders) {
        // The list is cleared and then refilled, so the adapter never holds the caller's list.
        // Passing null empties it, and every slot then shows the placeholder.
        this.senders.clear();
        if (senders != null) {
            this.senders.addAll(senders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches return 3, so there are always three slots whatever the sender count;
        // binding decides what each slot shows.
        if (senders.size() > 3) {
            return 3;
        }
        return 3;
    }

    @Override
    public PkGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_live_pk_gift_item, parent, false);
        return new PkGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PkGiftViewHolder holder, final int position) {
        // The rank is 1-based: slot 0 shows "1" and slot 2 shows "3". Appending "" turns the
        // number into text, because setText with a plain int is read as a string resource id.
        holder.numberText.setText(position + 1 + "");


        // One sender fills slot 0 and the other two slots show the gift placeholder. Two senders
        // leave only slot 2 as a placeholder, and three or more fill every slot with the first
        // three. No sender shows the placeholder in all slots.
        if (senders.size() == 1) {
            if (position == 0) {
                String url = senders.get(position).avatar;
                ImageLoader.display(url, holder.avatarImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            } else {
                ImageLoader.display(R.mipmap.icon_pk_gift, holder.avatarImage);
            }
        } else if (senders.size() == 2) {
            if (position == 2) {
                ImageLoader.display(R.mipmap.icon_pk_gift, holder.avatarImage);
            } else {
                String url = senders.get(position).avatar;
                ImageLoader.display(url, holder.avatarImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            }
        } else if (senders.size() >= 3) {
            // Only positions 0 to 2 are ever bound. With five senders, for example, the first
            // three are shown and the rest are ignored.
            String url = senders.get(position).avatar;
            ImageLoader.display(url, holder.avatarImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        } else {
            ImageLoader.display(R.mipmap.icon_pk_gift, holder.avatarImage);
        }

    }


    public class PkGiftViewHolder extends RecyclerView.ViewHolder {
        // 名次
        public TextView numberText;
        // 头像
        public RoundedImageView avatarImage;

        public PkGiftViewHolder(View view) {
            super(view);
            // 头像
            avatarImage = view.findViewById(R.id.Pk_Gift_image);
            // 名次
            numberText = view.findViewById(R.id.Pk_Gift_Number);
        }
    }
}
