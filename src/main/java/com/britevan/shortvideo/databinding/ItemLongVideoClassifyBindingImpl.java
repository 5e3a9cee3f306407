/*
 * Binding for a layout whose root alone is kept; the constructor passes the root to
 * RootOnlyBinding, which tags it and binds nothing.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_long_video_classify: only the root, no views or data are bound.
 */
public class ItemLongVideoClassifyBindingImpl extends RootOnlyBinding {

    public ItemLongVideoClassifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
