/*
 * Concrete binding for layout_voice_open that only resolves views: mapBindings fills 20 slots, the
 * constructor hands slots 1 to 19 to the base class fields and keeps slot 0, the root, privately.
 * With no variables and no observed fields, each pass through executeBindings just clears the
 * dirty bits.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LayoutVoiceOpenBindingImpl extends LayoutVoiceOpenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View IDs to slots 1 to 19; Voice_Title is slot 7, which becomes the base class field
     * VoiceTitle.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * Root RelativeLayout from slot 0; the base class declares no field for it.
     */
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ivVoiceOpenLiveBg, 1);
        sViewsWithIds.put(R.id.layoutVoiceOpenLiveTop, 2);
        sViewsWithIds.put(R.id.ivVoiceOpenLiveClose, 3);
        sViewsWithIds.put(R.id.tvVoiceOpenLiveChoiceBg, 4);
        sViewsWithIds.put(R.id.layoutVoiceOpenLiveInfo, 5);
        sViewsWithIds.put(R.id.ivVoiceThumb, 6);
        sViewsWithIds.put(R.id.Voice_Title, 7);
        sViewsWithIds.put(R.id.layoutVoiceOpenLiveWish, 8);
        sViewsWithIds.put(R.id.layoutVoiceOpenLiveWishNone, 9);
        sViewsWithIds.put(R.id.rvWishList, 10);
        sViewsWithIds.put(R.id.layoutVoiceOpenLiveContext, 11);
        sViewsWithIds.put(R.id.tvVoiceRoomType, 12);
        sViewsWithIds.put(R.id.tvVoiceRoomChannel, 13);
        sViewsWithIds.put(R.id.etNotice, 14);
        sViewsWithIds.put(R.id.tvVoiceOpenLiveLocation, 15);
        sViewsWithIds.put(R.id.rvVoiceShare, 16);
        sViewsWithIds.put(R.id.tvVoiceOpenLiveStart, 17);
        sViewsWithIds.put(R.id.layoutVoiceLiveOpenTip, 18);
        sViewsWithIds.put(R.id.tvVoiceOpenLiveTip, 19);
    }

    public LayoutVoiceOpenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because the layout binds no observable; each cast must match the
        // view at that slot in the layout.
        super(bindingComponent, root, 0, (EditText) bindings[7], (TextView) bindings[14], (ImageView) bindings[1], (ImageView) bindings[3], (RoundedImageView) bindings[6], (LinearLayout) bindings[18], (LinearLayout) bindings[11], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (RecyclerView) bindings[16], (RecyclerView) bindings[10], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[12]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used; it stays set until the next executeBindings pass, so
            // hasPendingBindings reports true in between.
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
        // Returns true for any variableId and stores nothing, as the layout has no variables to
        // hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only resets the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
