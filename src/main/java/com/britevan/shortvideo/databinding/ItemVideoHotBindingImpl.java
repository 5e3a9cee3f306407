/*
 * Wraps the inflated root in RootOnlyBinding; invalidating, setting variables and executing
 * bindings all return at once.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_video_hot: only the root, no views or data are bound.
 */
public class ItemVideoHotBindingImpl extends RootOnlyBinding {

    public ItemVideoHotBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
