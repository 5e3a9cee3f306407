/*
 * Fills the room-info header from VoiceLiveInfoViewModel.joinRoom: liveThumb goes into
 * ivAnchorAvatar, title into tvRoomTitle, and a room ID line into an unexposed TextView. The
 * constructor maps 26 slots, and invalidateAll then requests the first rebind. A new view model
 * sets bit 0x2 and a new joinRoom value sets bit 0x1. executeBindings takes and clears the bits
 * under the lock, re-registers the listener on joinRoom and rewrites all three views whenever any
 * bit is set. The remaining views are only mapped and handed to the base class.
 */
package com.britevan.voicelive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.util.utils.ImageLoadUtils;
import com.britevan.voicelive.BR;
import com.britevan.voicelive.R;
import com.britevan.voicelive.viewmodel.VoiceLiveInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class LayoutVoiceLiveInfoBindingImpl extends LayoutVoiceLiveInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 25 are the views found by id. Slots 0 to 3 are the root, ivAnchorAvatar,
     * tvRoomTitle and the room ID text, which are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutVoiceLiveTitle, 4);
        sViewsWithIds.put(R.id.tvAnchorFollow, 5);
        sViewsWithIds.put(R.id.ivVoiceLiveVipAvatar, 6);
        sViewsWithIds.put(R.id.rvUsers, 7);
        sViewsWithIds.put(R.id.tvVoiceLiveOnlineNumber, 8);
        sViewsWithIds.put(R.id.ivVoiceLiveClose, 9);
        sViewsWithIds.put(R.id.tvVoiceLiveVotes, 10);
        sViewsWithIds.put(R.id.layoutVoiceLiveGuard, 11);
        sViewsWithIds.put(R.id.rvGuardList, 12);
        sViewsWithIds.put(R.id.layoutVoiceLiveBeautifulNumber, 13);
        sViewsWithIds.put(R.id.tvBeautifulMun, 14);
        sViewsWithIds.put(R.id.tvVoiceLiveNotice, 15);
        sViewsWithIds.put(R.id.ivLiveFamily, 16);
        sViewsWithIds.put(R.id.layoutTimer, 17);
        sViewsWithIds.put(R.id.tvTimer, 18);
        sViewsWithIds.put(R.id.viewVoiceLiveMarquee, 19);
        sViewsWithIds.put(R.id.layoutRedEnvelope, 20);
        sViewsWithIds.put(R.id.tvRedEnvelopeNum, 21);
        sViewsWithIds.put(R.id.ivVoiceLiveMusic, 22);
        sViewsWithIds.put(R.id.layoutVoiceLiveMessage, 23);
        sViewsWithIds.put(R.id.ivVoiceMessageState, 24);
        sViewsWithIds.put(R.id.ivTreasure, 25);
    }

    /**
     * The root RelativeLayout has no public field in the base class, so it is held here.
     * mboundView3 shows the room ID line.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    /**
     * Uses the same bits as the close binding: 0x1 means joinRoom changed, 0x2 the view model was
     * replaced, and 0x4 a full invalidation.
     */
    private long mDirtyFlags;

    public LayoutVoiceLiveInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceLiveInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, slot 1 is ivAnchorAvatar and slot 2 is tvRoomTitle.
        super(bindingComponent, root, 1
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[16]
            , (ImageView) bindings[25]
            , (ImageView) bindings[9]
            , (ImageView) bindings[22]
            , (RoundedImageView) bindings[6]
            , (ImageView) bindings[24]
            , (FrameLayout) bindings[20]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (ViewFlipper) bindings[19]
            );
        this.mDirtyFlags = -1L;
        // Clears the binding tags only on the four tag-located views. setRootTag then ties the
        // root to this binding.
        this.ivAnchorAvatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvRoomTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 mask, so the pending rebind recomputes everything.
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((VoiceLiveInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VoiceLiveInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 holds the joinRoom field registered in executeBindings.
                return onChangeViewModelJoinRoom((ObservableField<AppJoinRoomVO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelJoinRoom(ObservableField<AppJoinRoomVO> ViewModelJoinRoom, int fieldId) {
        // Only the whole-object notification BR._all, which ObservableField.set sends, sets bit
        // 0x1. Any other field id is ignored and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<AppJoinRoomVO> ViewModelJoinRoom = null;
        long joinRoomRoomId = 0L;
        java.lang.String roomIdText = null;
        java.lang.String joinRoomLiveThumb = null;
        int placeholderRes = 0;
        java.lang.String joinRoomTitle = null;
        VoiceLiveInfoViewModel ViewModel = mViewModel;
        AppJoinRoomVO ViewModelJoinRoomGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // R.mipmap.ic_launcher is passed as the fourth argument of ImageLoadUtils.load, where
            // the close binding passes 0.
            placeholderRes = R.mipmap.ic_launcher;

                if (ViewModel != null) {
                    // read ViewModel.joinRoom
                    ViewModelJoinRoom = ViewModel.joinRoom;
                }
            // Called even with null, which removes the listener from a previous joinRoom, so a
            // replaced view model stops driving these views.
            updateRegistration(0, ViewModelJoinRoom);

                if (ViewModelJoinRoom != null) {
                    // read ViewModel.joinRoom.get()
                    ViewModelJoinRoomGet = ViewModelJoinRoom.get();
                }

                // Without a model or record, liveThumb and title stay null and roomId stays 0L.
                if (ViewModelJoinRoomGet != null) {
                    // read ViewModel.joinRoom.get().liveThumb
                    joinRoomLiveThumb = ViewModelJoinRoomGet.liveThumb;
                    // read ViewModel.joinRoom.get().roomId
                    joinRoomRoomId = ViewModelJoinRoomGet.roomId;
                    // read ViewModel.joinRoom.get().title
                    joinRoomTitle = ViewModelJoinRoomGet.title;
                }

                // read ("房间ID:" + ViewModel.joinRoom.get().roomId)
                roomIdText = ("房间ID:" + joinRoomRoomId);
        }
        // The room ID line is the fixed prefix joined with the long roomId. For example, roomId
        // 52013 gives the prefix followed by 52013, and a missing record gives the prefix followed
        // by 0.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageLoadUtils.load(this.ivAnchorAvatar, joinRoomLiveThumb, 0, placeholderRes, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, roomIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomTitle, joinRoomTitle);
        }
    }
}
