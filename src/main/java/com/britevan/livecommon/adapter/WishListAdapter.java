/*
 * Binds each ApiUsersLiveWish into an item_wish_gift row: gift icon, gift name, and a progress
 * line formatted from sendNum and num. setData replaces the list reference and redraws. The
 * constructor's Context supplies both the inflater and the format string.
 */
package com.britevan.livecommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.livecommon.R;
import com.britevan.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's wishes: gift, name and how many of the wished number were given.
 */
public class WishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Empty until setData is called, so the adapter can be attached before data arrives. setData
     * must not pass null, because getItemCount calls size on the list.
     */
    private List<ApiUsersLiveWish> wishes = new ArrayList<>();

    public WishListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ApiUsersLiveWish> wishes) {
        this.wishes = wishes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wish_gift, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ApiUsersLiveWish wish = wishes.get(position);
        // The child views are found by id on every bind; the holder caches none of them.
        ImageLoader.load(wish.gifticon, (ImageView) holder.itemView.findViewById(R.id.ivWishGift), R.drawable.cv_avatar_placeholder, R.drawable.cv_avatar_placeholder);
        ((TextView) holder.itemView.findViewById(R.id.tvWishGiftName)).setText(wish.giftname);
        ((TextView) holder.itemView.findViewById(R.id.tvWishGiftNum)).setText(mContext.getString(R.string.wish_item_progress, wish.sendNum, wish.num));
    }

    @Override
    public int getItemCount() {
        return wishes.size();
    }
}
