/*
 * Drives the voice-room setup panel. It restores the last used title, room type, channel,
 * background and cover from the cached VoiceOpenLiveBean. Choices are changed through clicks that
 * post EventCenter requests or open routed screens, and the results come back through EventCenter
 * listeners. Starting validates the title, room type and channel, opens the room, then fetches an
 * RTC token before joining, caching the settings and sharing. The listeners registered during
 * setup are captured as a group, so clear() can unregister exactly those and detach the panel when
 * the room opens, closes or is exited.
 */
package com.britevan.voicelive.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.base.base.BaseComponent;
import com.britevan.busbasconfig.apicontroller.httpApi.HttpApiConfigController;
import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.buscommon.model.LiveRtcToken;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.busvoicelive.entity.AppVoiceThumb;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.busvoicelive.model_fun.HttpVoice_openVoiceLive;
import com.britevan.commonview.bean.LiveRoomTypeBean;
import com.britevan.commonview.bean.VoiceOpenLiveBean;
import com.britevan.libuser.httpApi.HttpApiAnchorWishList;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.AppLiveChannel;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.livecommon.adapter.ShareAdapter;
import com.britevan.livecommon.adapter.WishListAdapter;
import com.britevan.mob.MobShareUtil;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.dialog.ListPickerDialog;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.ConfigUtils;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.videocommon.utils.ImagePicker;
import com.britevan.voicelive.R;
import com.britevan.voicelive.databinding.LayoutVoiceOpenBinding;
import com.britevan.voicelive.viewmodel.VoiceOpenLiveViewModel;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.DataCache;
import framework.lib.base.manager.EventCenter;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VoiceOpenLiveComponent extends BaseComponent<LayoutVoiceOpenBinding, VoiceOpenLiveViewModel> implements View.OnClickListener {

    /**
     * Holds the anchor's wishes. It is filled by each successful getWishList call.
     */
    private WishListAdapter adapter;
    private ShareAdapter shareAdapter;
    private ImagePicker mImageUtil;

    /**
     * Current room-type choice. An id of -1 means nothing is chosen, and openVoiceLive refuses to
     * start. mContent is sent as roomTypeVal.
     */
    private LiveRoomTypeBean bean;

    /**
     * A value of 0 means no channel is chosen, and openVoiceLive refuses to start. It is narrowed
     * to int when sent and when cached.
     */
    private long channelId;
    private String channelName;
    /**
     * Set together with bgUrl by VOICE_BG_SELECTED. Both are written into the cache when a room
     * opens.
     */
    private long bgId;
    private String bgUrl;
    /**
     * Holds one entry of the comma-separated "shareType" cache value, or "" when no share target
     * is selected. An empty value makes shareAction do nothing.
     */
    private String shareId = "";

    /**
     * Last cached settings, or null when nothing was cached. They decide what the room-type picker
     * is preselected with.
     */
    private VoiceOpenLiveBean voiceOpenLiveBean;


    private String roomTypeName;
    /**
     * Set by a successful open-room call and read by goVoiceLive once the RTC token has arrived.
     */
    private AppJoinRoomVO apiJoinRoom;
    // This panel's event listeners, dropped again when it is cleared
    private Map<String, List<EventListener>> listeners;
    /**
     * Replaced by ImageSelectListener each time a pick with at least one file succeeds.
     */
    Disposable uploadImgDisposable;//上传图片的订阅

    public VoiceOpenLiveComponent(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_open;
    }

    /**
     * Fills the fields and views from the cache first, then sets up the wish and share lists, and
     * registers listeners last.
     */
    @Override
    protected void init() {
        addToParent();


        if (ConfigUtils.getBool(R.bool.appHideAddress)) {
            binding.tvVoiceOpenLiveLocation.setVisibility(View.GONE);
        }

        voiceOpenLiveBean = DataCache.getInstance().getObject(AppConfig.VOICE_OPEN_LIVE_BEAN, VoiceOpenLiveBean.class);
        bean = new LiveRoomTypeBean();

        if (voiceOpenLiveBean != null) {

            // A cached type is restored only when its name is non-empty. A cached type without a
            // name counts as unchosen, so bean.id becomes -1.
            if (!TextUtils.isEmpty(voiceOpenLiveBean.roomTypeName)) {
                binding.tvVoiceRoomType.setText(voiceOpenLiveBean.roomTypeName);
                roomTypeName = voiceOpenLiveBean.roomTypeName;
                bean.id = voiceOpenLiveBean.type;
                bean.mContent = voiceOpenLiveBean.typeVal;
            } else {
                bean.id = -1;
            }

            // With no cached channel name, the placeholder label shows and channelId stays 0, so a
            // channel must be picked again.
            if (voiceOpenLiveBean.ChannelName == null) {
                binding.tvVoiceRoomChannel.setText(mContext.getResources().getString(R.string.live_class));
                channelId = 0;
            } else {
                binding.tvVoiceRoomChannel.setText(voiceOpenLiveBean.ChannelName);
                channelId = voiceOpenLiveBean.channelId;
                channelName = voiceOpenLiveBean.ChannelName;
            }

            binding.VoiceTitle.setText(voiceOpenLiveBean.title);

            // bgId is not read from the cache. It stays 0 until VOICE_BG_SELECTED fires.
            bgUrl = voiceOpenLiveBean.voiceBgUrl;
            // bgUrl can be null here if the cache holds no background URL.
            ImageLoader.display(bgUrl, binding.ivVoiceOpenLiveBg);

            if (!TextUtils.isEmpty(voiceOpenLiveBean.thumb)) {
                ImageLoader.display(voiceOpenLiveBean.thumb,
                        binding.ivVoiceThumb);
            }

        } else {
            bean.id = -1;
        }

        binding.rvWishList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter = new WishListAdapter(mContext);
        binding.rvWishList.setAdapter(adapter);

        // Runs asynchronously, so the list or its empty placeholder appears only when the reply
        // arrives.
        getWishList();

        // Builds the share row only when the cache has a non-empty "shareType" entry.
        getShare();

        initListeners();
    }

    /**
     * The listener map is snapshotted before the first register call and compared afterwards with
     * getListenersSince. Every register call must therefore stay between those two points, or
     * clear() will not remove it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        binding.ivVoiceOpenLiveClose.setOnClickListener(this);
        binding.tvVoiceOpenLiveStart.setOnClickListener(this);
        binding.tvVoiceOpenLiveChoiceBg.setOnClickListener(this);
        binding.ivVoiceThumb.setOnClickListener(this);
        binding.tvVoiceRoomChannel.setOnClickListener(this);
        binding.tvVoiceRoomType.setOnClickListener(this);
        binding.tvVoiceOpenLiveLocation.setOnClickListener(this);
        binding.layoutVoiceOpenLiveWish.setOnClickListener(this);
        binding.etNotice.setOnClickListener(this);
        binding.tvVoiceOpenLiveTip.setOnClickListener(this);

        // The context must be a FragmentActivity, otherwise this cast throws.
        mImageUtil = new ImagePicker((FragmentActivity) mContext);
        mImageUtil.setImageResultCallback(new ImageSelectListener(this));
        Map<String, List<EventListener>> before = EventCenter.getInstance().getListeners();

        // Lifting a finger on the wish list fires the wish layout's click, so tapping the list
        // also opens the wish list. Returning false leaves the event to the RecyclerView so it can
        // still scroll.
        binding.rvWishList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.layoutVoiceOpenLiveWish.performClick();
                }
                return false;
            }
        });

        EventCenter.getInstance().register(AppConfig.VOICE_BG_SELECTED, new EventListener() {
            @Override
            public void onEvent(Object data) {
                // The payload must be an AppVoiceThumb, and both its id and its thumb URL are kept
                // for the cache write in goVoiceLive.
                AppVoiceThumb appVoiceThumb = (AppVoiceThumb) data;
                bgUrl = appVoiceThumb.thumb;
                bgId = appVoiceThumb.id;
                ImageLoader.display(bgUrl, binding.ivVoiceOpenLiveBg);
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });

        // Copies the picked type into bean, which clears the -1 guard in openVoiceLive. It then
        // reloads voiceOpenLiveBean from the cache for the next preselection.
        EventCenter.getInstance().register(AppConfig.ROOM_TYPE_SELECTED, new EventListener() {
            @Override
            public void onEvent(Object data) {
                LiveRoomTypeBean responseClassificationBean = (LiveRoomTypeBean) data;
                bean.mContent = responseClassificationBean.mContent;
                bean.id = responseClassificationBean.id;
                roomTypeName = responseClassificationBean.name;
                binding.tvVoiceRoomType.setText(responseClassificationBean.name);
                voiceOpenLiveBean = DataCache.getInstance().getObject(AppConfig.VOICE_OPEN_LIVE_BEAN,
                        VoiceOpenLiveBean.class);
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });

        // The event's id replaces any cached channelId, and its title is kept for the cache write
        // in goVoiceLive.
        EventCenter.getInstance().register(AppConfig.CHANNEL_SELECTED, new EventListener() {
            @Override
            public void onEvent(Object data) {
                AppLiveChannel appLiveChannel = (AppLiveChannel) data;
                channelId = appLiveChannel.id;
                channelName = appLiveChannel.title;
                binding.tvVoiceRoomChannel.setText(channelName);
                voiceOpenLiveBean = DataCache.getInstance().getObject(AppConfig.VOICE_LIVE_BEAN,
                        VoiceOpenLiveBean.class);
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });

        EventCenter.getInstance().register(AppConfig.WISH_LIST_UPDATED, new EventListener() {
            @Override
            public void onEvent(Object data) {
                getWishList();
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });

        // Prefers the live-specific pair "liveCity" and "liveaddress". If either one is empty,
        // both values fall back to "city" and "address". For example, a liveCity of "A" with an
        // empty liveaddress shows the general pair, joined as city·address.
        EventCenter.getInstance().register(AppConfig.LOCATION_UPDATED, new EventListener() {
            @Override
            public void onEvent(Object data) {
                String city = (String) DataCache.getInstance().get("liveCity", "");
                String address = (String) DataCache.getInstance().get("liveaddress", "");
                if(TextUtils.isEmpty(city) || TextUtils.isEmpty(address)){
                    city = (String) DataCache.getInstance().get("city", "");
                    address = (String) DataCache.getInstance().get("address", "");
                }
                binding.tvVoiceOpenLiveLocation.setText(city + "·" + address);
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });

        // CLOSE_LIVE is also what this panel's own close button posts, so closing always ends in
        // clear().
        EventCenter.getInstance().register(AppConfig.CLOSE_LIVE, new EventListener() {
            @Override
            public void onEvent(Object data) {
                clear();
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });

        EventCenter.getInstance().register(AppConfig.EXIT_ROOM, new EventListener() {
            @Override
            public void onEvent(Object data) {
                clear();
            }

            @Override
            public void onKeyEvent(String key, Object data) {

            }
        });
        // Keeps only the listeners added since the snapshot, which is what clear() unregisters.
        listeners = EventCenter.getInstance().getListenersSince(before);
    }

    /**
     * Needs initListeners to have run first, because listeners is only set there. It is called on
     * CLOSE_LIVE, on EXIT_ROOM and after a room opens.
     */
    private void clear() {
        EventCenter.getInstance().unregister(listeners);
        removeFromParent();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every button before the id is checked.
        if (ClickUtil.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.tvVoiceOpenLiveStart) {
            openVoiceLive();
        } else if (v.getId() == R.id.ivVoiceOpenLiveClose) {
            // The panel reacts to its own post through the CLOSE_LIVE listener, which calls
            // clear().
            EventCenter.getInstance().post(AppConfig.CLOSE_LIVE, new ApiCloseLive());
        } else if (v.getId() == R.id.tvVoiceOpenLiveChoiceBg) {
            Postcard build = ARouter.getInstance().build("/KlcVoiceLive/VoiceBg");
            build.withLong("anchorId", UserSession.getUserId()).withLong("roomId", 0L).navigation();
        } else if (v.getId() == R.id.tvVoiceRoomType) {
            // Builds the preselection for the room-type picker. It comes from the cached bean when
            // a type name was cached, and otherwise uses id -1. type and LiveType are always 2.
            LiveRoomTypeBean responseClassificationBean = new LiveRoomTypeBean();
            if (voiceOpenLiveBean == null) {
                responseClassificationBean.mContent = "";
                responseClassificationBean.id = -1;
            } else {
                if (!TextUtils.isEmpty(voiceOpenLiveBean.roomTypeName)) {
                    responseClassificationBean.mContent = voiceOpenLiveBean.typeVal;
                    responseClassificationBean.id = voiceOpenLiveBean.type;
                } else {
                    responseClassificationBean.id = -1;
                }
            }
            responseClassificationBean.type = 2;
            responseClassificationBean.LiveType = 2;
            EventCenter.getInstance().post(AppConfig.SHOW_ROOM_TYPE, responseClassificationBean);
        } else if (v.getId() == R.id.tvVoiceRoomChannel) {
            // The picked channel comes back through the CHANNEL_SELECTED listener.
            EventCenter.getInstance().post(AppConfig.SHOW_CHANNEL, null);
        } else if (v.getId() == R.id.ivVoiceThumb) {
            setAvatar();
        } else if (v.getId() == R.id.tvVoiceOpenLiveLocation) {
            Postcard build = ARouter.getInstance().build("/KlcMap/MapActivity");
            build.withInt("TYPE", 1).navigation();
        } else if (v.getId() == R.id.layoutVoiceOpenLiveWish) {
            // Wish list edits come back as WISH_LIST_UPDATED, which reloads the list.
            EventCenter.getInstance().post(AppConfig.SHOW_WISH_LIST, null);
        } else if (v.getId() == R.id.etNotice) {
            EventCenter.getInstance().post(AppConfig.EDIT_NOTICE, null);
        } else if (v.getId() == R.id.tvVoiceOpenLiveTip) {
            Postcard postcard = ARouter.getInstance().build("/KlcMoney/WebActivity");
            // The page address is the server base URL followed by a fixed path.
            postcard.withString("weburl", UserSession.getServerConfig().getBaseUrl() + "/api/login/appSite?type=5").navigation();
        }
    }

    /**
     * 获取分享类型
     */
    private void getShare() {
        // "shareType" is comma-separated, so "1,3" gives the two items "1" and "3". Each item is
        // also the shareId stored when it is picked.
        String types = (String) DataCache.getInstance().get("shareType", "");
        if (!TextUtils.isEmpty(types)) {
            List<String> shareList = Arrays.asList(types.split(","));
            shareAdapter = new ShareAdapter(mContext, shareList);
            binding.rvVoiceShare.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            binding.rvVoiceShare.addItemDecoration(new SpaceItemDecoration(mContext, 0, 10.0f, 0.0f));
            binding.rvVoiceShare.setAdapter(shareAdapter);
            shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int selected) {
                    // Tapping the selected item again clears the selection and sets shareId back
                    // to "", so no share happens after opening.
                    if (position == selected) {
                        shareAdapter.setSelected(-1);
                        shareId = "";
                    } else {
                        shareAdapter.setSelected(position);
                        shareId = shareList.get(position);
                    }
                }
            });
        }
    }

    /**
     * 获取心愿单
     */
    private void getWishList() {
        // On code 1 it switches between the list and the empty placeholder depending on the size
        // of the result. Any other code leaves both views as they were.
        HttpApiAnchorWishList.getWishList(UserSession.getUserId(), new HttpListCallback<ApiUsersLiveWish>() {
            @Override
            public void onHttpRet(int code, String msg, List<ApiUsersLiveWish> data) {
                if (code == 1) {
                    if (data.size() > 0) {
                        binding.layoutVoiceOpenLiveWishNone.setVisibility(View.GONE);
                        binding.rvWishList.setVisibility(View.VISIBLE);
                        adapter.setData(data);
                    } else {
                        binding.layoutVoiceOpenLiveWishNone.setVisibility(View.VISIBLE);
                        binding.rvWishList.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 开播
     */
    private void openVoiceLive() {
        // The checks run in order: title, room type, then channel. The first one that fails shows
        // a toast and stops the start.
        if (TextUtils.isEmpty(binding.VoiceTitle.getText().toString())) {
            ToastUtil.show("请填写直播标题");
            return;
        }

        if (bean.id == -1) {
            ToastUtil.show("请选择房间模式");
            return;
        }

        if (channelId == 0) {
            ToastUtil.show("请选择频道");
            return;
        }

        HttpVoice_openVoiceLive httpVoice = new HttpVoice_openVoiceLive();
        httpVoice.title = binding.VoiceTitle.getText().toString();
        // channelId is a long but is sent narrowed to int.
        httpVoice.channelId = (int) channelId;
        httpVoice.roomType = bean.id;
        httpVoice.roomTypeVal = bean.mContent;
        httpVoice.upStatus = 1;
        // Coordinates come from the cache, with fixed default values when none are stored.
        httpVoice.lat = (float) DataCache.getInstance().get("latitude", 30.471287f);
        httpVoice.lng = (float) DataCache.getInstance().get("longitude", 114.42173f);
        HttpApiHttpVoice.openVoiceLive(httpVoice, new HttpCallback<AppJoinRoomVO>() {
            @Override
            public void onHttpRet(int code, String msg, AppJoinRoomVO data) {
                // Starting takes two steps: the room comes from openVoiceLive, then an RTC token
                // for that roomId. goVoiceLive runs only when both return code 1 with non-null
                // data.
                if (code == 1 && data != null) {
                    apiJoinRoom = data;
                    HttpApiConfigController.getRtcToken(apiJoinRoom.roomId + "", UserSession.getUserId(), new HttpCallback<LiveRtcToken>() {
                        @Override
                        public void onHttpRet(int code, String msg, LiveRtcToken data) {
                            if (code == 1 && data != null) {
                                RalnoRiaManager.getInstance().setRtcToken(data.rtcToken);
                                goVoiceLive();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                } else if (code != 7001) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void goVoiceLive() {
        // Whoever opens the room is always its owner. liveRole is ANCHOR only when the presenter
        // assistant is active (status 1) and its presenter is the current user, and AUDIENCE
        // otherwise.
        AppConfig.roomRole = AppConfig.RoomRole.OWNER;

        //判断是否为主持人
        if (apiJoinRoom.presenterAssistant.status == 1 &&
                apiJoinRoom.presenterAssistant.presenterUserId == UserSession.getUserId()) {
            AppConfig.liveRole = AppConfig.LiveRole.ANCHOR;
        } else {
            AppConfig.liveRole = AppConfig.LiveRole.AUDIENCE;
        }

        // JOIN_ROOM and VOICE_ROOM_OPENED are posted with the same response, before the settings
        // are cached and the panel is cleared.
        EventCenter.getInstance().post(AppConfig.JOIN_ROOM, apiJoinRoom);
        EventCenter.getInstance().post(AppConfig.VOICE_ROOM_OPENED, apiJoinRoom);

        //存入缓存
        VoiceOpenLiveBean voiceOpenLiveBean = new VoiceOpenLiveBean();
        voiceOpenLiveBean.ChannelName = channelName;
        voiceOpenLiveBean.roomTypeName = roomTypeName;
        voiceOpenLiveBean.channelId = (int) channelId;
        voiceOpenLiveBean.nickname = DataCache.getInstance().getObject("UserInfo",
                ApiUserInfo.class).username;
        voiceOpenLiveBean.title = binding.VoiceTitle.getText().toString();
        voiceOpenLiveBean.type = bean.id;
        voiceOpenLiveBean.typeVal = bean.mContent;
        voiceOpenLiveBean.thumb = apiJoinRoom.liveThumb;
        voiceOpenLiveBean.voiceBgId = bgId;
        voiceOpenLiveBean.voiceBgUrl = bgUrl;
        voiceOpenLiveBean.lockStatus = 0;
        voiceOpenLiveBean.lat = 0;
        voiceOpenLiveBean.lng = 0;

        DataCache.getInstance().putObject(AppConfig.VOICE_OPEN_LIVE_BEAN, voiceOpenLiveBean);

        // The listeners are removed and the panel detached before the share starts.
        clear();

        shareAction();
    }


    /**
     * 选择直播封面
     */
    private void setAvatar() {

        final Integer[] array;

        // The camera option is offered only when the containPhotograph config flag is set.
        if (ConfigUtils.getBool(R.bool.containPhotograph)) {
            array = new Integer[]{R.string.camera, R.string.alumb};
        } else {
            array = new Integer[]{R.string.alumb};
        }
        ListPickerDialog.show(mContext, array,
                new ListPickerDialog.OnPickerItemClickListener() {
                    @Override
                    public void onItemClick(String item, int stringResId) {
                        // Any item but the camera opens the album.
                        if (stringResId == R.string.camera) {
                            mImageUtil.takePhoto();
                        } else {
                            mImageUtil.openAlbum();
                        }
                    }
                }
        );
    }

    /**
     * Each shareId from "1" to "4" maps to its own platform key passed to MobShareUtil, always
     * with the arguments 3 and 0L. Any other value, including "", shares nothing.
     */
    private void shareAction() {
        switch (shareId) {
            case "1":
                MobShareUtil.getInstance().share(AppConfig.appContext, 3, 0L, "wx");
                break;
            case "2":
                MobShareUtil.getInstance().share(AppConfig.appContext, 3, 0L, "wchat");
                break;
            case "3":
                MobShareUtil.getInstance().share(AppConfig.appContext, 3, 0L, "qq");
                break;
            case "4":
                MobShareUtil.getInstance().share(AppConfig.appContext, 3, 0L, "qzone");
                break;
            default:
                break;
        }
    }
}
