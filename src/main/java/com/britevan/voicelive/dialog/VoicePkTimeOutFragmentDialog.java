/*
 * Shows a non-cancellable, full-width dialog at the bottom of the screen when a voice PK times
 * out, with one quit action that asks the server to leave the PK for the current room.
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
import com.britevan.util.utils.ScreenUtil;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;

public class VoicePkTimeOutFragmentDialog extends BaseDialogFragment {

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voice_pk_timeout;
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
        // Height is two fifths of the screen width, with the integer division done first: a
        // 1080-pixel width gives 1080 / 5 * 2 = 432.
        params.height = ScreenUtil.getScreenWidth() / 5 * 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView quitText = mRootView.findViewById(R.id.VoiceQuit);


        quitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the server replies. Any reply, success or failure,
                // shows its message and then dismisses, so the user cannot retry from this dialog.
                HttpApiHttpVoice.quitPK(AppConfig.roomId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        ToastUtil.show(msg);
                        dismiss();
                    }
                });
            }
        });
    }
}
