/*
 * Abstract binding for voice_pk_mike that holds eight view references and one
 * ApiUsersVoiceAssistan variable. The constructor stores the views that a concrete subclass
 * resolves, setViewModel is left to that subclass, which decides how the variable reaches the
 * views, and getViewModel returns whatever is held in mViewModel. The static inflate and bind
 * overloads produce the binding the data binding runtime registers for the layout and cast it to
 * this type.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.util.view.VoiceGifImageView;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VoicePkMikeBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's setViewModel can store it; null until something assigns it.
     */
    protected ApiUsersVoiceAssistan mViewModel;
    public final VoiceAnchorAnimation VoiceAspreadView;
    public final RoundedImageView VoiceLiveAudienceImage;
    public final ImageView VoiceLiveAudienceMike;
    public final RelativeLayout VoiceLiveAudienceRe;
    public final TextView VoiceLiveAudienceVotes;
    public final VoiceGifImageView VoiceLiveGift;
    public final RelativeLayout frame;
    public final ImageView ivNobleAvatarFrame;

    /**
     * Abstract here, so the effect on the views depends entirely on the concrete subclass.
     */
    public abstract void setViewModel(ApiUsersVoiceAssistan apiUsersVoiceAssistan);

    protected VoicePkMikeBinding(Object _bindingComponent, View _root, int _localFieldCount, VoiceAnchorAnimation VoiceAspreadView, RoundedImageView VoiceLiveAudienceImage, ImageView VoiceLiveAudienceMike, RelativeLayout VoiceLiveAudienceRe, TextView VoiceLiveAudienceVotes, VoiceGifImageView VoiceLiveGift, RelativeLayout frame, ImageView ivNobleAvatarFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.VoiceAspreadView = VoiceAspreadView;
        this.VoiceLiveAudienceImage = VoiceLiveAudienceImage;
        this.VoiceLiveAudienceMike = VoiceLiveAudienceMike;
        this.VoiceLiveAudienceRe = VoiceLiveAudienceRe;
        this.VoiceLiveAudienceVotes = VoiceLiveAudienceVotes;
        this.VoiceLiveGift = VoiceLiveGift;
        this.frame = frame;
        this.ivNobleAvatarFrame = ivNobleAvatarFrame;
    }

    /**
     * Returns mViewModel as is, null if nothing has assigned it.
     */
    public ApiUsersVoiceAssistan getViewModel() {
        return this.mViewModel;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated tree joins root.
     */
    public static VoicePkMikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicePkMikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (VoicePkMikeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_pk_mike, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the root view detached.
     */
    public static VoicePkMikeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicePkMikeBinding inflate(LayoutInflater inflater, Object component) {
        return (VoicePkMikeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_pk_mike, null, false, component);
    }

    /**
     * Wraps an already inflated voice_pk_mike tree rather than creating one.
     */
    public static VoicePkMikeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicePkMikeBinding bind(View view, Object component) {
        // Throws ClassCastException if the binding for the layout is not a VoicePkMikeBinding.
        return (VoicePkMikeBinding) ViewDataBinding.bind(component, view, R.layout.voice_pk_mike);
    }
}
