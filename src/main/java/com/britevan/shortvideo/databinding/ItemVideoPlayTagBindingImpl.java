/*
 * Keeps just the root through RootOnlyBinding, so no view fields exist and no binding step ever
 * has anything pending.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_video_play_tag: only the root, no views or data are bound.
 */
public class ItemVideoPlayTagBindingImpl extends RootOnlyBinding {

    public ItemVideoPlayTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
