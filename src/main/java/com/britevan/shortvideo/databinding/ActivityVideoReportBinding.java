/*
 * Abstract base of the report screen's binding: it keeps one reference per view so callers reach
 * the views as fields. The subclass finds the views and passes them in. The binding component,
 * root and local field count are forwarded to ViewDataBinding.
 */
package com.britevan.shortvideo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_video_report: reasons, description, pictures, submit and the success view.
 */
public abstract class ActivityVideoReportBinding extends ViewDataBinding {
    public final EditText etContent;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutSuccess;
    public final RecyclerView rvImages;
    public final RecyclerView rvReport;
    public final TextView tvNum;
    public final TextView tvSubmit;

    /**
     * The fields are final and set only here, so a binding's views never change after
     * construction.
     */
    protected ActivityVideoReportBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent, LinearLayout layoutContent, LinearLayout layoutSuccess, RecyclerView rvImages, RecyclerView rvReport, TextView tvNum, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.layoutContent = layoutContent;
        this.layoutSuccess = layoutSuccess;
        this.rvImages = rvImages;
        this.rvReport = rvReport;
        this.tvNum = tvNum;
        this.tvSubmit = tvSubmit;
    }
}
