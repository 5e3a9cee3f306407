/*
 * Binds the layout_voice_live_operation tree. It assigns slots 1 to 9 to the nine view ids, lets
 * mapBindings collect a ten-slot array with the root in slot 0, and passes slots 1 to 9 to the
 * parent. The root LinearLayout has no parent field, so it is kept privately here. No variables or
 * observed fields are bound, so a single dirty bit drives the cycle: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.britevan.voicelive.R;

public class LayoutVoiceLiveOperationBindingImpl extends LayoutVoiceLiveOperationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of these puts. For example, ivConnection's id gets slot 3,
        // which the constructor casts to ImageView and passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSendChat, 1);
        sViewsWithIds.put(R.id.layoutConnection, 2);
        sViewsWithIds.put(R.id.ivConnection, 3);
        sViewsWithIds.put(R.id.ivConnectionSpot, 4);
        sViewsWithIds.put(R.id.ivVoiceLiveSpeak, 5);
        sViewsWithIds.put(R.id.ivVoiceLiveExpression, 6);
        sViewsWithIds.put(R.id.ivSendGift, 7);
        sViewsWithIds.put(R.id.ivUpperMike, 8);
        sViewsWithIds.put(R.id.ivLiveVoiceMore, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutVoiceLiveOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutVoiceLiveOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        // The root is held here only because the parent class has no field for it, and its lookup
        // tag must be cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so the binding can be found from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. requestRebind defers executeBindings instead of running
                // it inline.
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
            // No variable is stored, and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all there is to apply, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
