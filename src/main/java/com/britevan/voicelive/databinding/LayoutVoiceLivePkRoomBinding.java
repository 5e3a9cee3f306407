/*
 * Abstract binding for layout_voice_live_pk_room that holds final references to the PK panel's
 * views, set once by the subclass constructor. Most views come in Self and Other pairs: win
 * badges, member lists, audience lists and vote texts. Alongside them sit a shared icon, progress
 * bar, timer text and exit text. layoutRoomPkChild holds the panel's root.
 */
package com.britevan.voicelive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout_voice_live_pk_room, the room-against-room PK panel.
 */
public abstract class LayoutVoiceLivePkRoomBinding extends ViewDataBinding {
    public final ImageView ivVoicePkRoomIcon;
    public final ImageView ivVoicePkRoomWinOther;
    public final ImageView ivVoicePkRoomWinSelf;
    /**
     * This field is also the layout root, slot 0 in LayoutVoiceLivePkRoomBindingImpl, so listeners
     * or visibility set on it apply to the whole panel.
     */
    public final RelativeLayout layoutRoomPkChild;
    public final ProgressBar pbVoicePkRoomProgress;
    /**
     * Four separate RecyclerViews: one per side for members and one per side for audience.
     */
    public final RecyclerView rvVoicePkRoomAudienceOther;
    public final RecyclerView rvVoicePkRoomAudienceSelf;
    public final RecyclerView rvVoicePkRoomMemberOther;
    public final RecyclerView rvVoicePkRoomMemberSelf;
    public final TextView tvVoicePkRoomExit;
    public final TextView tvVoicePkRoomTime;
    public final TextView tvVoicePkRoomVotesOther;
    public final TextView tvVoicePkRoomVotesSelf;

    /**
     * Thirteen views in alphabetical order by field name. The subclass reorders its slot array to
     * fit, for example by passing bindings[3] first for ivVoicePkRoomIcon.
     */
    protected LayoutVoiceLivePkRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVoicePkRoomIcon, ImageView ivVoicePkRoomWinOther, ImageView ivVoicePkRoomWinSelf, RelativeLayout layoutRoomPkChild, ProgressBar pbVoicePkRoomProgress, RecyclerView rvVoicePkRoomAudienceOther, RecyclerView rvVoicePkRoomAudienceSelf, RecyclerView rvVoicePkRoomMemberOther, RecyclerView rvVoicePkRoomMemberSelf, TextView tvVoicePkRoomExit, TextView tvVoicePkRoomTime, TextView tvVoicePkRoomVotesOther, TextView tvVoicePkRoomVotesSelf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVoicePkRoomIcon = ivVoicePkRoomIcon;
        this.ivVoicePkRoomWinOther = ivVoicePkRoomWinOther;
        this.ivVoicePkRoomWinSelf = ivVoicePkRoomWinSelf;
        this.layoutRoomPkChild = layoutRoomPkChild;
        this.pbVoicePkRoomProgress = pbVoicePkRoomProgress;
        this.rvVoicePkRoomAudienceOther = rvVoicePkRoomAudienceOther;
        this.rvVoicePkRoomAudienceSelf = rvVoicePkRoomAudienceSelf;
        this.rvVoicePkRoomMemberOther = rvVoicePkRoomMemberOther;
        this.rvVoicePkRoomMemberSelf = rvVoicePkRoomMemberSelf;
        this.tvVoicePkRoomExit = tvVoicePkRoomExit;
        this.tvVoicePkRoomTime = tvVoicePkRoomTime;
        this.tvVoicePkRoomVotesOther = tvVoicePkRoomVotesOther;
        this.tvVoicePkRoomVotesSelf = tvVoicePkRoomVotesSelf;
    }
}
