/*
 * Its only work is at construction, where RootOnlyBinding clears the root's tag and puts this
 * binding there.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_video_play: only the root, no views or data are bound.
 */
public class ItemVideoPlayBindingImpl extends RootOnlyBinding {

    public ItemVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
