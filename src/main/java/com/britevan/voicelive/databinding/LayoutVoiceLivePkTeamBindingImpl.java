/*
 * Binds the PK team layout: the constructor maps 27 view slots, then invalidateAll schedules a
 * first pass of executeBindings. A view model passed through setVariable or setViewModel, or a
 * change reported on its pkInfo field through onFieldChange, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under the lock, reads the current
 * VoicePkVO, and pushes four image URLs and two frame visibilities to the views; the rest of the
 * views are only held as references.
 */
package com.britevan.voicelive.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.util.utils.ImageLoadUtils;
import com.britevan.voicelive.BR;
import com.britevan.voicelive.R;
import com.britevan.voicelive.viewmodel.VoiceLivePKTeamViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the two team avatars and their avatar frames in the voice PK team layout to
 * VoiceLivePKTeamViewModel.pkInfo. Dirty bits: 1 means the bean field changed, 2 means the view
 * model was replaced, 4 means full invalidation. Mask 7 covers all three.
 */
public class LayoutVoiceLivePkTeamBindingImpl extends LayoutVoiceLivePkTeamBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to slots 5 to 26 of the array mapBindings returns; slots 0 to 4 are the root
     * and the four avatar and frame images, whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, read and written only inside synchronized (this); zero means the views
     * already reflect the current data.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tvVoicePkTeamTitle, 5);
        sViewsWithIds.put(R.id.layoutVoicePkTeamInfo, 6);
        sViewsWithIds.put(R.id.AnchorSpreadViewLeft, 7);
        sViewsWithIds.put(R.id.ivVoicePkTeamMuteSelf, 8);
        sViewsWithIds.put(R.id.ivVoicePkTeamWinSelf, 9);
        sViewsWithIds.put(R.id.tvVoicePkTeamVotesSelf, 10);
        sViewsWithIds.put(R.id.rvVoicePkTeamMemberSelf, 11);
        sViewsWithIds.put(R.id.ivVoicePkTeamIcon, 12);
        sViewsWithIds.put(R.id.tvVoicePkTeamExit, 13);
        sViewsWithIds.put(R.id.AnchorSpreadViewRight, 14);
        sViewsWithIds.put(R.id.ivVoicePkTeamMuteOther, 15);
        sViewsWithIds.put(R.id.ivVoicePkTeamWinOther, 16);
        sViewsWithIds.put(R.id.tvVoicePkTeamVotesOther, 17);
        sViewsWithIds.put(R.id.rvVoicePkTeamMemberOther, 18);
        sViewsWithIds.put(R.id.layoutVoicePkTeamTime, 19);
        sViewsWithIds.put(R.id.tvVoicePkTeamTime, 20);
        sViewsWithIds.put(R.id.layoutVoicePkTeamProgress, 21);
        sViewsWithIds.put(R.id.pbVoicePkTeamProgress, 22);
        sViewsWithIds.put(R.id.tvVoicePkTeamMemberVotesSelf, 23);
        sViewsWithIds.put(R.id.tvVoicePkTeamMemberVotesOther, 24);
        sViewsWithIds.put(R.id.rvVoicePkTeamAudienceSelf, 25);
        sViewsWithIds.put(R.id.rvVoicePkTeamAudienceOther, 26);
    }

    public LayoutVoiceLivePkTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is one more than the highest slot used, so indexes 0 through 26 are valid.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceLivePkTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the single observed field, viewModel.pkInfo, registered as
        // slot 0 in executeBindings. Each cast must match the slot given to that view in
        // sViewsWithIds.
        super(bindingComponent, root, 1, (VoiceAnchorAnimation) bindings[7], (VoiceAnchorAnimation) bindings[14], (ImageView) bindings[2], (ImageView) bindings[4], (RoundedImageView) bindings[3], (RoundedImageView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[8], (ImageView) bindings[16], (ImageView) bindings[9], (RelativeLayout) bindings[0], (LinearLayout) bindings[6], (RelativeLayout) bindings[21], (RelativeLayout) bindings[19], (ProgressBar) bindings[22], (RecyclerView) bindings[26], (RecyclerView) bindings[25], (RecyclerView) bindings[18], (RecyclerView) bindings[11], (TextView) bindings[13], (TextView) bindings[24], (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[5], (TextView) bindings[17], (TextView) bindings[10]);
        // Every bit is set here until invalidateAll below narrows the value to the
        // full-invalidation bit.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these bound views, which have no entry in
        // sViewsWithIds.
        this.ivNobleAvatarFrameLeft.setTag(null);
        this.ivNobleAvatarFrameRight.setTag(null);
        this.ivVoicePkTeamAvatarOther.setTag(null);
        this.ivVoicePkTeamAvatarSelf.setTag(null);
        this.layoutTeamPkChild.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because full invalidation already covers the field and
            // view-model bits.
            this.mDirtyFlags = 4L;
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
        // Only the viewModel variable is accepted; false tells the caller that any other id is not
        // part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((VoiceLivePKTeamViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // com.britevan.voicelive.databinding.LayoutVoiceLivePkTeamBinding
    public void setViewModel(VoiceLivePKTeamViewModel viewModel) {
        // The field is written before the dirty bit is set, and requestRebind then schedules
        // executeBindings rather than binding inline.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the pkInfo registration made by updateRegistration in executeBindings, the
        // only slot this class registers.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBean((ObservableField<VoicePkVO>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelBean(ObservableField<VoicePkVO> viewModelBean, int fieldId) {
        // Only this fieldId marks bit 1; any other fieldId returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving while views are being set
        // adds a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VoiceLivePKTeamViewModel viewModel = this.mViewModel;
        // Initialised here because only the bean branch below assigns it; the other three strings
        // are assigned on every path.
        String thisAvatarFrame = null;
        // Bits 1, 2 and 4; any one of them causes every bound value to be recomputed, since the
        // layout binds from a single source.
        long changedFlags = dirtyFlags & 7L;
        int placeholder;
        String thisAvatar;
        String otherAvatarFrame;
        String otherAvatar;
        int frameRightVisibility;
        int frameLeftVisibility;
        if (changedFlags != 0L) {
            placeholder = R.mipmap.ic_launcher;
            ObservableField<VoicePkVO> viewModelBean;
            if (viewModel != null) {
                viewModelBean = viewModel.pkInfo;
            } else {
                viewModelBean = null;
            }
            // Re-points the slot 0 observer at the current pkInfo, so replacing the view model
            // stops updates from the old field; with a null field the slot is left unobserved.
            updateRegistration(0, viewModelBean);
            VoicePkVO bean;
            if (viewModelBean != null) {
                bean = viewModelBean.get();
            } else {
                bean = null;
            }
            // A null view model, null pkInfo or null bean all lead to null URLs, so both frames
            // are hidden and both avatar loads receive a null URL with the placeholder.
            if (bean != null) {
                thisAvatarFrame = bean.thisAvatarFrame;
                thisAvatar = bean.thisAvatar;
                otherAvatarFrame = bean.otherAvatarFrame;
                otherAvatar = bean.otherAvatar;
            } else {
                otherAvatar = null;
                thisAvatar = null;
                otherAvatarFrame = null;
            }
            boolean thisFrameEmpty = TextUtils.isEmpty(thisAvatarFrame);
            boolean otherFrameEmpty = TextUtils.isEmpty(otherAvatarFrame);
            if (changedFlags != 0L) {
                dirtyFlags |= thisFrameEmpty ? 16L : 8L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= otherFrameEmpty ? 64L : 32L;
            }
            // An avatar frame without a URL is hidden
            frameRightVisibility = View.INVISIBLE;
            // For example thisAvatarFrame "" gives INVISIBLE on the left while otherAvatarFrame
            // "f.png" gives VISIBLE on the right; INVISIBLE keeps the frame's layout space, unlike
            // GONE.
            frameLeftVisibility = thisFrameEmpty ? View.INVISIBLE : View.VISIBLE;
            if (!otherFrameEmpty) {
                frameRightVisibility = View.VISIBLE;
            }
        } else {
            otherAvatar = null;
            thisAvatar = null;
            otherAvatarFrame = null;
            // These values only satisfy definite assignment: the apply block below is guarded by
            // the same mask 7, so they never reach a view.
            placeholder = 0;
            frameRightVisibility = 0;
            frameLeftVisibility = 0;
        }
        // Visibility is set before each frame load; the frame loads pass 0 where the avatar loads
        // pass the placeholder resource.
        if ((dirtyFlags & 7L) != 0L) {
            this.ivNobleAvatarFrameLeft.setVisibility(frameLeftVisibility);
            ImageLoadUtils.loadImage(this.ivNobleAvatarFrameLeft, thisAvatarFrame, 0, 0, false);
            this.ivNobleAvatarFrameRight.setVisibility(frameRightVisibility);
            ImageLoadUtils.loadImage(this.ivNobleAvatarFrameRight, otherAvatarFrame, 0, 0, false);
            ImageLoadUtils.loadImage(this.ivVoicePkTeamAvatarOther, otherAvatar, 0, placeholder, false);
            ImageLoadUtils.loadImage(this.ivVoicePkTeamAvatarSelf, thisAvatar, 0, placeholder, false);
        }
    }
}
