/*
 * A RootOnlyBinding for its layout: the root is tagged with this binding at construction, and no
 * binding step ever has work to do.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation for item_short_video_watch_ads: only the root, no views or data are bound.
 */
public class ItemShortVideoWatchAdsBindingImpl extends RootOnlyBinding {

    public ItemShortVideoWatchAdsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
