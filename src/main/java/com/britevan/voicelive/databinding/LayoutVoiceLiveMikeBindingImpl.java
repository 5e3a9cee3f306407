/*
 * Builds the binding for layout_voice_live_mike. It maps the RecyclerView's id to slot 1, lets
 * mapBindings collect the views into a two-slot array, and passes them to the parent constructor.
 * No variable or observed field is bound, so the rebinding cycle only tracks one dirty bit: the
 * constructor marks it and schedules a rebind, and executeBindings just clears it.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;

public class LayoutVoiceLiveMikeBindingImpl extends LayoutVoiceLiveMikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the
        // root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMikeList, 1);
    }

    public LayoutVoiceLiveMikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be the highest slot plus one: here slot 1 plus one gives 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutVoiceLiveMikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // Clears the root's lookup tag, then setRootTag records this binding on the root so it can
        // later be found from that view.
        this.layoutMikeChild.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag. requestRebind then schedules executeBindings
                // instead of running it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and true is returned for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so binding only resets the flags, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
