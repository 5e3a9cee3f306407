/*
 * Binds a list of File items, and each cell shows either a picture with a delete mark or only the
 * add mark. The delete mark reports its position to an optional OnImageDeleteListener. A tap on
 * the cell reports the position and the item to the base class's item-click listener. The adapter
 * never removes items itself.
 */
package com.britevan.commonview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.base.adapter.BaseRecyclerAdapter;
import com.britevan.livecommon.R;
import com.britevan.util.glide.ImageLoader;

import java.io.File;

/**
 * Picked pictures with a delete mark each; a null item is the "add picture" cell.
 */
public class ImageGridAdapter extends BaseRecyclerAdapter<File> {

    public interface OnImageDeleteListener {
        void onDelete(int position);
    }

    private OnImageDeleteListener onImageDeleteListener;

    public ImageGridAdapter(Context context) {
        super(context);
    }

    public void setOnImageDeleteListener(OnImageDeleteListener onImageDeleteListener) {
        this.onImageDeleteListener = onImageDeleteListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
        // looked up again on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        File file = mList.get(position);
        ImageView image = holder.itemView.findViewById(R.id.ivGridImage);
        if (file != null) {
            ImageLoader.displayFile(file, image);
        } else {
            // The drawable must be cleared because holders are reused. Without this, an add cell
            // could keep a picture bound earlier.
            image.setImageDrawable(null);
        }
        holder.itemView.findViewById(R.id.tvGridAdd).setVisibility(file == null ? View.VISIBLE : View.GONE);
        View delete = holder.itemView.findViewById(R.id.tvGridDelete);
        delete.setVisibility(file == null ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind, and the position is read at tap time, so an item
        // moved since binding still reports its current position.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageDeleteListener != null) {
                    onImageDeleteListener.onDelete(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // For the add cell the item passed is null. For example, with the list [a, b,
                    // null], a tap on the third cell calls onItemClick(2, null).
                    mOnItemClickListener.onItemClick(position, mList.get(position));
                }
            }
        });
    }
}
