/*
 * Builds the dialog that DialogFragment shows from four things each subclass supplies: a layout
 * id, a dialog style, a cancel rule and a window setup. onAttach keeps the context, and
 * onCreateDialog runs after attach. It uses that context to inflate the layout and create the
 * Dialog, then applies the cancel flags and hands the window to the subclass.
 */
package com.britevan.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog on a plain layout. mRootView and mContext (the host activity) are ready before the
 * subclass's onActivityCreated runs.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View mRootView;
    protected Context mContext;
    /**
     * Null until setCancelOutside is called, and while null, outside touches follow canCancel().
     */
    private Boolean cancelOutside;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    /**
     * Overrides canCancel() for touches outside the dialog; call before show.
     */
    public void setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        setCancelable(canCancel());
        // Example: canCancel() true with setCancelOutside(false) gives a dialog that the back key
        // closes but an outside touch does not; without that call, both follow canCancel().
        dialog.setCanceledOnTouchOutside(cancelOutside != null ? cancelOutside : canCancel());
        // Runs after setContentView, so the subclass gets a window that already holds the layout.
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }
}
