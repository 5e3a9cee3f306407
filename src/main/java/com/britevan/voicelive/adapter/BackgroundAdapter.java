/*
 * Shows background thumbnails in a RecyclerView and draws a selection frame on one position. The
 * owner sets the data and the selected position, and receives taps through ThumbClickListener. Any
 * change redraws the whole list.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.busvoicelive.entity.AppVoiceThumb;
import com.britevan.util.glide.ImageLoader;
import com.britevan.voicelive.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ThumbHolder> {
    private Context context;
    private List<AppVoiceThumb> thumbs = new ArrayList<>();
    private ThumbClickListener listener;
    /**
     * Starts at 0, so the first thumbnail is framed before anything is chosen.
     */
    private int selectedPosition=0;

    public class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public ImageView  selectionImage;
        public ThumbHolder(View view) {
            super(view);
            thumbImage = view.findViewById(R.id.voicebg);
            selectionImage = view.findViewById(R.id.voicebg_Selection);
        }
    }

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    /**
     * Copies into the adapter's own list; null leaves the list empty instead of failing.
     */
    public void setData(List<AppVoiceThumb> thumbs) {
        this.thumbs.clear();
        if (thumbs != null) {
            this.thumbs.addAll(thumbs);
        }
        notifyDataSetChanged();
    }
    public void setSelectedPosition(int position) {
        // The adapter does not change this on taps; the listener's owner must call it to move the
        // frame.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voicebg, null, false);

        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, final int position) {


        ImageLoader.load(thumbs.get(position).thumb, holder.thumbImage);
        // Exactly one row shows the frame, or none if selectedPosition is outside the list.
        if (selectedPosition == position) { // 如果当前位置是选中的，则显示方框，否则隐藏
            holder.selectionImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectionImage.setVisibility(View.GONE);
        }

        // listener is called with no null check, so setOnThumbClickListener must be called before
        // any thumbnail can be tapped. The position is the one captured at bind time.
        holder.thumbImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onThumbClick(position);
}
});
    }

    public interface ThumbClickListener {
        public void onThumbClick(int position);
    }

    public void setOnThumbClickListener(ThumbClickListener listener) {
        this.listener = listener;
    }
}
