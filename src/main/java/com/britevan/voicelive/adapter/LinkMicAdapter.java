/*
 * Shows the link-mic list, one row per ApiLineVoice, with controls that depend on the global live
 * role. A caller passes the list through setItems, which replaces the shown list and redraws every
 * row. onBindViewHolder then fills each row's name, sex icon, grade icon and avatar from its item.
 * When AppConfig.liveRole is ANCHOR, each row also shows open and close buttons that report to
 * LinkMicClickListener, and the row colors follow the user's mike privilege. For any other role
 * only the action button is shown. The listener is optional, and taps are ignored while it is
 * null.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppConfig;

import com.britevan.libuser.model.ApiLineVoice;
import com.britevan.util.glide.ImageLoader;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦列表适配器
 */
public class LinkMicAdapter extends RecyclerView.Adapter<LinkMicAdapter.LinkMicViewHolder> {
    /**
     * Used only to get a LayoutInflater when new rows are created.
     */
    private Context context;
    //数据源
    private List<ApiLineVoice> items = new ArrayList<>();
    //回调
    private LinkMicClickListener clickListener;

    public LinkMicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setClickListener(LinkMicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public LinkMicAdapter.LinkMicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.link_mic_item, parent, false);
        return new LinkMicViewHolder(view);
    }

    public void setItems(List<ApiLineVoice> items) {
        if (this.items == null) return;
        if (items == null) return;
        // The caller's list object itself is kept, not a copy. Later changes the caller makes to
        // that list reach the rows only after a notify call redraws them.
        this.items = items;
        // Redraws every row, because no finer change information is available here.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final LinkMicViewHolder holder, final int position) {

        // The role is read from global state on each bind, so rows bound before a role change keep
        // their old button set until they are bound again.
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            holder.actionButton.setVisibility(View.GONE);
            holder.openButton.setVisibility(View.VISIBLE);
            holder.closeButton.setVisibility(View.VISIBLE);

            // 按上麦权限设置按钮与 item 背景色
            if (items.get(position).mikePrivilege == 1) {
                // Privilege 1 gives a yellow open button with white text on a warm row background.
                // Any other value, including 0, gives blue text on a light button and a white row.
                holder.openButton.setBackgroundResource(R.drawable.shape_yellow_22_bg);
                holder.openButton.setTextColor(Color.parseColor("#FFFFFF"));
                holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFAEF"));
            } else {
                holder.openButton.setBackgroundResource(R.drawable.shape_e6f8ff_22_bg);
                holder.openButton.setTextColor(Color.parseColor("#4BC9FF"));
                holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.openButton.setVisibility(View.GONE);
            holder.closeButton.setVisibility(View.GONE);
        }

        // 性别
        holder.sexIcon.setImageResource(items.get(position).sex == 1 ? R.mipmap.icon_boy : R.mipmap.icon_girl);
        // Sex 0 hides the icon. Sex 1 shows the boy icon, and any other non-zero value shows the
        // girl icon; for example, sex 2 gives a visible girl icon.
        holder.sexIcon.setVisibility(items.get(position).sex != 0 ? View.VISIBLE : View.GONE);
        // 名字
        holder.nameText.setText(items.get(position).userName);
        // 等级
        ImageLoader.display(items.get(position).userGrade, holder.gradeIcon);
        String url = items.get(position).avatar;
        // 头像
        ImageLoader.display(url, holder.avatarImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);


        // position is the value captured at bind time, and the item is looked up by it only when
        // the button is tapped, so the callback gets whatever the list holds at that index then.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOpenClick(items.get(position), position);
                }
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCloseClick(items.get(position), position);
                }
            }
        });

    }

    //回调接口
    public interface LinkMicClickListener {
        /**
         * Receives the tapped row's item and its bound position when the open button is pressed.
         */
        void onOpenClick(ApiLineVoice item, int position);
        /**
         * Receives the tapped row's item and its bound position when the close button is pressed.
         */
        void onCloseClick(ApiLineVoice item, int position);
    }


    public class LinkMicViewHolder extends RecyclerView.ViewHolder {
        // 头像
        public RoundedImageView avatarImage;
        // 用户昵称
        public TextView nameText;
        // 用户性别图片
        public ImageView sexIcon;
        // 用户等级图片
        public ImageView gradeIcon;
        // 连接按钮
        public TextView actionButton;
        // item 根布局
        public RelativeLayout itemLayout;
        /**
         * The open and close buttons are shown only for the anchor role; every other role sees
         * actionButton instead.
         */
        public TextView openButton;
        public ImageView closeButton;


        public LinkMicViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.rr_link_mic_item);
            // 头像背景图
            avatarImage = view.findViewById(R.id.line_voice_headimage);
            // 用户昵称
            nameText = view.findViewById(R.id.line_voice_name);
            //用户性别
            sexIcon = view.findViewById(R.id.line_voice_sex);
            // 等级
            gradeIcon = view.findViewById(R.id.line_voice_userGrade);
            //连接按钮
            actionButton = view.findViewById(R.id.tv_button);
            // 连接
            openButton = view.findViewById(R.id.tv_open);
            // 取消
            closeButton = view.findViewById(R.id.tv_close);

        }
    }

}
