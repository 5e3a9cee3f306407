/*
 * Keeps the layout's root through RootOnlyBinding; every binding hook is inherited as a no-op, so
 * nothing runs after construction.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_must_see: only the root, no views or data are bound.
 */
public class ItemMustSeeBindingImpl extends RootOnlyBinding {

    public ItemMustSeeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
