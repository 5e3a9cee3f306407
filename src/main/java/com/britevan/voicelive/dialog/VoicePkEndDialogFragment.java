/*
 * Shows a centred, non-cancellable dialog when a voice PK ends and runs a scale-animated countdown
 * on its count text. When the countdown finishes, or the user taps sign-out or again, it posts the
 * end event for pkInfo.pkType through EventCenter and dismisses. The shared closed flag stops the
 * animation's end from posting again once a click has closed the dialog. setPkInfo must be called
 * before the view is created, because every path reads pkInfo.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;
import frame.net.api.http.HttpCallback;

public class VoicePkEndDialogFragment extends BaseDialogFragment {

    /**
     * Set through setPkInfo before display. pkType 1, 2 or 3 selects which event is posted; any
     * other value posts nothing but still closes the dialog.
     */
    private VoicePkVO pkInfo;

    /**
     * Serves as both the animation repeat count and the number shown. Each repeat decrements it,
     * so across the five repeats the text reads 4, 3, 2, 1, 0.
     */
    private int countdown = 5;
    /**
     * Kept so closeDialog can cancel it; it is null after cancelling.
     */
    private ScaleAnimation countAnimation;

    /**
     * Set by closeDialog before the animation is cancelled, so a later onAnimationEnd neither
     * posts a second event nor dismisses again.
     */
    private boolean closed = false;

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voice_pk_end;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cleared each time the view is created, so an instance closed earlier lets its new
        // countdown end close it again.
        closed = false;

        // Must come after super so mRootView is inflated, since startCountdown looks up its text
        // view there.
        startCountdown();

        TextView againText = mRootView.findViewById(R.id.VoicePkEnd_again);

        mRootView.findViewById(R.id.VoicePkEnd_signOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same mapping as the countdown end: each pkType posts its own event type
                // with the result room's assistans.
                if (pkInfo.pkType == 2) {
                    EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_2, pkInfo.pkResultRoom.assistans);
                } else if (pkInfo.pkType == 1) {
                    EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_1, pkInfo.pkResultRoom.assistans);
                } else if (pkInfo.pkType == 3) {
                    EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_3, pkInfo.pkResultRoom.assistans);
                }
                closeDialog();
            }
        });

        // Only pkType 1 offers the again action; for other types the view is hidden.
        if (pkInfo.pkType == 1) {
            againText.setVisibility(View.VISIBLE);
        } else {
            againText.setVisibility(View.GONE);
        }

        againText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pkInfo.pkType == 2) {
                    EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_2, pkInfo.pkResultRoom.assistans);
                } else if (pkInfo.pkType == 1) {
                    // Sends a new PK request for this room. The dialog closes at once without
                    // waiting for the reply, so a failure (any code other than 1) shows only as a
                    // toast of the server message.
                    HttpApiHttpVoice.applyPK(1, AppConfig.roomId, new HttpCallback<HttpNone>() {
                        @Override
                        public void onHttpRet(int code, String msg, HttpNone data) {
                            if (code != 1) {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                } else if (pkInfo.pkType == 3) {
                    EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_3, pkInfo.pkResultRoom.assistans);
                }
                closeDialog();
            }
        });
    }

    public void setPkInfo(VoicePkVO pkInfo) {
        this.pkInfo = pkInfo;
    }


    /**
     * Sets closed before cancelling, so if cancel reaches the end listener, the listener sees the
     * flag and does nothing.
     */
    public void closeDialog() {
        closed = true;
        if (countAnimation != null) {
            countAnimation.cancel();
            countAnimation = null;
        }

        dismiss();
    }

    public void startCountdown() {
        TextView countText = mRootView.findViewById(R.id.tv_count_many);
        // Scales the view from three times its size down to normal, around its centre, one second
        // per run.
        countAnimation = new ScaleAnimation(3f, 1f, 3f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        countAnimation.setDuration(1000);
        countAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // A repeat count of 5 gives six runs in all, about six seconds, before onAnimationEnd
        // fires.
        countAnimation.setRepeatCount(countdown);
        countAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips the timeout path if a click already closed the dialog.
                if (!closed) {
                    if (pkInfo.pkType == 2) {
                        EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_2, pkInfo.pkResultRoom.assistans);
                    } else if (pkInfo.pkType == 1) {
                        EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_1, pkInfo.pkResultRoom.assistans);
                    } else if (pkInfo.pkType == 3) {
                        EventCenter.getInstance().post(AppConfig.PK_END_EVENT_TYPE_3, pkInfo.pkResultRoom.assistans);
                    }
                    closeDialog();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Runs once per repeat, so the label counts from 4 down to 0; the value shown
                // before the first repeat is not set here.
                countdown--;
                countText.setText(String.valueOf(countdown));
            }
        });
        countText.startAnimation(countAnimation);
    }
}
