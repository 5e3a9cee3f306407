/*
 * Shows a centred one-button notice dialog at full width and content height. setType stores the
 * type, and onActivityCreated replaces the layout's title with a fixed text only when the type is
 * 2; any other value keeps the title from the layout. The button and a tap outside both dismiss
 * it.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.voicelive.R;

public class PkUserKickedFragmentDialog extends BaseDialogFragment {

    /**
     * Only 2 changes the title. The value lives only in this field and is not saved in arguments,
     * so it must be set before showing, and a dialog the system rebuilds starts with 0.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.pk_userkicked_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView titleText = mRootView.findViewById(R.id.PkUserKicked_Title);

        // Read once while the view is built; calling setType afterwards does not change the title
        // already shown.
        if (type == 2) {
            titleText.setText("主播发起了单人pk模式 稍后再上麦互动吧~");
        }

        mRootView.findViewById(R.id.PkUserKicked_canle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setType(int type) {
        this.type = type;
    }
}
