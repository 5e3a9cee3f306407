/*
 * Gives the root to RootOnlyBinding, which records this binding on it; every later binding call is
 * a no-op.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_video_report: only the root, no views or data are bound.
 */
public class ItemVideoReportBindingImpl extends RootOnlyBinding {

    public ItemVideoReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
