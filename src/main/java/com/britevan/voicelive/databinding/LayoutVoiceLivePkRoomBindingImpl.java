/*
 * Builds the PK-room binding from its inflated root. mapBindings walks the tree once into a
 * thirteen-slot array indexed by sViewsWithIds. The private constructor casts and reorders the
 * slots into the base fields, tags the root and marks it dirty. The layout binds no data, so
 * executeBindings only resets mDirtyFlags, and all content is set by outside code on the exposed
 * views.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;

/**
 * Implementation for layout_voice_live_pk_room. It binds no data: the views are found by id and filled
 * by hand.
 */
public class LayoutVoiceLivePkRoomBindingImpl extends LayoutVoiceLivePkRoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are independent of the alphabetical parameter order of the base
        // constructor, which is why the constructor below shuffles them.
        sViewsWithIds.put(R.id.ivVoicePkRoomWinSelf, 1);
        sViewsWithIds.put(R.id.rvVoicePkRoomMemberSelf, 2);
        sViewsWithIds.put(R.id.ivVoicePkRoomIcon, 3);
        sViewsWithIds.put(R.id.ivVoicePkRoomWinOther, 4);
        sViewsWithIds.put(R.id.rvVoicePkRoomMemberOther, 5);
        sViewsWithIds.put(R.id.tvVoicePkRoomTime, 6);
        sViewsWithIds.put(R.id.pbVoicePkRoomProgress, 7);
        sViewsWithIds.put(R.id.tvVoicePkRoomVotesSelf, 8);
        sViewsWithIds.put(R.id.tvVoicePkRoomVotesOther, 9);
        sViewsWithIds.put(R.id.rvVoicePkRoomAudienceSelf, 10);
        sViewsWithIds.put(R.id.rvVoicePkRoomAudienceOther, 11);
        sViewsWithIds.put(R.id.tvVoicePkRoomExit, 12);
    }
    private long mDirtyFlags;

    public LayoutVoiceLivePkRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root at 0 plus the twelve ids numbered 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceLivePkRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to parameters. For example, tvVoicePkRoomVotesSelf sits at slot 8 but is the
        // last argument, and rvVoicePkRoomAudienceOther at slot 11 is the sixth. Swapping two
        // slots of the same type would still compile and would bind the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (RelativeLayout) bindings[0], (ProgressBar) bindings[7], (RecyclerView) bindings[11], (RecyclerView) bindings[10], (RecyclerView) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        // layoutRoomPkChild is slot 0, the root, so this clears the root's own marker tag before
        // setRootTag stores this binding on it.
        this.layoutRoomPkChild.setTag(null);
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
