/*
 * Turns an inflated item_voice_live_more root into its binding. mapBindings fills slots 0 to 2,
 * and the constructor casts them into the base fields, tags the root with this binding and marks
 * it dirty. With no variables or observed fields, executeBindings only clears mDirtyFlags, so
 * hasPendingBindings is true from construction until the first rebind runs.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britevan.voicelive.R;

/**
 * Implementation for item_voice_live_more. It binds no data: the views are found by id and filled
 * by hand.
 */
public class ItemVoiceLiveMoreBindingImpl extends ItemVoiceLiveMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVoiceLiveMoreImage, 1);
        sViewsWithIds.put(R.id.tvVoiceLiveMoreName, 2);
    }
    private long mDirtyFlags;

    public ItemVoiceLiveMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count: index 0 for the root, and 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemVoiceLiveMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.layoutVoiceLiveMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag write is synchronized on this, matching hasPendingBindings and executeBindings,
        // and requestRebind is called outside the lock.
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
        // Always false, since the base constructor was given 0 local fields and there is nothing
        // to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
