/*
 * Creates the anchor-seat binding from an inflated RelativeLayout root. mapBindings fills a
 * seven-slot array, and the private constructor casts six slots into the base fields while keeping
 * slot 0 as the private root. It then tags the root and requests a first rebind. The rebind cycle
 * only flips mDirtyFlags, because the layout binds no expressions.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.util.view.VoiceGifImageView;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implementation for layout_voice_live_anchor. It binds no data: the views are found by id and filled
 * by hand.
 */
public class LayoutVoiceLiveAnchorBindingImpl extends LayoutVoiceLiveAnchorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The indices do not follow field names: viewAnchorVolume takes slot 1, though it is the
        // last constructor argument.
        sViewsWithIds.put(R.id.viewAnchorVolume, 1);
        sViewsWithIds.put(R.id.ivAnchorAvatar, 2);
        sViewsWithIds.put(R.id.ivAnchorGift, 3);
        sViewsWithIds.put(R.id.ivAnchorMike, 4);
        sViewsWithIds.put(R.id.tvAnchorName, 5);
        sViewsWithIds.put(R.id.tvAnchorVotes, 6);
    }
    private long mDirtyFlags;

    private final RelativeLayout mboundView0;

    public LayoutVoiceLiveAnchorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceLiveAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot by index; for example, bindings[2] is the RoundedImageView
        // avatar passed first. A view of another type at that id would fail here with
        // ClassCastException.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (VoiceGifImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (VoiceAnchorAnimation) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root tag is cleared and then replaced by setRootTag, so the binding can be found
        // from the root view.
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
            this.mDirtyFlags = 0L;
        }
    }
}
