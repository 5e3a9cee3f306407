/*
 * Binds each GuardUserVO's avatar into an item_live_user view whose root is itself the ImageView,
 * and reports taps by position. setData swaps in the caller's list as a whole and redraws, and
 * both the item count and the binding read that same list.
 */
package com.britevan.livecommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.livecommon.R;
import com.britevan.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's guards as a row of avatars.
 */
public class GuardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * Starts empty so getItemCount works before setData is called. setData assigns the caller's
     * list reference, so later changes by the caller appear after the next notify.
     */
    private List<GuardUserVO> guards = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GuardAdapter(Context context) {
        this.mContext = context;
    }

    /** type: how the list is shown; 1, the room header's row, is the only one. */
    public void setData(List<GuardUserVO> guards, int type) {
        // The list must not be null, because getItemCount calls size on it.
        this.guards = guards;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The item root is cast to ImageView, so item_live_user must have an ImageView as its
        // root.
        ImageLoader.load(guards.get(position).avatar, (ImageView) holder.itemView, R.drawable.cv_avatar_placeholder, R.drawable.cv_avatar_placeholder, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than bind time, so a row that moved
                    // after binding reports where it is now.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return guards.size();
    }
}
