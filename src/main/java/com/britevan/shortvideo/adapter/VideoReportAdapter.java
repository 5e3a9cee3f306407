/*
 * Shows report reasons as text rows and keeps one of them selected. A tap records the row and
 * rebinds every row so only that row is highlighted. It then passes the position and its reason to
 * the inherited item listener.
 */
package com.britevan.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.base.adapter.BaseRecyclerAdapter;
import com.britevan.shortvideo.R;
import com.britevan.shortvideo.modelvo.ShortVideoAppealTypeVO;

/**
 * The report reasons; the one tapped is shown selected.
 */
public class VideoReportAdapter extends BaseRecyclerAdapter<ShortVideoAppealTypeVO> {
    /**
     * -1 means nothing is selected, so no row is highlighted on the first bind.
     */
    private int selected = -1;

    public VideoReportAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_reason, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView reason = (TextView) holder.itemView;
        reason.setText(mList.get(position).appealTypeName);
        reason.setSelected(position == selected);
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind time, so the row's current
                // position is used even after rows have moved.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(selected, mList.get(selected));
                }
            }
        });
    }
}
