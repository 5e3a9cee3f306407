/*
 * Concrete binding for voice_live_dialog whose only mapped view is the root FrameLayout; since
 * nothing is bound, invalidateAll and executeBindings just set and clear one dirty bit.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VoiceLiveDialogBindingImpl extends VoiceLiveDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no child view needs an ID lookup; mapBindings is asked for a single slot, the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    private final FrameLayout mboundView0;

    public VoiceLiveDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VoiceLiveDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; its binding tag is cleared after mapping.
        this.mboundView0 = (FrameLayout) bindings[0];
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
        // Accepts any variableId and ignores the value, since there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flag, which makes hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
