/*
 * Lists followed users in a RecyclerView. Each row shows a 1-based rank, name, avatar, sex icon
 * and grade image. Taps on a row's state text are reported by position through
 * FollowItemClickListener.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.buscommon.model.AppUserDto;
import com.britevan.util.glide.ImageLoader;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * app关注适配器
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowHolder> {
    private Context context;
    private List<AppUserDto> users = new ArrayList<>();
    private FollowItemClickListener listener;

    public class FollowHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public RoundedImageView avatar;
        public TextView nameText;
        public ImageView sexIcon;
        public TextView stateText;
        public ImageView gradeIcon;

        public FollowHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.follow_connection_number);
            avatar = view.findViewById(R.id.follow_connection_headimage);
            nameText = view.findViewById(R.id.follow_connection_name);
            sexIcon = view.findViewById(R.id.follow_connection_sex);
            stateText = view.findViewById(R.id.follow_connection_state);
            gradeIcon = view.findViewById(R.id.follow_connection_grade);
        }
    }

    public FollowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Copies the users into the adapter's own list, so the caller's list is left as it is. users
     * must not be null.
     */
    public void setUsers(List<AppUserDto> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.follow_connection_item, null, false);

        return new FollowHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, final int position) {
        holder.nameText.setText(users.get(position).username);
        // Row numbers are 1-based: position 0 shows "1".
        holder.numberText.setText(String.valueOf(position + 1));
        // Falls back to the launcher icon for both the placeholder and the error image.
        ImageLoader.load(users.get(position).avatar, holder.avatar, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        // Only sex 1 gets the boy icon; 0 or any other value shows the girl icon.
        if (users.get(position).sex == 1) {
            holder.sexIcon.setBackgroundResource(R.mipmap.icon_boy);
        } else {
            holder.sexIcon.setBackgroundResource(R.mipmap.icon_girl);
        }
        ImageLoader.load(users.get(position).anchorGradeImg, holder.gradeIcon);
        // Only the state text is clickable, not the whole row. listener has no null check, so it
        // must be set first.
        holder.stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public interface FollowItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(FollowItemClickListener listener) {
        this.listener = listener;
    }
}
