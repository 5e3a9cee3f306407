/*
 * Abstract binding for layout_voice_live_pk_team that holds final references to the team-PK
 * panel's views plus a VoiceLivePKTeamViewModel for the layout to display. Unlike the other
 * bindings here it carries a model, so setViewModel is the entry point through which the layout
 * gets its data, and mViewModel holds it for the subclass. Views come in Self/Other or Left/Right
 * pairs for the two sides. Shared title, timer, icon, progress and exit views sit between them.
 */
package com.britevan.voicelive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.voicelive.viewmodel.VoiceLivePKTeamViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of layout_voice_live_pk_team and the VoiceLivePKTeamViewModel they display.
 */
public abstract class LayoutVoiceLivePkTeamBinding extends ViewDataBinding {
    /**
     * Left and Right animations, one per side, of the same VoiceAnchorAnimation type the anchor
     * seat uses for its volume view.
     */
    public final VoiceAnchorAnimation AnchorSpreadViewLeft;
    public final VoiceAnchorAnimation AnchorSpreadViewRight;
    /**
     * Frames for the two sides are named Left and Right, while the avatars and mute icons below
     * are named Self and Other.
     */
    public final ImageView ivNobleAvatarFrameLeft;
    public final ImageView ivNobleAvatarFrameRight;
    public final RoundedImageView ivVoicePkTeamAvatarOther;
    public final RoundedImageView ivVoicePkTeamAvatarSelf;
    public final ImageView ivVoicePkTeamIcon;
    public final ImageView ivVoicePkTeamMuteOther;
    public final ImageView ivVoicePkTeamMuteSelf;
    public final ImageView ivVoicePkTeamWinOther;
    public final ImageView ivVoicePkTeamWinSelf;
    public final RelativeLayout layoutTeamPkChild;
    public final LinearLayout layoutVoicePkTeamInfo;
    public final RelativeLayout layoutVoicePkTeamProgress;
    public final RelativeLayout layoutVoicePkTeamTime;
    public final ProgressBar pbVoicePkTeamProgress;
    /**
     * Member and audience lists for each side, four RecyclerViews in all, as in the PK-room panel.
     */
    public final RecyclerView rvVoicePkTeamAudienceOther;
    public final RecyclerView rvVoicePkTeamAudienceSelf;
    public final RecyclerView rvVoicePkTeamMemberOther;
    public final RecyclerView rvVoicePkTeamMemberSelf;
    public final TextView tvVoicePkTeamExit;
    /**
     * There are two kinds of vote text, the MemberVotes pair and the Votes pair, each for Self and
     * Other.
     */
    public final TextView tvVoicePkTeamMemberVotesOther;
    public final TextView tvVoicePkTeamMemberVotesSelf;
    public final TextView tvVoicePkTeamTime;
    public final TextView tvVoicePkTeamTitle;
    public final TextView tvVoicePkTeamVotesOther;
    public final TextView tvVoicePkTeamVotesSelf;
    /**
     * Null until a model is set; it is protected so the subclass can read it.
     */
    protected VoiceLivePKTeamViewModel mViewModel;

    /**
     * Twenty-seven views in alphabetical field order, with the capitalised AnchorSpreadView names
     * first. A subclass must pass its views in exactly this order, because many neighbours share a
     * type and a swap would still compile.
     */
    protected LayoutVoiceLivePkTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, VoiceAnchorAnimation AnchorSpreadViewLeft, VoiceAnchorAnimation AnchorSpreadViewRight, ImageView ivNobleAvatarFrameLeft, ImageView ivNobleAvatarFrameRight, RoundedImageView ivVoicePkTeamAvatarOther, RoundedImageView ivVoicePkTeamAvatarSelf, ImageView ivVoicePkTeamIcon, ImageView ivVoicePkTeamMuteOther, ImageView ivVoicePkTeamMuteSelf, ImageView ivVoicePkTeamWinOther, ImageView ivVoicePkTeamWinSelf, RelativeLayout layoutTeamPkChild, LinearLayout layoutVoicePkTeamInfo, RelativeLayout layoutVoicePkTeamProgress, RelativeLayout layoutVoicePkTeamTime, ProgressBar pbVoicePkTeamProgress, RecyclerView rvVoicePkTeamAudienceOther, RecyclerView rvVoicePkTeamAudienceSelf, RecyclerView rvVoicePkTeamMemberOther, RecyclerView rvVoicePkTeamMemberSelf, TextView tvVoicePkTeamExit, TextView tvVoicePkTeamMemberVotesOther, TextView tvVoicePkTeamMemberVotesSelf, TextView tvVoicePkTeamTime, TextView tvVoicePkTeamTitle, TextView tvVoicePkTeamVotesOther, TextView tvVoicePkTeamVotesSelf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.AnchorSpreadViewLeft = AnchorSpreadViewLeft;
        this.AnchorSpreadViewRight = AnchorSpreadViewRight;
        this.ivNobleAvatarFrameLeft = ivNobleAvatarFrameLeft;
        this.ivNobleAvatarFrameRight = ivNobleAvatarFrameRight;
        this.ivVoicePkTeamAvatarOther = ivVoicePkTeamAvatarOther;
        this.ivVoicePkTeamAvatarSelf = ivVoicePkTeamAvatarSelf;
        this.ivVoicePkTeamIcon = ivVoicePkTeamIcon;
        this.ivVoicePkTeamMuteOther = ivVoicePkTeamMuteOther;
        this.ivVoicePkTeamMuteSelf = ivVoicePkTeamMuteSelf;
        this.ivVoicePkTeamWinOther = ivVoicePkTeamWinOther;
        this.ivVoicePkTeamWinSelf = ivVoicePkTeamWinSelf;
        this.layoutTeamPkChild = layoutTeamPkChild;
        this.layoutVoicePkTeamInfo = layoutVoicePkTeamInfo;
        this.layoutVoicePkTeamProgress = layoutVoicePkTeamProgress;
        this.layoutVoicePkTeamTime = layoutVoicePkTeamTime;
        this.pbVoicePkTeamProgress = pbVoicePkTeamProgress;
        this.rvVoicePkTeamAudienceOther = rvVoicePkTeamAudienceOther;
        this.rvVoicePkTeamAudienceSelf = rvVoicePkTeamAudienceSelf;
        this.rvVoicePkTeamMemberOther = rvVoicePkTeamMemberOther;
        this.rvVoicePkTeamMemberSelf = rvVoicePkTeamMemberSelf;
        this.tvVoicePkTeamExit = tvVoicePkTeamExit;
        this.tvVoicePkTeamMemberVotesOther = tvVoicePkTeamMemberVotesOther;
        this.tvVoicePkTeamMemberVotesSelf = tvVoicePkTeamMemberVotesSelf;
        this.tvVoicePkTeamTime = tvVoicePkTeamTime;
        this.tvVoicePkTeamTitle = tvVoicePkTeamTitle;
        this.tvVoicePkTeamVotesOther = tvVoicePkTeamVotesOther;
        this.tvVoicePkTeamVotesSelf = tvVoicePkTeamVotesSelf;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored and when the layout is rebound.
     */
    public abstract void setViewModel(VoiceLivePKTeamViewModel viewModel);
}
