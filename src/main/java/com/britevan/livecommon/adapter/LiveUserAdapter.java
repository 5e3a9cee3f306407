/*
 * Keeps its own list of ApiUserBasicInfo, unique by uid, and binds each avatar into an
 * item_live_user ImageView. Taps hand the tapped user, not its position, to the ItemClickListener.
 * addUsers merges incoming users into the list, and getList exposes that same list to callers that
 * edit it directly.
 */
package com.britevan.livecommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.buscommon.model.ApiUserBasicInfo;
import com.britevan.livecommon.R;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's viewers as a row of avatars.
 */
public class LiveUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and never replaced, so getList always returns the list being shown.
     */
    private final List<ApiUserBasicInfo> users = new ArrayList<>();
    private ItemClickListener<ApiUserBasicInfo> itemClickListener;

    /** Adds the users not shown yet. */
    public void addUsers(List<ApiUserBasicInfo> list) {
        // Each incoming user is checked against the list as it grows, so a repeat within one batch
        // is dropped too and the first copy is kept. Example: with A(uid 1) shown, adding [B(2),
        // A(1), B(2)] leaves [A, B].
        for (ApiUserBasicInfo user : list) {
            if (indexOf(user.uid) < 0) {
                users.add(user);
            }
        }
        // Redraws every row once per batch, even when nothing was added.
        notifyDataSetChanged();
    }

    /** The list shown; a caller that changes it calls notifyDataSetChanged. */
    public List<ApiUserBasicInfo> getList() {
        return users;
    }

    public void setOnItemClickListener(ItemClickListener<ApiUserBasicInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ImageLoader.load(users.get(position).avatar, (ImageView) holder.itemView, R.drawable.cv_avatar_placeholder, R.drawable.cv_avatar_placeholder, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The user is looked up at tap time through the current adapter position, so
                    // edits made through getList after binding are followed.
                    itemClickListener.onClick(users.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Linear scan by uid that returns -1 when the uid is absent, so addUsers costs shown ×
     * incoming comparisons.
     */
    private int indexOf(long uid) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).uid == uid) {
                return i;
            }
        }
        return -1;
    }
}
