/*
 * Binds a voice-room mic layout that holds a root RelativeLayout and eight child views found by
 * id, and hands them to its superclass as typed fields. Building the binding maps each view into a
 * slot of a 9-element array and casts the slots into the superclass constructor in a fixed order.
 * State is a single dirty-flag long guarded by the instance lock. executeBindings writes nothing
 * to the views; it only clears that flag.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britevan.voicelive.BR;
import com.britevan.voicelive.R;

public class VoicePkMikeBindingImpl extends VoicePkMikeBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.VoiceAspreadView, 2);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Re, 3);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Image, 4);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Mike, 5);
        sViewsWithIds.put(R.id.ivNobleAvatarFrame, 6);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Votes, 7);
        sViewsWithIds.put(R.id.VoiceLive_Gift, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public VoicePkMikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: the root at index 0 plus the eight id'd views at indexes 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VoicePkMikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable local fields are tracked. The casts must
        // follow the order of the superclass constructor's parameters, so a slot number in
        // sViewsWithIds cannot change without changing its cast here.
        super(bindingComponent, root, 0
            , (com.britevan.commonview.view.VoiceAnchorAnimation) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.britevan.util.view.VoiceGifImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, so any earlier bits, including the all-ones start value,
            // are replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. The read is under the lock because
            // executeBindings resets the flags under that same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ViewModel is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (BR.ViewModel == variableId) {
            setViewModel((com.britevan.libuser.model.ApiUsersVoiceAssistan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.britevan.libuser.model.ApiUsersVoiceAssistan ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
