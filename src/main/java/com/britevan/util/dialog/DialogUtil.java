/*
 * Builds and shows a platform AlertDialog with a title, a message and two buttons whose clicks go
 * to a ConfirmCallback. show fills the button texts with the platform's Cancel and OK strings.
 * showSimpleDialog takes the texts from the caller. Both end in showConfirmDialog.
 */
package com.britevan.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button confirm dialogs: the left button cancels, the right one confirms.
 */
public class DialogUtil {

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Both listener interfaces add nothing to ConfirmCallback, so any of the three types works
     * wherever ConfirmCallback is asked for.
     */
    public interface OnDialogClickListener extends ConfirmCallback {
    }

    public interface DialogClickListener extends ConfirmCallback {
    }

    public static void show(Context context, String title, String message, ConfirmCallback callback) {
        showConfirmDialog(context, title, message, context.getString(android.R.string.cancel), context.getString(android.R.string.ok), callback);
    }

    public static void showSimpleDialog(Context context, String title, String message, String cancelText, String confirmText, DialogClickListener listener) {
        showConfirmDialog(context, title, message, cancelText, confirmText, listener);
    }

    /**
     * listener must not be null. A button click calls it and the dialog then closes itself.
     * Cancelling with back closes the dialog without calling either method.
     */
    public static void showConfirmDialog(Context context, String title, String message, String cancelText, String confirmText, final ConfirmCallback listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
