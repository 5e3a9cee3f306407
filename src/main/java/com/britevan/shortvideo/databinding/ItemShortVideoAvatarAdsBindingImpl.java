/*
 * Holds only the root view: the constructor hands it to RootOnlyBinding, whose hooks bind nothing
 * and never report pending work.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_short_video_avatar_ads: only the root, no views or data are bound.
 */
public class ItemShortVideoAvatarAdsBindingImpl extends RootOnlyBinding {

    public ItemShortVideoAvatarAdsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
