/*
 * Abstract data-binding type for choicebg that keeps final references to the layout's views with
 * ids, so callers reach them without findViewById; ChoicebgBindingImpl resolves these views and
 * passes them in.
 */
package com.britevan.voicelive.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of choicebg: the preview of the chosen background and the list to choose from.
 */
public abstract class ChoicebgBinding extends ViewDataBinding {
    public final ImageView ivBG;
    public final RecyclerView rvChoiceBGList;

    protected ChoicebgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBG, RecyclerView rvChoiceBGList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBG = ivBG;
        this.rvChoiceBGList = rvChoiceBGList;
    }
}
