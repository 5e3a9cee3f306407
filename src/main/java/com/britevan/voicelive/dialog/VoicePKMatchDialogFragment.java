/*
 * Shows either a PK match in progress or the matched pair, and lets the user quit matching.
 * onActivityCreated reads an optional VoicePkVO from the "PKInfo" argument. Without one it shows
 * the searching layout and quit button; with one it shows both sides' avatar, name and sex/age
 * through showPkInfo. Three EventCenter listeners dismiss the dialog when the match is cancelled,
 * when it is made, or when the socket closes, and onDestroyView unregisters them. Quitting calls
 * quitPK over HTTP and, on success, notifies the OnMatchQuitListener before dismissing.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.commonview.utils.GenderAgeHelper;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.EventCenter;

public class VoicePKMatchDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private LinearLayout matchLoadLayout;
    private LinearLayout matchedLayout;
    private RoundedImageView selfHeadImage;
    private TextView selfNameText;
    private LinearLayout selfSexLayout;
    private RoundedImageView othersHeadImage;
    private TextView othersNameText;
    private LinearLayout othersSexLayout;
    private TextView quitText;

    /**
     * Optional. It is set through setQuitListener and called only after a quit request returns
     * code 1.
     */
    private OnMatchQuitListener quitListener;

    /**
     * Null means matching is still in progress; otherwise it holds the pair that showPkInfo
     * displays.
     */
    private VoicePkVO pkInfo;

    // This dialog's own listeners, dropped again in onDestroyView, since other parts listen on
    // the same keys.
    private EventListener cancelledListener, matchedListener, socketClosedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.voice_pk_match_dialog;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is used without a null check, so a bundle must be set before showing,
        // even one without PKInfo. A missing PKInfo key yields null and leads to the searching
        // state.
        pkInfo = getArguments().getParcelable("PKInfo");
        matchLoadLayout = mRootView.findViewById(R.id.lin_pk_match_load);
        matchedLayout = mRootView.findViewById(R.id.lin_pk_matched);
        selfHeadImage = mRootView.findViewById(R.id.lin_pk_self_headimage);
        selfNameText = mRootView.findViewById(R.id.lin_pk_self_name);
        selfSexLayout = mRootView.findViewById(R.id.lin_pk_self_sex);
        othersHeadImage = mRootView.findViewById(R.id.lin_pk_others_headimage);
        othersNameText = mRootView.findViewById(R.id.lin_pk_others_name);
        othersSexLayout = mRootView.findViewById(R.id.lin_pk_others_sex);
        quitText = mRootView.findViewById(R.id.VoiceQuit);
        // The two states exclude each other: searching shows the loader and the quit text, while
        // matched hides both and shows the pair.
        if (pkInfo == null) {
            matchLoadLayout.setVisibility(View.VISIBLE);
            quitText.setVisibility(View.VISIBLE);
            matchedLayout.setVisibility(View.GONE);
        } else {
            matchLoadLayout.setVisibility(View.GONE);
            quitText.setVisibility(View.GONE);
            matchedLayout.setVisibility(View.VISIBLE);
            showPkInfo(pkInfo);
        }
        // Assigning each listener inline keeps the exact instance that unregister needs later.
        // Only onEvent(Object) acts; the keyed overload is left empty.
        EventCenter.getInstance().register(AppConfig.EVENT_PK_CANCELLED, cancelledListener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                dismiss();
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_PK_MATCHED, matchedListener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                dismiss();
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        EventCenter.getInstance().register(AppConfig.EVENT_SOCKET_CLOSED, socketClosedListener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                dismiss();
            }

            @Override
            public void onEvent(String key, Object data) {

            }
        });
        mRootView.findViewById(R.id.pk_dialg_close).setOnClickListener(this);
        quitText.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView means none of the three events reaches this
        // dialog once its view is gone.
        EventCenter.getInstance().unregister(AppConfig.EVENT_PK_CANCELLED, cancelledListener);
        EventCenter.getInstance().unregister(AppConfig.EVENT_PK_MATCHED, matchedListener);
        EventCenter.getInstance().unregister(AppConfig.EVENT_SOCKET_CLOSED, socketClosedListener);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Close only dismisses and sends no quit request; only the quit text calls quitPK.
        if (viewId == R.id.pk_dialg_close) {
            dismiss();
        } else if (viewId == R.id.VoiceQuit) {
            quitPK();
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * Must run after onActivityCreated has bound the views, since it writes straight into those
     * fields. The launcher icon serves as both placeholder and error image, and appending "" turns
     * each username into a String for setText.
     */
    public void showPkInfo(VoicePkVO voicePkVO) {
        ImageLoader.display(voicePkVO.thisAvatar, selfHeadImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        selfNameText.setText(voicePkVO.thisUsername + "");
        GenderAgeHelper.getInstance().showSexAge(mContext, selfSexLayout, voicePkVO.thisSex, voicePkVO.thisAge);
        ImageLoader.display(voicePkVO.otherAvatar, othersHeadImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        othersNameText.setText(voicePkVO.otherUsername + "");
        GenderAgeHelper.getInstance().showSexAge(mContext, othersSexLayout,voicePkVO.otherSex, voicePkVO.otherAge);
    }

    private void quitPK() {
        HttpApiHttpVoice.quitPK(AppConfig.roomId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone info) {
                // On code 1 the listener is told first and then the dialog closes. The server
                // message is shown as a toast whether or not the quit succeeded, and a failed quit
                // keeps the dialog open.
                if (code == 1) {
                    if (quitListener != null) {
                        quitListener.onQuit();
                    }
                    dismiss();
                }
                ToastUtil.show(msg);
            }
        });
    }

    public void setQuitListener(OnMatchQuitListener quitListener) {
        this.quitListener = quitListener;
    }

    public interface OnMatchQuitListener {
        void onQuit();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
