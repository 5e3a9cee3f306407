/*
 * Shows a room's notice text in a full-screen, centred dialog. setRoom stores the room both in a
 * field and in the fragment arguments; onActivityCreated binds the views, reads the room back from
 * the arguments and calls loadNotice. loadNotice asks the server for the notice of that room's
 * anchorId and liveType and puts the text into the content view on code 1, or shows the server
 * message otherwise. Both buttons only dismiss the dialog.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;

import frame.net.api.http.HttpCallback;

public class NoticeDialogFragment extends BaseDialogFragment {

    private TextView contentText;
    /**
     * Source of the anchorId and liveType for the notice request; it is reread from the arguments
     * on each view creation.
     */
    private AppJoinRoomVO room;

    @Override
    protected int getLayoutId() {
        return R.layout.voicenotice;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentText = mRootView.findViewById(R.id.Notice_Content);
        mRootView.findViewById(R.id.Notice_Detele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRootView.findViewById(R.id.Notice_kown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reads room immediately, so setRoom must run before the dialog is created. The room is
        // kept in the arguments, so a dialog the system rebuilds (a rotation) has it too.
        room = getArguments().getParcelable("room");
        // Runs after contentText is bound, since the callback writes the result into it.
        loadNotice();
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
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Must be called before the dialog is shown; calling it again replaces the whole arguments
     * bundle.
     */
    public void setRoom(AppJoinRoomVO room) {
        this.room = room;
        Bundle arguments = new Bundle();
        arguments.putParcelable("room", room);
        setArguments(arguments);
    }

    public void loadNotice() {
        // Needs room to be non-null; the notice text arrives in the response's no_use field.
        HttpApiPublicLive.getLiveNotice(room.anchorId, room.liveType, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone result) {
                if (code == 1) {
                    contentText.setText(result.no_use);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
