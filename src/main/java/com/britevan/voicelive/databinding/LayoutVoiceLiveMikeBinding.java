/*
 * Gives typed access to the two views of the layout_voice_live_mike layout: its root
 * RelativeLayout and a RecyclerView. The inflate overloads build a new view tree from that layout
 * through ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads that take one. A concrete subclass looks up the views and passes them to
 * the protected constructor, which is the only place the final fields are set.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;

public abstract class LayoutVoiceLiveMikeBinding extends ViewDataBinding {

  /**
   * Comes from slot 0 of the subclass's view array, which holds the layout's root view.
   */
  @NonNull
  public final RelativeLayout layoutMikeChild;

  @NonNull
  public final RecyclerView rvMikeList;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected LayoutVoiceLiveMikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutMikeChild, RecyclerView rvMikeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMikeChild = layoutMikeChild;
    this.rvMikeList = rvMikeList;
  }

  /**
   * When attachToRoot is true, the new tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  public static LayoutVoiceLiveMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutVoiceLiveMikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceLiveMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutVoiceLiveMikeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_mike, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutVoiceLiveMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutVoiceLiveMikeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_mike, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutVoiceLiveMikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceLiveMikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for the view.
    return (LayoutVoiceLiveMikeBinding)bind(component, view, R.layout.layout_voice_live_mike);
  }
}
