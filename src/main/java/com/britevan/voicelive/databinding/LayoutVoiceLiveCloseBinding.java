/*
 * Exposes typed references to the identified views of the layout_voice_live_close layout and the
 * VoiceCloseViewModel that fills them, and offers static inflate and bind factories to obtain an
 * instance. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_voice_live_close, which yield the concrete subclass. The shorter overloads only
 * add DataBindingUtil.getDefaultComponent() as the component. Callers then pass a model through
 * setViewModel, whose implementation stores it in mViewModel and schedules the views to be
 * refreshed.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britevan.voicelive.R;
import com.britevan.voicelive.viewmodel.VoiceCloseViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutVoiceLiveCloseBinding extends ViewDataBinding {
    public final RoundedImageView ivVoiceLiveCloseAvatar;
    public final ImageView ivVoiceLiveCloseThumb;
    public final RelativeLayout layoutVoiceLiveClose;
    public final LinearLayout layoutVoiceLiveCloseInfo;
    public final LinearLayout layoutVoiceLiveCloseInfoAnchor;
    public final TextView tvVoiceLiveCloseAnchorFollow;
    public final TextView tvVoiceLiveCloseBack;
    public final TextView tvVoiceLiveCloseDuration;
    public final TextView tvVoiceLiveCloseName;
    public final TextView tvVoiceLiveCloseText;
    public final TextView tvVoiceLiveCloseVotes;
    /**
     * Set only through the subclass's setViewModel and may be null, in which case the bound
     * counters show 0 and the name and avatar receive null.
     */
    protected VoiceCloseViewModel mViewModel;

    /**
     * The subclass passes views taken from its mapped bindings array. _localFieldCount is the
     * number of observable slots it can register listeners in, which is one for this layout.
     */
    protected LayoutVoiceLiveCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivVoiceLiveCloseAvatar, ImageView ivVoiceLiveCloseThumb, RelativeLayout layoutVoiceLiveClose, LinearLayout layoutVoiceLiveCloseInfo, LinearLayout layoutVoiceLiveCloseInfoAnchor, TextView tvVoiceLiveCloseAnchorFollow, TextView tvVoiceLiveCloseBack, TextView tvVoiceLiveCloseDuration, TextView tvVoiceLiveCloseName, TextView tvVoiceLiveCloseText, TextView tvVoiceLiveCloseVotes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVoiceLiveCloseAvatar = ivVoiceLiveCloseAvatar;
        this.ivVoiceLiveCloseThumb = ivVoiceLiveCloseThumb;
        this.layoutVoiceLiveClose = layoutVoiceLiveClose;
        this.layoutVoiceLiveCloseInfo = layoutVoiceLiveCloseInfo;
        this.layoutVoiceLiveCloseInfoAnchor = layoutVoiceLiveCloseInfoAnchor;
        this.tvVoiceLiveCloseAnchorFollow = tvVoiceLiveCloseAnchorFollow;
        this.tvVoiceLiveCloseBack = tvVoiceLiveCloseBack;
        this.tvVoiceLiveCloseDuration = tvVoiceLiveCloseDuration;
        this.tvVoiceLiveCloseName = tvVoiceLiveCloseName;
        this.tvVoiceLiveCloseText = tvVoiceLiveCloseText;
        this.tvVoiceLiveCloseVotes = tvVoiceLiveCloseVotes;
    }

    /**
     * Implementations must store the model in mViewModel so getViewModel returns it, and must
     * request a rebind so the new values reach the views.
     */
    public abstract void setViewModel(VoiceCloseViewModel viewModel);

    public VoiceCloseViewModel getViewModel() {
        return mViewModel;
    }

    public static LayoutVoiceLiveCloseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    public static LayoutVoiceLiveCloseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceLiveCloseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_close, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutVoiceLiveCloseBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_live_close, null, false, component);
    }

    /**
     * Meant for a view already inflated from layout_voice_live_close; the cast assumes bind
     * returns this layout's binding type.
     */
    public static LayoutVoiceLiveCloseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceLiveCloseBinding bind(View view, Object component) {
        return (LayoutVoiceLiveCloseBinding) bind(component, view, R.layout.layout_voice_live_close);
    }
}
