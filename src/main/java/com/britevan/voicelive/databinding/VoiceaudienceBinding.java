/*
 * Declares the typed binding for R.layout.voiceaudience: ten public view references plus the
 * ApiUsersVoiceAssistan model that a subclass renders. The static inflate and bind methods
 * delegate to ViewDataBinding and DataBindingUtil. Those calls build the binding the data-binding
 * framework registers for that layout and cast it to this type. Callers then set the model through
 * the abstract setViewModel.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.util.view.VoiceGifImageView;
import com.britevan.voicelive.R;

public abstract class VoiceaudienceBinding extends ViewDataBinding {
    @NonNull
    public final VoiceAnchorAnimation VoiceAspreadView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView VoiceLiveAudienceImage;
    @NonNull
    public final android.widget.ImageView VoiceLiveAudienceMike;
    @NonNull
    public final android.widget.TextView VoiceLiveAudienceName;
    @NonNull
    public final android.widget.RelativeLayout VoiceLiveAudienceRe;
    @NonNull
    public final android.widget.ImageView VoiceLiveAudienceSexColor;
    @NonNull
    public final android.widget.TextView VoiceLiveAudienceVotes;
    @NonNull
    public final VoiceGifImageView VoiceLiveGift;
    @NonNull
    public final android.widget.RelativeLayout frame;
    @NonNull
    public final android.widget.ImageView ivNobleAvatarFrame;
  // variables
    protected ApiUsersVoiceAssistan mViewModel;

    protected VoiceaudienceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , VoiceAnchorAnimation VoiceAspreadView, com.makeramen.roundedimageview.RoundedImageView VoiceLiveAudienceImage
        , android.widget.ImageView VoiceLiveAudienceMike, android.widget.TextView VoiceLiveAudienceName
        , android.widget.RelativeLayout VoiceLiveAudienceRe, android.widget.ImageView VoiceLiveAudienceSexColor
        , android.widget.TextView VoiceLiveAudienceVotes, VoiceGifImageView VoiceLiveGift
        , android.widget.RelativeLayout frame, android.widget.ImageView ivNobleAvatarFrame
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the
        // implementation in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.VoiceAspreadView = VoiceAspreadView;
        this.VoiceLiveAudienceImage = VoiceLiveAudienceImage;
        this.VoiceLiveAudienceMike = VoiceLiveAudienceMike;
        this.VoiceLiveAudienceName = VoiceLiveAudienceName;
        this.VoiceLiveAudienceRe = VoiceLiveAudienceRe;
        this.VoiceLiveAudienceSexColor = VoiceLiveAudienceSexColor;
        this.VoiceLiveAudienceVotes = VoiceLiveAudienceVotes;
        this.VoiceLiveGift = VoiceLiveGift;
        this.frame = frame;
        this.ivNobleAvatarFrame = ivNobleAvatarFrame;
    }
    /**
     * Abstract, so each layout's implementation decides whether setting the model marks bindings
     * dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ApiUsersVoiceAssistan ViewModel);
    @Nullable
    public ApiUsersVoiceAssistan getViewModel() {
        return mViewModel;
    }

  @NonNull
  public static VoiceaudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the app-wide default component. When attachToRoot is true the inflated view is added
      // to root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VoiceaudienceBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching. Per LayoutInflater rules, the layout's root
      // LayoutParams are therefore not resolved against a parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static VoiceaudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. The cast holds only because this
    // layout's binding class extends this type.
    return (VoiceaudienceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voiceaudience, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static VoiceaudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (VoiceaudienceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voiceaudience, null, false, component);
  }

    public static VoiceaudienceBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VoiceaudienceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.voiceaudience for the returned binding to be this type.
        return (VoiceaudienceBinding)bind(component, view, R.layout.voiceaudience);
    }
}
