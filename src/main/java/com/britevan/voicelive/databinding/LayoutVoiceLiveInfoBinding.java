/*
 * Exposes typed references to the identified views of the layout_voice_live_info layout, together
 * with the VoiceLiveInfoViewModel that supplies room data, and provides static inflate and bind
 * factories. Every factory resolves through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_voice_live_info; the shorter overloads only add
 * DataBindingUtil.getDefaultComponent(). Among the public fields, executeBindings writes only
 * ivAnchorAvatar and tvRoomTitle. The other views receive no values from it and are left for
 * callers to configure.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;
import com.britevan.voicelive.viewmodel.VoiceLiveInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutVoiceLiveInfoBinding extends ViewDataBinding {
    public final RoundedImageView ivAnchorAvatar;
    public final ImageView ivLiveFamily;
    public final ImageView ivTreasure;
    public final ImageView ivVoiceLiveClose;
    public final ImageView ivVoiceLiveMusic;
    public final RoundedImageView ivVoiceLiveVipAvatar;
    public final ImageView ivVoiceMessageState;
    public final FrameLayout layoutRedEnvelope;
    public final LinearLayout layoutTimer;
    public final LinearLayout layoutVoiceLiveBeautifulNumber;
    public final LinearLayout layoutVoiceLiveGuard;
    public final RelativeLayout layoutVoiceLiveMessage;
    public final RelativeLayout layoutVoiceLiveTitle;
    public final RecyclerView rvGuardList;
    public final RecyclerView rvUsers;
    /**
     * Declared as an ImageView despite its tv prefix, so callers must use ImageView methods on it.
     */
    public final ImageView tvAnchorFollow;
    public final TextView tvBeautifulMun;
    public final TextView tvRedEnvelopeNum;
    public final TextView tvRoomTitle;
    public final TextView tvTimer;
    public final TextView tvVoiceLiveNotice;
    public final TextView tvVoiceLiveOnlineNumber;
    public final TextView tvVoiceLiveVotes;
    /**
     * A ViewFlipper. Nothing in these bindings adds children to it or starts flipping.
     */
    public final ViewFlipper viewVoiceLiveMarquee;
    /**
     * Assigned only by the subclass's setViewModel. getViewModel returns it, and it may be null.
     */
    protected VoiceLiveInfoViewModel mViewModel;

    /**
     * Receives 24 views from the subclass, in an order that must match the casts made there from
     * the bindings array. _localFieldCount is one, for the observed joinRoom field.
     */
    protected LayoutVoiceLiveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivAnchorAvatar, ImageView ivLiveFamily, ImageView ivTreasure, ImageView ivVoiceLiveClose, ImageView ivVoiceLiveMusic, RoundedImageView ivVoiceLiveVipAvatar, ImageView ivVoiceMessageState, FrameLayout layoutRedEnvelope, LinearLayout layoutTimer, LinearLayout layoutVoiceLiveBeautifulNumber, LinearLayout layoutVoiceLiveGuard, RelativeLayout layoutVoiceLiveMessage, RelativeLayout layoutVoiceLiveTitle, RecyclerView rvGuardList, RecyclerView rvUsers, ImageView tvAnchorFollow, TextView tvBeautifulMun, TextView tvRedEnvelopeNum, TextView tvRoomTitle, TextView tvTimer, TextView tvVoiceLiveNotice, TextView tvVoiceLiveOnlineNumber, TextView tvVoiceLiveVotes, ViewFlipper viewVoiceLiveMarquee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnchorAvatar = ivAnchorAvatar;
        this.ivLiveFamily = ivLiveFamily;
        this.ivTreasure = ivTreasure;
        this.ivVoiceLiveClose = ivVoiceLiveClose;
        this.ivVoiceLiveMusic = ivVoiceLiveMusic;
        this.ivVoiceLiveVipAvatar = ivVoiceLiveVipAvatar;
        this.ivVoiceMessageState = ivVoiceMessageState;
        this.layoutRedEnvelope = layoutRedEnvelope;
        this.layoutTimer = layoutTimer;
        this.layoutVoiceLiveBeautifulNumber = layoutVoiceLiveBeautifulNumber;
        this.layoutVoiceLiveGuard = layoutVoiceLiveGuard;
        this.layoutVoiceLiveMessage = layoutVoiceLiveMessage;
        this.layoutVoiceLiveTitle = layoutVoiceLiveTitle;
        this.rvGuardList = rvGuardList;
        this.rvUsers = rvUsers;
        this.tvAnchorFollow = tvAnchorFollow;
        this.tvBeautifulMun = tvBeautifulMun;
        this.tvRedEnvelopeNum = tvRedEnvelopeNum;
        this.tvRoomTitle = tvRoomTitle;
        this.tvTimer = tvTimer;
        this.tvVoiceLiveNotice = tvVoiceLiveNotice;
        this.tvVoiceLiveOnlineNumber = tvVoiceLiveOnlineNumber;
        this.tvVoiceLiveVotes = tvVoiceLiveVotes;
        this.viewVoiceLiveMarquee = viewVoiceLiveMarquee;
    }

    /**
     * The implementation stores the model, flags it dirty and schedules a rebind, so one call is
     * enough to show the joinRoom values.
     */
    public abstract void setViewModel(VoiceLiveInfoViewModel viewModel);

    public VoiceLiveInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes the parent so its layout parameters apply to the inflated root, while attachToRoot
     * decides whether the root is added to it.
     */
    public static LayoutVoiceLiveInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy.
     */
    public static LayoutVoiceLiveInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceLiveInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_info, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutVoiceLiveInfoBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_info, null, false, component);
    }

    /**
     * Expects a view inflated from layout_voice_live_info; the cast relies on bind producing this
     * layout's binding class.
     */
    public static LayoutVoiceLiveInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceLiveInfoBinding bind(View view, Object component) {
        return (LayoutVoiceLiveInfoBinding) bind(component, view, R.layout.layout_voice_live_info);
    }
}
