/*
 * Builds the bottom "more" menu of a voice live room as a five-column grid and runs the action of
 * the tapped item. onActivityCreated sets up the grid and adapter. It then calls loadMenuItems,
 * which fills menuItems through addMenuItem in an order picked by AppConfig.liveRole and by
 * whether the logged-in user is the anchor, and hands the list to the adapter. A click is
 * dispatched on the item's mode. Most modes post an EventCenter event or open an ARouter route and
 * then dismiss, while mode 3 toggles local audio mute and keeps the dialog open. The mute state
 * lives in the static AppConfig.isMuted.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.base.base.BaseDialogFragment;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.util.utils.ResourceUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.VoiceLiveMoreAdapter;
import com.britevan.voicelive.model.VoiceLiveData;

import app.storage.ApiConfig;
import app.storage.AppConfig;
import app.core.base.http.HttpClient;
import framework.lib.base.listener.OnItemClickListener;
import framework.lib.base.manager.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class VoiceLiveMoreDialogFragment extends BaseDialogFragment {
    /**
     * Filled only by addMenuItem and handed whole to the adapter. Entries are appended, so the
     * grid shows them in the order they were added.
     */
    private List<VoiceLiveData> menuItems = new ArrayList<VoiceLiveData>();
    private VoiceLiveMoreAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.voice_live_more;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = mRootView.findViewById(R.id.rvVoiceLiveMore);
        // Five columns per row, so the full anchor menu of 13 items lays out as rows of 5, 5 and
        // 3.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0, 0.0F, 20F));
        // The adapter must exist before loadMenuItems runs, because that method ends by calling
        // adapter.setList.
        adapter = new VoiceLiveMoreAdapter(mContext);
        recyclerView.setAdapter(adapter);

        loadMenuItems();

        adapter.setOnItemClickListener(new OnItemClickListener<VoiceLiveData>() {
            @Override
            public void onItemClick(int position, VoiceLiveData item) {
                // Each case matches a mode passed to addMenuItem. A mode with no case here does
                // nothing and leaves the dialog open.
                switch (item.mode) {
                    case 1:
                        EventCenter.getInstance().post(AppConfig.EVENT_PK, null);
                        dismiss();
                        break;
                    case 2:
                        EventCenter.getInstance().post(AppConfig.EVENT_SHARE, null);
                        dismiss();
                        break;
                    case 3: //静音
                        // Flips AppConfig.isMuted and the local audio mute together, and swaps the
                        // icon on the same item object so notifyDataSetChanged redraws that tile.
                        // For example, when not muted, the icon becomes the closed one,
                        // muteLocalAudio(true) is called and isMuted becomes true. The dialog
                        // stays open so the new icon is visible.
                        if (AppConfig.isMuted) {
                            item.icon = R.mipmap.icon_voice_open;
                            RalnoRiaManager.getInstance().muteLocalAudio(false);
                            AppConfig.isMuted = false;
                        } else {
                            item.icon = R.mipmap.icon_voice_dialo_close;
                            RalnoRiaManager.getInstance().muteLocalAudio(true);
                            AppConfig.isMuted = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // Room owners open the fans group page directly, while every other role
                        // posts an event for another part of the room to handle.
                        if (AppConfig.roomRole == AppConfig.RoomRole.OWNER) {
                            ARouter.getInstance().build("/KlcAnchorCenter/FansGroupActivity").navigation();
                        } else {
                            EventCenter.getInstance().post(AppConfig.EVENT_FANS_GROUP, null);
                        }
                        dismiss();
                        break;
                    case 5:
                        EventCenter.getInstance().post(AppConfig.EVENT_WISH_LIST, null);
                        dismiss();
                        break;
                    case 6:
                        EventCenter.getInstance().post(AppConfig.EVENT_RED_PACKET, null);
                        dismiss();
                        break;
                    case 7:
                        ARouter.getInstance().build("/KlcAnchorCenter/TaskCenterActivity").navigation();
                        dismiss();
                        break;
                    case 9:
                        EventCenter.getInstance().post(AppConfig.EVENT_SOUND_EFFECT, null);
                        dismiss();
                        break;
                    case 10:
                        // Passes the current anchor and room ids from AppConfig as extras to the
                        // background page.
                        ARouter.getInstance().build("/KlcVoiceLive/VoiceBg")
                                .withLong("anchorId", AppConfig.anchorId)
                                .withLong("roomId", AppConfig.roomId)
                                .navigation();
                        dismiss();
                        break;
                    case 11:
                        EventCenter.getInstance().post(AppConfig.EVENT_ROOM_NOTICE, null);
                        dismiss();
                        break;
                    case 12:
                        EventCenter.getInstance().post(AppConfig.EVENT_SETTINGS, null);
                        dismiss();
                        break;
                    case 13:
                        EventCenter.getInstance().post(AppConfig.EVENT_LIVE_TIME, null);
                        dismiss();
                        break;
                    case 14:
                        // The page URL is the HTTP client's base URL plus NOBLE_URL, followed by
                        // the user id and token as the _uid_ and _token_ values, so the web page
                        // receives the caller's session.
                        ARouter.getInstance()
                                .build("/KlcMoney/WebActivity")
                                .withString("weburl", HttpClient.getInstance().getUrl() + ApiConfig.NOBLE_URL + "_uid_=" + HttpClient.getUid() + "&_token_=" + HttpClient.getToken())
                                .navigation();
                        dismiss();
                        break;
                }

            }
        });
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full screen width, content height, pinned to the bottom edge, and sliding in with the
        // bottom-to-top animation.
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * Only the ANCHOR branch adds modes 1, 10 and 11. BROADCAST and the remaining roles get
     * shorter lists in their own order, and they add settings, wish list and live time only when
     * AppConfig.anchorId equals the logged-in uid. Mode 9 appears only for ANCHOR and BROADCAST.
     */
    private void loadMenuItems() {
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            addMenuItem("PK", 1, R.mipmap.pk);
            addMenuItem("分享", 2, R.mipmap.share);
            // The mute icon follows the current AppConfig.isMuted, so reopening the dialog after a
            // toggle shows the matching icon.
            if (!AppConfig.isMuted) {//不是静音状态
                addMenuItem("静音", 3, R.mipmap.icon_voice_open);
            } else {
                addMenuItem("静音", 3, R.mipmap.icon_voice_dialo_close);
            }
            // When the hideFanGroup resource boolean is true, mode 4 is left out in every branch.
            if (!ResourceUtil.getBoolean(R.bool.hideFanGroup)) {
                addMenuItem("粉丝团", 4, R.mipmap.live_fans);
            }
            // For ANCHOR, the wish list needs both the resource flag off and the anchor id equal
            // to the logged-in uid.
            if (!ResourceUtil.getBoolean(R.bool.hideAnchorWish) && AppConfig.anchorId == HttpClient.getUid()) {
                addMenuItem("心愿单", 5, R.mipmap.wish_list);
            }
            addMenuItem("任务", 7, R.mipmap.task);
            addMenuItem("音效氛围", 9, R.mipmap.icon_voice_live_air);
            addMenuItem("红包", 6, R.mipmap.icon_red_envelope_add);
            addMenuItem("聊天背景", 10, R.mipmap.icon_backgroud);
            addMenuItem("房间公告", 11, R.mipmap.room_notice);
            addMenuItem("设置", 12, R.mipmap.setting);
            addMenuItem("直播时长", 13, R.mipmap.live_time);
            addMenuItem("贵族", 14, R.mipmap.more_noble);
        } else if (AppConfig.liveRole == AppConfig.LiveRole.BROADCAST) {
            if (AppConfig.anchorId == HttpClient.getUid()) {
                addMenuItem("设置", 12, R.mipmap.setting);
                if (!ResourceUtil.getBoolean(R.bool.hideAnchorWish)) {
                    addMenuItem("心愿单", 5, R.mipmap.wish_list);
                }
                addMenuItem("直播时长", 13, R.mipmap.live_time);
            }
            addMenuItem("音效氛围", 9, R.mipmap.icon_voice_live_air);
            addMenuItem("分享", 2, R.mipmap.share);
            addMenuItem("任务", 7, R.mipmap.task);
            addMenuItem("红包", 6, R.mipmap.icon_red_envelope_add);
            if (!ResourceUtil.getBoolean(R.bool.hideFanGroup)) {
                addMenuItem("粉丝团", 4, R.mipmap.live_fans);
            }
            if (!AppConfig.isMuted) {//不是静音状态
                addMenuItem("静音", 3, R.mipmap.icon_voice_open);
            } else {
                addMenuItem("静音", 3, R.mipmap.icon_voice_dialo_close);
            }
            addMenuItem("贵族", 14, R.mipmap.more_noble);
        } else {
            if (AppConfig.anchorId == HttpClient.getUid()) {
                addMenuItem("设置", 12, R.mipmap.setting);
                if (!ResourceUtil.getBoolean(R.bool.hideAnchorWish)) {
                    addMenuItem("心愿单", 5, R.mipmap.wish_list);
                }
                addMenuItem("直播时长", 13, R.mipmap.live_time);
            }
            addMenuItem("贵族", 14, R.mipmap.more_noble);
            addMenuItem("分享", 2, R.mipmap.share);
            if (!ResourceUtil.getBoolean(R.bool.hideFanGroup)) {
                addMenuItem("粉丝团", 4, R.mipmap.live_fans);
            }
            addMenuItem("红包", 6, R.mipmap.icon_red_envelope_add);
            addMenuItem("任务", 7, R.mipmap.task);
            if (!AppConfig.isMuted) {//不是静音状态
                addMenuItem("静音", 3, R.mipmap.icon_voice_open);
            } else {
                addMenuItem("静音", 3, R.mipmap.icon_voice_dialo_close);
            }
        }
        // Runs once, after whichever branch ran has appended all its items.
        adapter.setList(this.menuItems);
    }

    /**
     * icon is the drawable id shown for the item, kept in its position field. mode is the action
     * id that onItemClick switches on.
     */
    private void addMenuItem(String label, int mode, int icon) {
        // Each call appends a new object, so adding the same mode twice gives two tiles.
        VoiceLiveData voiceLiveData = new VoiceLiveData();
        voiceLiveData.label = label;
        voiceLiveData.icon = icon;
        voiceLiveData.mode = mode;
        menuItems.add(voiceLiveData);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
