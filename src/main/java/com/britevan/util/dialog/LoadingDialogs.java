/*
 * create returns a dialog that is not yet shown, has no title, holds only a progress spinner and
 * cannot be closed with back.
 */
package com.britevan.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner that the user cannot dismiss; the caller shows and dismisses it.
 */
public class LoadingDialogs {

    public static Dialog create(Context context) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, which fixes the window's features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
