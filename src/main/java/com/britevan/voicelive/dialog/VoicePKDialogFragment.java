/*
 * Offers three PK types in a bottom sheet and applies for the chosen one over HTTP for the current
 * room. Each option button calls HttpApiHttpVoice.applyPK with its own type number and
 * AppConfig.roomId. A reply code of 1 closes the dialog, and for the group and one-by-one types it
 * also posts EVENT_PK_APPLIED. Any other code shows the server message and leaves the dialog open.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libbas.model.HttpNone;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.utils.ClickUtil;
import com.britevan.voicelive.R;
import com.wengying666.imsocket.SocketClient;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import framework.lib.base.manager.EventCenter;

public class VoicePKDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.voice_pk_dialog;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.pk_dialg_close).setOnClickListener(this);
        mRootView.findViewById(R.id.pk_dialg_onebyone).setOnClickListener(this);
        mRootView.findViewById(R.id.pk_dialg_group).setOnClickListener(this);
        mRootView.findViewById(R.id.pk_dialg_room).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs, so a burst of taps sends at most
        // one application. The guard also covers the close button, so a fast second tap on close
        // is ignored too.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.pk_dialg_close) {
            dismiss();
        } else if (viewId == R.id.pk_dialg_room) {
            // The room button sends type 1, the group button 3 and the one-by-one button 2. A
            // successful room application only dismisses and posts no event.
            HttpApiHttpVoice.applyPK(1, AppConfig.roomId, new HttpCallback<HttpNone>() {
                @Override
                public void onHttpRet(int code, String msg, HttpNone info) {
                    if (code == 1) {
                        dismiss();
                    } else {
                        // On failure the dialog stays open, so the user can try another option
                        // after reading the message.
                        ToastUtil.show(msg);
                    }
                }
            });
        } else if (viewId == R.id.pk_dialg_group) {
            HttpApiHttpVoice.applyPK(3, AppConfig.roomId, new HttpCallback<HttpNone>() {
                @Override
                public void onHttpRet(int code, String msg, HttpNone info) {
                    if (code == 1) {
                        EventCenter.getInstance().post(AppConfig.EVENT_PK_APPLIED, null);
                        dismiss();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        } else if (viewId == R.id.pk_dialg_onebyone) {
            HttpApiHttpVoice.applyPK(2, AppConfig.roomId, new HttpCallback<HttpNone>() {
                @Override
                public void onHttpRet(int code, String msg, HttpNone info) {
                    if (code == 1) {
                        EventCenter.getInstance().post(AppConfig.EVENT_PK_APPLIED, null);
                        dismiss();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The same bottom-sheet window setup as the menu dialog: full width, wrapped height,
        // bottom gravity and the bottom-to-top animation.
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    public void onSocketReady(SocketClient socketClient) {

    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
