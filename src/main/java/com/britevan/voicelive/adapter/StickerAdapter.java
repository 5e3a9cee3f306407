/*
 * Binds sticker images and names into RecyclerView items and reports taps as (position, sticker)
 * pairs. One shared click listener serves every row, and it finds the row through the position
 * stored as each item view's tag at bind time. Taps that ClickUtil.isFastClick flags are ignored.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.busvoicelive.entity.AppStricker;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ClickUtil;
import com.britevan.voicelive.R;

import framework.lib.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Description 贴图适配器(直播礼物)
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    private Context context;
    /**
     * 贴图资源
     */
    private List<AppStricker> stickers;
    /**
     * item 点击监听器
     */
    private OnItemClickListener<AppStricker> listener;
    /**
     * 子item点击事件
     */
    private View.OnClickListener itemClickListener;

    public StickerAdapter(Context context, List<AppStricker> stickers) {
        this.context = context;
        // Keeps the caller's list as it is given, so release clears that same list.
        this.stickers = stickers;
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick reports true, the tap is dropped before any lookup.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag was set by bind, so it holds the position from the latest bind of
                    // that row.
                    int position = (Integer) tag;
                    if (listener != null) {
                        listener.onItemClick(position, StickerAdapter.this.stickers.get(position));
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        holder.bind(stickers.get(position), position);
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_emj, null, false);
        return new StickerHolder(view);
    }

    class StickerHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;

        public StickerHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivImg);
            nameText = itemView.findViewById(R.id.tvName);
            // The listener is attached once when the holder is created; bind only updates the tag.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(AppStricker sticker, int position) {
            itemView.setTag(Integer.valueOf(position));
            ImageLoader.load(sticker.url, icon);
            nameText.setText(sticker.name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<AppStricker> listener) {
        this.listener = listener;
    }

    /**
     * Clears the sticker list in place, so getItemCount becomes 0. Holders already built keep the
     * click listener they were given.
     */
    public void release() {
        if (stickers != null) {
            stickers.clear();
        }
        itemClickListener = null;
    }
}
