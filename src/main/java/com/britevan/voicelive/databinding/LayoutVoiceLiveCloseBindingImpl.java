/*
 * Binds a VoiceCloseViewModel's closeLive record to the close-screen views: the avatar image, the
 * anchor name, the formatted vote total and four counters shown as plain numbers. The constructor
 * maps the layout's views into a 15-slot array, then invalidateAll marks everything dirty and
 * requests a rebind. setViewModel and changes of the observed closeLive field set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, re-reads the model,
 * re-registers the listener on closeLive and writes every bound view. Any dirty bit recomputes
 * every value.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.util.utils.FormatUtils;
import com.britevan.util.utils.ImageLoadUtils;
import com.britevan.voicelive.BR;
import com.britevan.voicelive.R;
import com.britevan.voicelive.viewmodel.VoiceCloseViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class LayoutVoiceLiveCloseBindingImpl extends LayoutVoiceLiveCloseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array, giving slots 8 to 14. Slots 0 to 7 are
     * views that mapBindings locates by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVoiceLiveCloseThumb, 8);
        sViewsWithIds.put(R.id.tvVoiceLiveCloseAnchorFollow, 9);
        sViewsWithIds.put(R.id.tvVoiceLiveCloseText, 10);
        sViewsWithIds.put(R.id.layoutVoiceLiveCloseInfo, 11);
        sViewsWithIds.put(R.id.tvVoiceLiveCloseDuration, 12);
        sViewsWithIds.put(R.id.layoutVoiceLiveCloseInfoAnchor, 13);
        sViewsWithIds.put(R.id.tvVoiceLiveCloseBack, 14);
    }

    /**
     * Bound TextViews with no exposed field: 3 shows nums, 4 addFollow, 5 addFansGroup and 7
     * rewardNumber, each as String.valueOf of the int.
     */
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView7;
    /**
     * Bit 0x1 marks a closeLive change, 0x2 a new view model and 0x4 a full invalidation. Every
     * read and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags;

    public LayoutVoiceLiveCloseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceLiveCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            );
        // Starts fully dirty. invalidateAll right after narrows this to 0x4, which still passes
        // the 0x7 test in executeBindings.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views. setRootTag then links the
        // root view to this binding.
        this.ivVoiceLiveCloseAvatar.setTag(null);
        this.layoutVoiceLiveClose.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvVoiceLiveCloseName.setTag(null);
        this.tvVoiceLiveCloseVotes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits. No change is lost, because
                // any bit already causes a full rebind.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.viewModel, so a generic caller can tell that the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VoiceCloseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VoiceCloseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on the binding itself, then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot. executeBindings registers it on
                // ViewModel.closeLive.
                return onChangeViewModelCloseLive((ObservableField<ApiCloseLive>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCloseLive(ObservableField<ApiCloseLive> ViewModelCloseLive, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new closeLive value sets bit 0x1, and
        // returning true requests a rebind. Other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits together under the lock, so changes that arrive during
            // the view updates set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String closeLiveAvatar = null;
        int closeLiveNums = 0;
        int closeLiveAddFansGroup = 0;
        double closeLiveVotes = 0.0;
        int closeLiveRewardNumber = 0;
        int closeLiveAddFollow = 0;
        java.lang.String closeLiveAnchorName = null;
        java.lang.String numsText = null;
        java.lang.String addFollowText = null;
        java.lang.String addFansGroupText = null;
        java.lang.String votesText = null;
        java.lang.String rewardNumberText = null;
        ObservableField<ApiCloseLive> ViewModelCloseLive = null;
        VoiceCloseViewModel ViewModel = mViewModel;
        ApiCloseLive ViewModelCloseLiveGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.closeLive
                    ViewModelCloseLive = ViewModel.closeLive;
                }
            // Runs even when ViewModelCloseLive is null, which drops the listener on any earlier
            // field. Replacing or clearing the view model therefore stops updates from the old
            // one.
            updateRegistration(0, ViewModelCloseLive);

                if (ViewModelCloseLive != null) {
                    // read ViewModel.closeLive.get()
                    ViewModelCloseLiveGet = ViewModelCloseLive.get();
                }

                // With no model, field or record, the defaults stay in place: avatar and name are
                // null, every counter is 0 and votes is 0.0, so the counters show 0.
                if (ViewModelCloseLiveGet != null) {
                    // read ViewModel.closeLive.get().avatar
                    closeLiveAvatar = ViewModelCloseLiveGet.avatar;
                    // read ViewModel.closeLive.get().nums
                    closeLiveNums = ViewModelCloseLiveGet.nums;
                    // read ViewModel.closeLive.get().addFansGroup
                    closeLiveAddFansGroup = ViewModelCloseLiveGet.addFansGroup;
                    // read ViewModel.closeLive.get().votes
                    closeLiveVotes = ViewModelCloseLiveGet.votes;
                    // read ViewModel.closeLive.get().rewardNumber
                    closeLiveRewardNumber = ViewModelCloseLiveGet.rewardNumber;
                    // read ViewModel.closeLive.get().addFollow
                    closeLiveAddFollow = ViewModelCloseLiveGet.addFollow;
                    // read ViewModel.closeLive.get().anchorName
                    closeLiveAnchorName = ViewModelCloseLiveGet.anchorName;
                }
                numsText = java.lang.String.valueOf(closeLiveNums);
                addFansGroupText = java.lang.String.valueOf(closeLiveAddFansGroup);
                // The double vote total goes through FormatUtils.format, while the int counters
                // use String.valueOf; for example, nums 1234 becomes 1234.
                votesText = FormatUtils.format(closeLiveVotes);
                rewardNumberText = java.lang.String.valueOf(closeLiveRewardNumber);
                addFollowText = java.lang.String.valueOf(closeLiveAddFollow);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the avatar even when it is null, leaving ImageLoadUtils to handle it, with
            // trailing arguments 0, 0 and false.
            ImageLoadUtils.load(this.ivVoiceLiveCloseAvatar, closeLiveAvatar, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, numsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addFollowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, addFansGroupText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, rewardNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoiceLiveCloseName, closeLiveAnchorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoiceLiveCloseVotes, votesText);
        }
    }
}
