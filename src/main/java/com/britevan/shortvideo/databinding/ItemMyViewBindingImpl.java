/*
 * Constructed with the inflated root, which RootOnlyBinding tags with this binding; setting
 * variables or invalidating does nothing.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_my_view: only the root, no views or data are bound.
 */
public class ItemMyViewBindingImpl extends RootOnlyBinding {

    public ItemMyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
