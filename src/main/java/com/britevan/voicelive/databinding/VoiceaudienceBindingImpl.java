/*
 * Binds one audience mic slot: it shows the model's assistanName and its coin count, formatted by
 * FormatUtils.formatNumber, in two TextViews. The constructor maps the views and calls
 * invalidateAll, and setViewModel sets bit 0x1 and requests a rebind. executeBindings then takes
 * the flags, reads the model and writes both texts whenever bit 0x1 or 0x2 is set. mDirtyFlags is
 * shared between the setters and the binding pass, and is always accessed under the instance lock.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.britevan.util.utils.FormatUtils;
import com.britevan.voicelive.BR;
import com.britevan.voicelive.R;

public class VoiceaudienceBindingImpl extends VoiceaudienceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, the name and votes TextViews, have no entry here; mapBindings finds them
        // through their binding tags. Id'd views therefore start at slot 3.
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.VoiceAspreadView, 4);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Re, 5);
        sViewsWithIds.put(R.id.VoiceLive_Audience_SexColor, 6);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Image, 7);
        sViewsWithIds.put(R.id.VoiceLive_Audience_Mike, 8);
        sViewsWithIds.put(R.id.ivNobleAvatarFrame, 9);
        sViewsWithIds.put(R.id.VoiceLive_Gift, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public VoiceaudienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten child views, at slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VoiceaudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.britevan.commonview.view.VoiceAnchorAnimation) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.britevan.util.view.VoiceGifImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.VoiceLiveAudienceName.setTag(null);
        this.VoiceLiveAudienceVotes.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate bit and 0x1 is set by setViewModel. The 0x3 mask in
            // executeBindings catches either one.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // OR keeps any other pending bits while marking the model as changed.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners that observe this binding's ViewModel property.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel that arrives
            // during the pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double viewModelCoin = 0.0;
        com.britevan.libuser.model.ApiUsersVoiceAssistan viewModel = mViewModel;
        java.lang.String coinText = null;
        java.lang.String viewModelAssistanName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, coin stays 0.0 and the name stays null. The votes text then
                // becomes formatNumber(0.0) and the name text is emptied.
                if (viewModel != null) {
                    // read ViewModel.coin
                    viewModelCoin = viewModel.coin;
                    // read ViewModel.assistanName
                    viewModelAssistanName = viewModel.assistanName;
                }


                // read FormatUtils.formatNumber(ViewModel.coin)
                coinText = FormatUtils.formatNumber(viewModelCoin);
        }
        // Same mask as above. Both texts are written only after a model change or a full
        // invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows.
            TextViewBindingAdapter.setText(this.VoiceLiveAudienceName, viewModelAssistanName);
            TextViewBindingAdapter.setText(this.VoiceLiveAudienceVotes, coinText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
