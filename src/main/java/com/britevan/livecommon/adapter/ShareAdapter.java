/*
 * Shows each share id from the caller's list as a platform name in an item_share_platform
 * TextView, and marks at most one position as selected. A tap does not change the selection by
 * itself. The listener gets the tapped position and the selection as it stood, decides, and calls
 * setSelected, which redraws every row so the old mark clears.
 */
package com.britevan.livecommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.livecommon.R;

import java.util.List;

/**
 * The share platforms before going live, by id: "1" wx, "2" wchat, "3" qq, "4" qzone. One may be
 * selected.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        /** position: the tapped position; selected: the selected one (-1 for none). */
        void onItemClick(int position, int selected);
    }

    private final Context mContext;
    private final List<String> shareIds;
    /**
     * -1 matches no position, so no row is marked until setSelected is called.
     */
    private int selected = -1;
    private OnItemClickListener onItemClickListener;

    public ShareAdapter(Context context, List<String> shareIds) {
        this.mContext = context;
        this.shareIds = shareIds;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Any int is accepted. A value outside 0..size-1 leaves every row unmarked.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_platform, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(platformName(shareIds.get(position)));
        // Set on every bind, true or false, so a recycled view never keeps a stale mark.
        name.setSelected(position == selected);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // selected is read at tap time, so tapping the marked row passes the same
                    // number twice. With row 2 selected, tapping it calls onItemClick(2, 2), and a
                    // caller can compare the two values to toggle the mark off with
                    // setSelected(-1).
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareIds.size();
    }

    private String platformName(String id) {
        // A switch on a String compares with equals, so ids must match exactly, and a null id
        // throws a NullPointerException here.
        switch (id) {
            case "1":
                return mContext.getString(R.string.share_wx);
            case "2":
                return mContext.getString(R.string.share_wchat);
            case "3":
                return mContext.getString(R.string.share_qq);
            case "4":
                return mContext.getString(R.string.share_qzone);
            // An unknown id is shown as the id itself instead of failing: an id of "5" is labelled
            // "5".
            default:
                return id;
        }
    }
}
