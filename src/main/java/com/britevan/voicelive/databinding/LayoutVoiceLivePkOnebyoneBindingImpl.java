/*
 * Binds the layout_voice_live_pk_onebyone tree. It numbers 24 view ids as slots 1 to 24, has
 * mapBindings fill a 25-slot array with the root in slot 0, and passes all 25 entries to the
 * parent with casts to their declared types. No variable or observed field is bound, so one dirty
 * bit makes up the whole rebinding state: the constructor sets it through invalidateAll, and
 * executeBindings clears it.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.util.view.VoiceGifImageView;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LayoutVoiceLivePkOnebyoneBindingImpl extends LayoutVoiceLivePkOnebyoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of these puts. The constructor's casts must use the same numbers:
        // for example, tvVoicePkOneByOneTitle is slot 1 and is passed as the 21st view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVoicePkOneByOneTitle, 1);
        sViewsWithIds.put(R.id.layoutVoicePkOneByOneInfo, 2);
        sViewsWithIds.put(R.id.viewVoicePkOneByOneVolumeSelf, 3);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneAvatarSelf, 4);
        sViewsWithIds.put(R.id.ivNobleAvatarFrameSelf, 5);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneWinSelf, 6);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneMuteSelf, 7);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneExpressionSelf, 8);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneIconPk, 9);
        sViewsWithIds.put(R.id.tvVoicePkOneByOneExit, 10);
        sViewsWithIds.put(R.id.viewVoicePkOneByOneVolumeOther, 11);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneAvatarOther, 12);
        sViewsWithIds.put(R.id.ivNobleAvatarFrameOther, 13);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneWinOther, 14);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneMuteOther, 15);
        sViewsWithIds.put(R.id.ivVoicePkOneByOneExpressionOther, 16);
        sViewsWithIds.put(R.id.layoutVoicePkOneByOneTime, 17);
        sViewsWithIds.put(R.id.tvVoicePkOneByOneTime, 18);
        sViewsWithIds.put(R.id.layoutVoicePkOneByOneProgress, 19);
        sViewsWithIds.put(R.id.pbVoicePkOneByOneProgress, 20);
        sViewsWithIds.put(R.id.tvVoicePkOneByOneVotesSelf, 21);
        sViewsWithIds.put(R.id.tvVoicePkOneByOneVotesOther, 22);
        sViewsWithIds.put(R.id.rvVoicePkOneByOneAudienceSelf, 23);
        sViewsWithIds.put(R.id.rvVoicePkOneByOneAudienceOther, 24);
    }

    public LayoutVoiceLivePkOnebyoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 mapped ids. A smaller array would leave no room for slot
        // 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutVoiceLivePkOnebyoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[13]
            , (ImageView) bindings[5]
            , (RoundedImageView) bindings[12]
            , (RoundedImageView) bindings[4]
            , (VoiceGifImageView) bindings[16]
            , (VoiceGifImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[15]
            , (ImageView) bindings[7]
            , (ImageView) bindings[14]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[17]
            , (ProgressBar) bindings[20]
            , (RecyclerView) bindings[24]
            , (RecyclerView) bindings[23]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[1]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (VoiceAnchorAnimation) bindings[11]
            , (VoiceAnchorAnimation) bindings[3]
            );
        // Clears the root's lookup tag; setRootTag then attaches this binding to the root so it
        // can be found from that view.
        this.layoutRoomOneByOneChild.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag. requestRebind schedules executeBindings rather than
                // running it immediately.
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
            // No variable is kept, and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable object is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on the flags, so binding just zeroes them and ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
