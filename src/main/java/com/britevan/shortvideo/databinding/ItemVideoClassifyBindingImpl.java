/*
 * Passes the inflated root to RootOnlyBinding, which stores the binding on it; variables are
 * accepted and ignored, and nothing rebinds.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_video_classify: only the root, no views or data are bound.
 */
public class ItemVideoClassifyBindingImpl extends RootOnlyBinding {

    public ItemVideoClassifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
