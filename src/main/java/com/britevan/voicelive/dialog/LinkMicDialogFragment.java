/*
 * Shows the link-mic queue in a bottom sheet half the screen tall, with two modes chosen by
 * AppConfig.liveRole. For the anchor, it loads the auto-up switch and the waiting list, lets
 * queued users be accepted or refused through the adapter callbacks, and reloads the list on each
 * EVENT_LINK_MIC_CHANGED event until onDestroyView unregisters the listener. For other roles,
 * refreshWaitingUsers fetches the queue, updateMicState derives the shared AppConfig.linkMicState
 * from whether the current uid is in it, and updateConfirmButton turns that state into the
 * button's label and its apply or cancel action. Most callbacks act only on result code 1.
 */
package com.britevan.voicelive.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiLineVoice;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.util.utils.ScreenUtil;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.LinkMicAdapter;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;

import java.util.List;

public class LinkMicDialogFragment extends BaseDialogFragment {
    private RecyclerView linkMicList;
    private LinearLayout iconLayout;
    private TextView confirmText;
    private ImageView autoUpSwitch;
    private LinearLayout firstLayout;
    /**
     * Server value of the auto-up switch, where 0 means off and anything else on; it is changed
     * only by the load and by a toggle the server accepted.
     */
    private int autoUpAssistant;
    /**
     * Set only by refreshWaitingUsers, so it stays null in anchor mode and until the first fetch
     * finishes; updateMicState reads it.
     */
    private List<ApiLineVoice> waitingUsers;
    private LinkMicAdapter adapter;
    /**
     * Kept so onDestroyView can unregister the same listener instance; it is assigned only in
     * anchor mode.
     */
    private EventListener linkMicListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_link_mic_layout;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        linkMicList = mRootView.findViewById(R.id.rvLinkMic);
        iconLayout = mRootView.findViewById(R.id.layoutIcon);
        confirmText = mRootView.findViewById(R.id.tvLinkConfirm);
        autoUpSwitch = mRootView.findViewById(R.id.ivLinkMicOpen);
        firstLayout = mRootView.findViewById(R.id.layoutFirst);

        adapter = new LinkMicAdapter(mContext);
        linkMicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        linkMicList.setAdapter(adapter);
        adapter.setClickListener(new LinkMicAdapter.LinkMicClickListener() {
            @Override
            public void onOpenClick(ApiLineVoice user, int position) {
                dealAssistantRequest(user, 1);
            }

            @Override
            public void onCloseClick(ApiLineVoice user, int position) {
                dealAssistantRequest(user, 0);
            }
        });

        mRootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The anchor gets the icon row, switch, accept and refuse actions and event reloads;
        // everyone else gets the apply or cancel button driven by linkMicState.
        if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
            iconLayout.setVisibility(View.VISIBLE);
            bindAnchorListeners();
            loadAutoUpAssistant();
            loadWaitingUsers();
        } else {
            iconLayout.setVisibility(View.GONE);
            mRootView.findViewById(R.id.layoutLinkMicAuto).setVisibility(View.GONE);
            // Sets the button from the current shared state right away, before the fetch below;
            // the -1 passed on makes an empty queue reset the state to 1 (can apply).
            updateConfirmButton();
            refreshWaitingUsers(-1);
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet covers the lower half of the screen at full width.
        params.height = ScreenUtil.getScreenHeight() / 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void loadAutoUpAssistant() {
        HttpApiHttpVoice.getAutoUpAssistant(AppConfig.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone bean) {
                if (code == 1) {
                    // The switch arrives as text in no_use and is parsed to an int; 0 selects the
                    // off icon, any other value the on icon.
                    autoUpAssistant = Integer.parseInt(bean.no_use);
                    if (autoUpAssistant == 0) {
                        autoUpSwitch.setBackgroundResource(R.mipmap.icon_blue_off);
                    } else {
                        autoUpSwitch.setBackgroundResource(R.mipmap.icon_blue_on);
                    }
                }
            }
        });
    }

    private void loadWaitingUsers() {
        HttpApiHttpVoice.getWaitingUsers(AppConfig.roomId, new HttpListCallback<ApiLineVoice>() {
            @Override
            public void onHttpRet(int code, String msg, List<ApiLineVoice> data) {
                if (code == 1) {
                    adapter.setItems(data);
                    if (AppConfig.liveRole == AppConfig.LiveRole.ANCHOR) {
                        iconLayout.setVisibility(View.VISIBLE);
                        confirmText.setText("邀请主播上麦");
                        // The first-place row shows only when the head of the queue has
                        // mikePrivilege 1; an empty queue hides it.
                        if (data.size() > 0 && data.get(0).mikePrivilege == 1) {
                            firstLayout.setVisibility(View.VISIBLE);
                        } else {
                            firstLayout.setVisibility(View.GONE);
                        }
                    } else {
                        iconLayout.setVisibility(View.GONE);
                        confirmText.setText("申请连麦");
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void bindAnchorListeners() {
        autoUpSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAutoUpAssistant();
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In anchor mode the confirm button opens a FollowConnectionDialogFragment
                // instead; the cast needs mContext to be a FragmentActivity.
                FollowConnectionDialogFragment dialog = new FollowConnectionDialogFragment();
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "FollowConnectionDialogFragment");
            }
        });

        // Any link-mic change reloads the queue while the dialog's view is there.
        EventCenter.getInstance().register(AppConfig.EVENT_LINK_MIC_CHANGED, linkMicListener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                loadWaitingUsers();
            }

            @Override
            public void onKeyedEvent(String key, Object data) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().unregister(AppConfig.EVENT_LINK_MIC_CHANGED, linkMicListener);
        super.onDestroyView();
    }

    private void toggleAutoUpAssistant() {
        // Sends the opposite of the current value; the field and icon flip only on code 1, so a
        // refused request leaves the switch as it was.
        HttpApiHttpVoice.setAutoUpAssistant(autoUpAssistant == 0 ? 1 : 0, AppConfig.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    if (autoUpAssistant == 0) {
                        autoUpAssistant = 1;
                        autoUpSwitch.setBackgroundResource(R.mipmap.icon_blue_on);
                    } else {
                        autoUpAssistant = 0;
                        autoUpSwitch.setBackgroundResource(R.mipmap.icon_blue_off);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    public void applyLinkMic() {
        // Here code 0, not 1, triggers the refresh, and the server message is shown either way.
        // The 1 passed on makes a non-empty queue without this user set state 3.
        HttpApiHttpVoice.authUpAssistan(-1, AppConfig.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
            @Override
            public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan data) {
                if (code == 0) {
                    refreshWaitingUsers(1);
                }
                ToastUtil.show(msg);
            }
        });
    }

    // Link mic state: 1 can apply, 2 applied and waiting, 3 button hidden
    public void updateConfirmButton() {
        int state = AppConfig.linkMicState;
        if (state == 1) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setText("申请连麦");
        } else if (state == 2) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setText("取消申请");
        } else if (state == 3) {
            confirmText.setVisibility(View.GONE);
        }
        // The listener reads linkMicState at click time, not when it was set, and the dialog
        // closes right after starting the request, whatever the state.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int linkState = AppConfig.linkMicState;
                if (linkState == 1) {
                    confirmText.setVisibility(View.VISIBLE);
                    applyLinkMic();
                } else if (linkState == 2) {
                    confirmText.setVisibility(View.VISIBLE);
                    cancelLinkMic();
                } else if (linkState == 3) {
                    confirmText.setVisibility(View.GONE);
                }
                dismiss();
            }
        });
    }

    /**
     * Example: queue [A, B] without the current uid and waitingLength 1 gives state 3, with 2 or
     * -1 gives 1; if the uid is anywhere in the queue the state is 2 and the scan stops. With an
     * empty or null queue only 2 or -1 set state 1; waitingLength 1 leaves it unchanged.
     */
    public void updateMicState(int waitingLength) {
        if (waitingUsers != null && waitingUsers.size() > 0) {
            for (int i = 0; i < waitingUsers.size(); i++) {
                if (waitingUsers.get(i).uid == UserSession.getUid()) {
                    AppConfig.linkMicState = 2;
                    return;
                }
                // Runs for each entry that is not the current user, so with no match the last
                // entry's assignment stands; every pass writes the same value.
                if (waitingLength == 1) {
                    AppConfig.linkMicState = 3;
                } else {
                    AppConfig.linkMicState = 1;
                }
            }
        } else {
            if (waitingLength == 2 || waitingLength == -1) {
                AppConfig.linkMicState = 1;
            }
        }
    }

    private void dealAssistantRequest(ApiLineVoice user, int status) {
        // Status 1 comes from onOpenClick (accept) and 0 from onCloseClick (refuse). The dialog
        // closes on any result; success also reloads the queue first.
        HttpApiHttpVoice.dealUpAssistantAsk(user.no, status, user.roomId, user.uid, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    loadWaitingUsers();
                } else {
                    ToastUtil.show(msg);
                }
                dismiss();
            }
        });
    }

    public void refreshWaitingUsers(int waitingLength) {
        HttpApiHttpVoice.getWaitingUsers(AppConfig.roomId, new HttpListCallback<ApiLineVoice>() {
            @Override
            public void onHttpRet(int code, String msg, List<ApiLineVoice> data) {
                if (code == 1) {
                    // Order matters: the field must hold the new list before updateMicState reads
                    // it, and the state must be recomputed before updateConfirmButton shows it.
                    waitingUsers = data;
                    adapter.setItems(data);
                    updateMicState(waitingLength);
                    updateConfirmButton();
                    // The icon row follows the head of the queue: visible only when the first
                    // entry has mikePrivilege 1.
                    if (waitingUsers.size() > 0 && waitingUsers.get(0).mikePrivilege == 1) {
                        iconLayout.setVisibility(View.VISIBLE);
                    } else {
                        iconLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    public void cancelLinkMic() {
        HttpApiHttpVoice.cancelUpAssistant(AppConfig.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                if (code == 1) {
                    // Code 1 refetches with 2, so once this user is gone from the queue the state
                    // returns to 1. Code 2 sets state 1 directly without a fetch; other codes only
                    // show the message.
                    refreshWaitingUsers(2);
                } else if (code == 2) {
                    AppConfig.linkMicState = 1;
                    updateConfirmButton();
                }
                ToastUtil.show(msg);
            }
        });
    }
}
