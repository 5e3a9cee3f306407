/*
 * Shows a bottom sheet for the room owner to act on one mic slot, described by an
 * ApiUsersVoiceAssistan. setAssistan must be called before the view is created, because
 * onActivityCreated calls updateMikeButtons, which reads that model. updateMikeButtons labels the
 * buttons from status, retireState, noTalking and AppConfig.roomRole, then attaches click
 * handlers. The handlers call HttpApiHttpVoice to kick the user, lock or unlock the slot, or
 * toggle the talking ban, or they post EVENT_SHOW_USER_INFO. A listener on EVENT_REFRESH_MIKE
 * re-runs the labelling between onActivityCreated and onDestroyView.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.EventCenter;

/**
 * 主播操作某麦手的弹窗
 */
public class AnchorOperationMikeFragmentDialog extends BaseDialogFragment {
    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anchor_operation_mike;
    }

    /**
     * Holds the slot set by setAssistan. It is replaced by the server's copy after a successful
     * lock call.
     */
    private ApiUsersVoiceAssistan assistan;

    private TextView kickButton;
    private TextView lookInfoButton;
    private TextView stopMikeButton;
    private EventListener refreshListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        kickButton = mRootView.findViewById(R.id.kick_mike);
        lookInfoButton = mRootView.findViewById(R.id.look_infor);
        stopMikeButton = mRootView.findViewById(R.id.stop_mike);
        mRootView.findViewById(R.id.kick_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //监听刷新麦位Button
        EventCenter.getInstance().register(AppConfig.EVENT_REFRESH_MIKE, refreshListener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                updateMikeButtons();
            }
            @Override
            public void onTypedEvent(String key, Object data) {
            }
        });

        // Sets the first labels and handlers once the views exist.
        updateMikeButtons();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so a late refresh event cannot update
        // buttons that are gone.
        EventCenter.getInstance().unregister(AppConfig.EVENT_REFRESH_MIKE, refreshListener);
        super.onDestroyView();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, height set by the content, pinned to the bottom and sliding in from below.
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setAssistan(ApiUsersVoiceAssistan assistan) {
        this.assistan = assistan;
    }

    public void updateMikeButtons() {
        // Only the owner gets labels that follow the slot's state. For anyone else the layout's
        // own labels stay and the stop button is hidden.
        if (AppConfig.roomRole == AppConfig.RoomRole.OWNER) {
            // status 1 means the slot is taken: the button removes the user and the info button is
            // shown. Otherwise it offers lock or unlock and info is hidden.
            if (assistan.status == 1) {
                kickButton.setText("让该用户下麦");
                lookInfoButton.setVisibility(View.VISIBLE);
            } else {
                // retireState 1 labels the button to lock the slot; any other value labels it to
                // unlock.
                if (assistan.retireState == 1) {
                    kickButton.setText("锁麦");
                } else {
                    kickButton.setText("解锁");
                }
                lookInfoButton.setVisibility(View.GONE);
            }
            // noTalking 0 offers a ban; any other value offers lifting it.
            if (assistan.noTalking == 0) {
                stopMikeButton.setText("禁麦");
            } else {
                stopMikeButton.setText("解禁");
            }
        } else {
            stopMikeButton.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the previous handler, so repeated refreshes do not stack
        // handlers.
        kickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //踢人下麦
                if (assistan.status == 1) {
                    HttpApiHttpVoice.kickOutAssistan(assistan.roomId, assistan.uid, new HttpCallback<ApiUsersVoiceAssistan>() {
                        @Override
                        public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan data) {
                            // The server message is shown whatever the code, and the dialog
                            // closes.
                            ToastUtil.show(msg);
                            dismiss();
                        }
                    });
                } else {
                    //主播锁麦或者解锁
                    int lock = 1;
                    if (assistan.retireState == 1) {
                        lock = 0;
                    }
                    HttpApiHttpVoice.lockAssistant(assistan.no, lock, assistan.roomId, new HttpCallback<ApiUsersVoiceAssistan>() {
                        @Override
                        public void onHttpRet(int code, String msg, ApiUsersVoiceAssistan data) {
                            // Code 1 is success. Storing the returned model lets the next click
                            // compute lock from the new retireState, and the dialog stays open for
                            // another toggle.
                            if (code == 1) {
                                assistan = data;
                                // A reply with retireState 0 relabels the button to unlock, which
                                // matches the mapping used in the owner branch above.
                                if (assistan.retireState == 0) {
                                    kickButton.setText("解锁");
                                } else {
                                    kickButton.setText("锁麦");
                                }
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });
        lookInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看信息
                EventCenter.getInstance().post(AppConfig.EVENT_SHOW_USER_INFO, Long.valueOf(assistan.uid));
                dismiss();
            }
        });
        stopMikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主播禁止和解禁
                HttpApiHttpVoice.addNoTalking(assistan.anchorId, assistan.roomId, assistan.uid, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        if (code == 1) {
                            // On success the label is flipped by comparing its current text, not
                            // taken from a server value.
                            if (stopMikeButton.getText().toString().equals("禁麦")) {
                                stopMikeButton.setText("解禁");
                            } else {
                                stopMikeButton.setText("禁麦");
                            }
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }
}
