/*
 * Gives typed access to the nine id-bearing views of the layout_voice_live_operation layout: seven
 * ImageViews, a RelativeLayout and a LinearLayout. The inflate overloads create a new tree from
 * that layout through ViewDataBinding.inflateInternal, and bind wraps an existing tree. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones that accept a
 * component explicitly. The root view has no field here. A subclass resolves each view from its
 * slot array and hands all nine to the protected constructor.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.britevan.voicelive.R;

public abstract class LayoutVoiceLiveOperationBinding extends ViewDataBinding {

  /**
   * Slot 3 of the subclass's array. Like every field here, it is final and assigned once, in the
   * constructor.
   */
  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivConnectionSpot;

  @NonNull
  public final ImageView ivLiveVoiceMore;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final ImageView ivUpperMike;

  @NonNull
  public final ImageView ivVoiceLiveExpression;

  @NonNull
  public final ImageView ivVoiceLiveSpeak;

  /**
   * Slot 2, typed as RelativeLayout, so the layout must use that class for this id or the
   * subclass's cast fails.
   */
  @NonNull
  public final RelativeLayout layoutConnection;

  /**
   * Slot 1, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutSendChat;

  /**
   * The view parameters are in alphabetical order of field name, not slot order. For example,
   * ivConnection is the first view argument but comes from slot 3, and layoutSendChat is the last
   * but comes from slot 1. The subclass must match each cast to the right position.
   */
  protected LayoutVoiceLiveOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivConnection, ImageView ivConnectionSpot,
      ImageView ivLiveVoiceMore, ImageView ivSendGift, ImageView ivUpperMike,
      ImageView ivVoiceLiveExpression, ImageView ivVoiceLiveSpeak, RelativeLayout layoutConnection,
      LinearLayout layoutSendChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnection = ivConnection;
    this.ivConnectionSpot = ivConnectionSpot;
    this.ivLiveVoiceMore = ivLiveVoiceMore;
    this.ivSendGift = ivSendGift;
    this.ivUpperMike = ivUpperMike;
    this.ivVoiceLiveExpression = ivVoiceLiveExpression;
    this.ivVoiceLiveSpeak = ivVoiceLiveSpeak;
    this.layoutConnection = layoutConnection;
    this.layoutSendChat = layoutSendChat;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the
   * returned root view.
   */
  public static LayoutVoiceLiveOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no parent-supplied layout parameters.
   */
  public static LayoutVoiceLiveOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceLiveOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_voice_live_operation and casts the result, so the component decides which
    // binding is created for it.
    return (LayoutVoiceLiveOperationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_operation, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutVoiceLiveOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutVoiceLiveOperationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_operation, null, false, component);
  }

  /**
   * Binds a view tree that has already been inflated from this layout.
   */
  public static LayoutVoiceLiveOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceLiveOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view using this layout id and casts the result to this type.
    return (LayoutVoiceLiveOperationBinding)bind(component, view, R.layout.layout_voice_live_operation);
  }
}
