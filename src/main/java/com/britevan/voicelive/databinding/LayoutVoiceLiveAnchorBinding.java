/*
 * Abstract binding for layout_voice_live_anchor exposing the anchor's avatar, gift view, mike
 * icon, name, votes text and volume animation as final fields that the subclass sets once.
 */
package com.britevan.voicelive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.util.view.VoiceGifImageView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of layout_voice_live_anchor, the presenter's seat.
 */
public abstract class LayoutVoiceLiveAnchorBinding extends ViewDataBinding {
    public final RoundedImageView ivAnchorAvatar;
    /**
     * A VoiceGifImageView, so a GIF given to it through playGif plays once and then the view is
     * cleared again.
     */
    public final VoiceGifImageView ivAnchorGift;
    public final ImageView ivAnchorMike;
    public final TextView tvAnchorName;
    public final TextView tvAnchorVotes;
    public final VoiceAnchorAnimation viewAnchorVolume;

    /**
     * Arguments run in alphabetical field order, which differs from the slot order the subclass's
     * array uses.
     */
    protected LayoutVoiceLiveAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivAnchorAvatar, VoiceGifImageView ivAnchorGift, ImageView ivAnchorMike, TextView tvAnchorName, TextView tvAnchorVotes, VoiceAnchorAnimation viewAnchorVolume) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnchorAvatar = ivAnchorAvatar;
        this.ivAnchorGift = ivAnchorGift;
        this.ivAnchorMike = ivAnchorMike;
        this.tvAnchorName = tvAnchorName;
        this.tvAnchorVotes = tvAnchorVotes;
        this.viewAnchorVolume = viewAnchorVolume;
    }
}
