/*
 * Finds the report screen's views with ViewDataBinding.mapBindings and hands them to the base
 * binding. Each id in sViewsWithIds names a slot in the array that mapBindings fills. The private
 * constructor passes those slots on in the base's parameter order. Binding itself only clears the
 * dirty flag.
 */
package com.britevan.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.shortvideo.R;

/**
 * Implementation for activity_video_report. It binds no data: the views are found by id and filled
 * by hand.
 */
public class ActivityVideoReportBindingImpl extends ActivityVideoReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the seven views take slots 1 to 7 and the array needs 8 entries;
     * rvReport, put at 2, arrives as bindings[2].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.rvReport, 2);
        sViewsWithIds.put(R.id.etContent, 3);
        sViewsWithIds.put(R.id.tvNum, 4);
        sViewsWithIds.put(R.id.rvImages, 5);
        sViewsWithIds.put(R.id.tvSubmit, 6);
        sViewsWithIds.put(R.id.layoutSuccess, 7);
    }
    private long mDirtyFlags;

    private final FrameLayout mboundView0;

    public ActivityVideoReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVideoReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[7], (RecyclerView) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        // Starts with every bit dirty; the invalidateAll call below narrows this to the single bit
        // 1 and asks for a rebind.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, then setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole job; hasPendingBindings then
            // reports false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
