package com.britevan.shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one report reason, item_video_report. ivCheck shows the selected state.
 */
public abstract class ItemVideoReportBinding extends ViewDataBinding {
    public final ImageView ivCheck;
    public final TextView tvName;

    protected ItemVideoReportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.tvName = tvName;
    }
}
