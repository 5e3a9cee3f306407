/*
 * Gives typed access to the 25 views of the layout_voice_live_pk_onebyone layout. The root
 * RelativeLayout is one of them. The views come as Self and Other pairs of matching types, plus a
 * few single views such as the title, timer, progress bar and exit text. Besides framework
 * widgets, the fields use RoundedImageView, VoiceGifImageView and VoiceAnchorAnimation, so the
 * layout must declare those exact classes. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and bind wraps an existing one; the short overloads supply
 * DataBindingUtil's default component. A subclass reads each view from a slot array and passes
 * them all to the protected constructor.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.util.view.VoiceGifImageView;
import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutVoiceLivePkOnebyoneBinding extends ViewDataBinding {

  /**
   * Slot 13, and its Self twin is slot 5. Self views fill slots 3 to 8, 21 and 23. Other views
   * fill slots 11 to 16, 22 and 24.
   */
  @NonNull
  public final ImageView ivNobleAvatarFrameOther;

  @NonNull
  public final ImageView ivNobleAvatarFrameSelf;

  /**
   * The subclass casts slots 12 and 4 to RoundedImageView, so a different class in the layout
   * would throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivVoicePkOneByOneAvatarOther;

  @NonNull
  public final RoundedImageView ivVoicePkOneByOneAvatarSelf;

  /**
   * VoiceGifImageView taken from slot 16; its Self twin is slot 8.
   */
  @NonNull
  public final VoiceGifImageView ivVoicePkOneByOneExpressionOther;

  @NonNull
  public final VoiceGifImageView ivVoicePkOneByOneExpressionSelf;

  /**
   * Slot 9, a single view with no Self or Other twin.
   */
  @NonNull
  public final ImageView ivVoicePkOneByOneIconPk;

  /**
   * Slot 15. The matching Self field below comes from slot 7, and the Win pair below uses slots 14
   * and 6.
   */
  @NonNull
  public final ImageView ivVoicePkOneByOneMuteOther;

  @NonNull
  public final ImageView ivVoicePkOneByOneMuteSelf;

  @NonNull
  public final ImageView ivVoicePkOneByOneWinOther;

  @NonNull
  public final ImageView ivVoicePkOneByOneWinSelf;

  /**
   * Slot 0, the layout's root view, and the only view whose tag the subclass clears.
   */
  @NonNull
  public final RelativeLayout layoutRoomOneByOneChild;

  /**
   * Slot 2.
   */
  @NonNull
  public final LinearLayout layoutVoicePkOneByOneInfo;

  /**
   * Slot 19; the Time container below is slot 17.
   */
  @NonNull
  public final RelativeLayout layoutVoicePkOneByOneProgress;

  @NonNull
  public final RelativeLayout layoutVoicePkOneByOneTime;

  /**
   * Slot 20.
   */
  @NonNull
  public final ProgressBar pbVoicePkOneByOneProgress;

  /**
   * Slot 24; the Self list below is slot 23.
   */
  @NonNull
  public final RecyclerView rvVoicePkOneByOneAudienceOther;

  @NonNull
  public final RecyclerView rvVoicePkOneByOneAudienceSelf;

  /**
   * Slot 10.
   */
  @NonNull
  public final TextView tvVoicePkOneByOneExit;

  @NonNull
  public final TextView tvVoicePkOneByOneTime;

  /**
   * Slot 1, the first non-root view in the id table.
   */
  @NonNull
  public final TextView tvVoicePkOneByOneTitle;

  /**
   * Slot 22; the Self count below is slot 21.
   */
  @NonNull
  public final TextView tvVoicePkOneByOneVotesOther;

  @NonNull
  public final TextView tvVoicePkOneByOneVotesSelf;

  /**
   * VoiceAnchorAnimation taken from slot 11; the Self twin is slot 3. Both casts fail if the
   * layout uses another class.
   */
  @NonNull
  public final VoiceAnchorAnimation viewVoicePkOneByOneVolumeOther;

  @NonNull
  public final VoiceAnchorAnimation viewVoicePkOneByOneVolumeSelf;

  /**
   * The view parameters are in alphabetical order of field name, which differs from slot order.
   * For example, the first argument, ivNobleAvatarFrameOther, comes from slot 13, and the twelfth,
   * layoutRoomOneByOneChild, comes from slot 0. A new view needs its parameter inserted
   * alphabetically and its cast placed at the same position in the subclass.
   */
  protected LayoutVoiceLivePkOnebyoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNobleAvatarFrameOther, ImageView ivNobleAvatarFrameSelf,
      RoundedImageView ivVoicePkOneByOneAvatarOther, RoundedImageView ivVoicePkOneByOneAvatarSelf,
      VoiceGifImageView ivVoicePkOneByOneExpressionOther,
      VoiceGifImageView ivVoicePkOneByOneExpressionSelf, ImageView ivVoicePkOneByOneIconPk,
      ImageView ivVoicePkOneByOneMuteOther, ImageView ivVoicePkOneByOneMuteSelf,
      ImageView ivVoicePkOneByOneWinOther, ImageView ivVoicePkOneByOneWinSelf,
      RelativeLayout layoutRoomOneByOneChild, LinearLayout layoutVoicePkOneByOneInfo,
      RelativeLayout layoutVoicePkOneByOneProgress, RelativeLayout layoutVoicePkOneByOneTime,
      ProgressBar pbVoicePkOneByOneProgress, RecyclerView rvVoicePkOneByOneAudienceOther,
      RecyclerView rvVoicePkOneByOneAudienceSelf, TextView tvVoicePkOneByOneExit,
      TextView tvVoicePkOneByOneTime, TextView tvVoicePkOneByOneTitle,
      TextView tvVoicePkOneByOneVotesOther, TextView tvVoicePkOneByOneVotesSelf,
      VoiceAnchorAnimation viewVoicePkOneByOneVolumeOther,
      VoiceAnchorAnimation viewVoicePkOneByOneVolumeSelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNobleAvatarFrameOther = ivNobleAvatarFrameOther;
    this.ivNobleAvatarFrameSelf = ivNobleAvatarFrameSelf;
    this.ivVoicePkOneByOneAvatarOther = ivVoicePkOneByOneAvatarOther;
    this.ivVoicePkOneByOneAvatarSelf = ivVoicePkOneByOneAvatarSelf;
    this.ivVoicePkOneByOneExpressionOther = ivVoicePkOneByOneExpressionOther;
    this.ivVoicePkOneByOneExpressionSelf = ivVoicePkOneByOneExpressionSelf;
    this.ivVoicePkOneByOneIconPk = ivVoicePkOneByOneIconPk;
    this.ivVoicePkOneByOneMuteOther = ivVoicePkOneByOneMuteOther;
    this.ivVoicePkOneByOneMuteSelf = ivVoicePkOneByOneMuteSelf;
    this.ivVoicePkOneByOneWinOther = ivVoicePkOneByOneWinOther;
    this.ivVoicePkOneByOneWinSelf = ivVoicePkOneByOneWinSelf;
    this.layoutRoomOneByOneChild = layoutRoomOneByOneChild;
    this.layoutVoicePkOneByOneInfo = layoutVoicePkOneByOneInfo;
    this.layoutVoicePkOneByOneProgress = layoutVoicePkOneByOneProgress;
    this.layoutVoicePkOneByOneTime = layoutVoicePkOneByOneTime;
    this.pbVoicePkOneByOneProgress = pbVoicePkOneByOneProgress;
    this.rvVoicePkOneByOneAudienceOther = rvVoicePkOneByOneAudienceOther;
    this.rvVoicePkOneByOneAudienceSelf = rvVoicePkOneByOneAudienceSelf;
    this.tvVoicePkOneByOneExit = tvVoicePkOneByOneExit;
    this.tvVoicePkOneByOneTime = tvVoicePkOneByOneTime;
    this.tvVoicePkOneByOneTitle = tvVoicePkOneByOneTitle;
    this.tvVoicePkOneByOneVotesOther = tvVoicePkOneByOneVotesOther;
    this.tvVoicePkOneByOneVotesSelf = tvVoicePkOneByOneVotesSelf;
    this.viewVoicePkOneByOneVolumeOther = viewVoicePkOneByOneVolumeOther;
    this.viewVoicePkOneByOneVolumeSelf = viewVoicePkOneByOneVolumeSelf;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the caller attaches the
   * returned root.
   */
  public static LayoutVoiceLivePkOnebyoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters.
   */
  public static LayoutVoiceLivePkOnebyoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceLivePkOnebyoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_voice_live_pk_onebyone and casts the result, so the component must yield a
    // binding of this type.
    return (LayoutVoiceLivePkOnebyoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_pk_onebyone, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutVoiceLivePkOnebyoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, the same as the parent-less overload.
    return (LayoutVoiceLivePkOnebyoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_pk_onebyone, null, false, component);
  }

  /**
   * Binds an already inflated tree of this layout instead of creating one.
   */
  public static LayoutVoiceLivePkOnebyoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceLivePkOnebyoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts it to this type.
    return (LayoutVoiceLivePkOnebyoneBinding)bind(component, view, R.layout.layout_voice_live_pk_onebyone);
  }
}
