/*
 * Screen that lists voice-live backgrounds in a four-column grid, previews the chosen one in ivBG,
 * and saves a tapped choice for the room. initData starts loadBgList. Its success callback stores
 * the list in the view model and only then builds the grid with initBgList, so the grid always
 * reads a filled list. Tapping a thumbnail changes the preview and sends the choice to the server.
 * When the server reports success, the tap posts SELECTED_BG_EVENT and rewrites the cached live
 * info with the new background. The tap handler and the preselection step share selectedBgId.
 */
package com.britevan.voicelive.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.britevan.base.activty.BaseMVVMActivity;
import com.britevan.busvoicelive.entity.AppVoiceThumb;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.bean.VoiceOpenLiveBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.BackgroundAdapter;
import com.britevan.voicelive.databinding.ChoicebgBinding;
import com.britevan.voicelive.viewmodel.ChoiceBGViewModel;

import app.storage.AppConfig;
import framework.lib.base.manager.DataCache;
import framework.lib.base.manager.EventCenter;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;

import java.util.List;

@Route(path = "/KlcVoiceLive/VoiceBg")
public class ChoiceBGActivity extends BaseMVVMActivity<ChoicebgBinding, ChoiceBGViewModel> {

    /**
     * Filled from the "roomId" extra by the router's autowired helper. It is the room sent with
     * each background update.
     */
    @Autowired(name = "roomId")
    public long roomId;

    @Autowired(name = "anchorId")
    public long anchorId;

    /**
     * Stays 0 until the list loads or a thumbnail is tapped.
     */
    private long selectedBgId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.choicebg;
    }

    @Override
    public void initData() {
        setTitle("管理语音直播背景");
        // The grid is not built here; it is built only after the list request succeeds.
        loadBgList();
    }

    /**
     * Builds the grid from viewModel.thumbs, wires tap handling, and preselects an entry. It
     * relies on thumbs having just been set by loadBgList.
     */
    private void initBgList(){
        RecyclerView recyclerView = binding.rvChoiceBGList;//背景列表
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        BackgroundAdapter adapter = new BackgroundAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, 4, 10));

        // The adapter is given the list that the tap handler later indexes by position, so adapter
        // positions and list entries line up.
        adapter.setData(viewModel.thumbs.get());
        adapter.setOnThumbClickListener(new BackgroundAdapter.ThumbClickListener() {
            @Override
            public void onThumbClick(int position) {
                // The highlight, the preview image and selectedBgId all take the entry at this
                // position. They change before the server replies.
                adapter.setSelectedPosition(position);
                ImageLoader.load(viewModel.thumbs.get().get(position).thumb,binding.ivBG);
                selectedBgId = viewModel.thumbs.get().get(position).id;

                // On failure only msg is shown as a toast; the highlight and the preview stay on
                // the tapped thumbnail.
                HttpApiHttpVoice.updateLiveBackground(roomId, selectedBgId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone body) {
                        if (code == 1) {
                            EventCenter.getInstance().post(AppConfig.SELECTED_BG_EVENT, viewModel.thumbs.get().get(position));
                            // A new bean is built instead of editing the cached one, so only the
                            // fields copied below carry over. ChannelName is filled from the old
                            // title. With no cached info, only the two background fields are set.
                            VoiceOpenLiveBean oldLiveInfo = DataCache.getInstance().get(AppConfig.VOICE_LIVE_INFO_KEY, VoiceOpenLiveBean.class);
                            VoiceOpenLiveBean bean = new VoiceOpenLiveBean();
                            if (oldLiveInfo != null) {
                                bean.ChannelName = oldLiveInfo.title;
                                bean.channelId = oldLiveInfo.channelId;
                                bean.roomTypeName = oldLiveInfo.roomTypeName;
                                bean.type = oldLiveInfo.type;
                                bean.typeVal = oldLiveInfo.typeVal;
                                bean.thumb = oldLiveInfo.thumb;
                                bean.title = oldLiveInfo.title;
                                bean.nickname = oldLiveInfo.nickname;
                            }
                            // The background id and url come from the tapped entry, which is the
                            // same one that was posted in SELECTED_BG_EVENT.
                            bean.voiceBgId = viewModel.thumbs.get().get(position).id;
                            bean.voiceBgUrl = viewModel.thumbs.get().get(position).thumb;
                            DataCache.getInstance().put(AppConfig.VOICE_LIVE_INFO_KEY, bean);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });

        // With an empty list nothing is preselected, and selectedBgId keeps its value.
        if(viewModel.thumbs.get().size()>0){
            // Falls back to index 0 when no id matches. Example: with selectedBgId 0 and ids 5, 8
            // and 0, position 2 is chosen; with ids 5 and 8, position 0 is chosen.
            int selectedPosition = 0;//默认
            for(int i=0;i<viewModel.thumbs.get().size();i++){
                if (viewModel.thumbs.get().get(i).id == selectedBgId) {
                    selectedPosition = i;
                    break;
                }
            }
            adapter.setSelectedPosition(selectedPosition);
            // Keeps selectedBgId equal to the id of the highlighted entry, including in the
            // fallback case.
            selectedBgId = viewModel.thumbs.get().get(selectedPosition).id;
            ImageLoader.load(viewModel.thumbs.get().get(selectedPosition).thumb,binding.ivBG);
        }
    }

    private void loadBgList() {
        // A success code of 1 stores the list and builds the grid. Any other code only shows msg,
        // and the grid is never built.
        HttpApiHttpVoice.voiceThumbList(0L, new HttpListCallback<AppVoiceThumb>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppVoiceThumb> bgList) {
                if (code == 1) {
                    viewModel.thumbs.set(bgList);
                    initBgList();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
