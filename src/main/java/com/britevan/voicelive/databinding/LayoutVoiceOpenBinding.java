/*
 * Abstract binding for layout_voice_open that exposes nineteen views as public final fields, set
 * once by the constructor from the slots a concrete subclass resolves. The static inflate
 * overloads create the views from the layout, while bind wraps a view tree that already exists;
 * both return whichever binding the data binding runtime registers for that layout, cast to this
 * type. The layout declares no variables, so there is no setter and nothing to observe.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutVoiceOpenBinding extends ViewDataBinding {

    public final EditText VoiceTitle;
    /**
     * Declared as TextView, so only TextView members are reachable through this field without a
     * cast.
     */
    public final TextView etNotice;
    public final ImageView ivVoiceOpenLiveBg;
    public final ImageView ivVoiceOpenLiveClose;
    public final RoundedImageView ivVoiceThumb;
    public final LinearLayout layoutVoiceLiveOpenTip;
    public final LinearLayout layoutVoiceOpenLiveContext;
    public final RelativeLayout layoutVoiceOpenLiveInfo;
    public final RelativeLayout layoutVoiceOpenLiveTop;
    public final LinearLayout layoutVoiceOpenLiveWish;
    public final LinearLayout layoutVoiceOpenLiveWishNone;
    public final RecyclerView rvVoiceShare;
    public final RecyclerView rvWishList;
    public final TextView tvVoiceOpenLiveChoiceBg;
    public final TextView tvVoiceOpenLiveLocation;
    public final TextView tvVoiceOpenLiveStart;
    public final TextView tvVoiceOpenLiveTip;
    public final TextView tvVoiceRoomChannel;
    public final TextView tvVoiceRoomType;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the concrete
     * subclass passes 0.
     */
    protected LayoutVoiceOpenBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText VoiceTitle, TextView etNotice, ImageView ivVoiceOpenLiveBg, ImageView ivVoiceOpenLiveClose, RoundedImageView ivVoiceThumb, LinearLayout layoutVoiceLiveOpenTip, LinearLayout layoutVoiceOpenLiveContext, RelativeLayout layoutVoiceOpenLiveInfo, RelativeLayout layoutVoiceOpenLiveTop, LinearLayout layoutVoiceOpenLiveWish, LinearLayout layoutVoiceOpenLiveWishNone, RecyclerView rvVoiceShare, RecyclerView rvWishList, TextView tvVoiceOpenLiveChoiceBg, TextView tvVoiceOpenLiveLocation, TextView tvVoiceOpenLiveStart, TextView tvVoiceOpenLiveTip, TextView tvVoiceRoomChannel, TextView tvVoiceRoomType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.VoiceTitle = VoiceTitle;
        this.etNotice = etNotice;
        this.ivVoiceOpenLiveBg = ivVoiceOpenLiveBg;
        this.ivVoiceOpenLiveClose = ivVoiceOpenLiveClose;
        this.ivVoiceThumb = ivVoiceThumb;
        this.layoutVoiceLiveOpenTip = layoutVoiceLiveOpenTip;
        this.layoutVoiceOpenLiveContext = layoutVoiceOpenLiveContext;
        this.layoutVoiceOpenLiveInfo = layoutVoiceOpenLiveInfo;
        this.layoutVoiceOpenLiveTop = layoutVoiceOpenLiveTop;
        this.layoutVoiceOpenLiveWish = layoutVoiceOpenLiveWish;
        this.layoutVoiceOpenLiveWishNone = layoutVoiceOpenLiveWishNone;
        this.rvVoiceShare = rvVoiceShare;
        this.rvWishList = rvWishList;
        this.tvVoiceOpenLiveChoiceBg = tvVoiceOpenLiveChoiceBg;
        this.tvVoiceOpenLiveLocation = tvVoiceOpenLiveLocation;
        this.tvVoiceOpenLiveStart = tvVoiceOpenLiveStart;
        this.tvVoiceOpenLiveTip = tvVoiceOpenLiveTip;
        this.tvVoiceRoomChannel = tvVoiceRoomChannel;
        this.tvVoiceRoomType = tvVoiceRoomType;
    }

    /**
     * Inflates using root's context; with attachToRoot false the new tree takes root's layout
     * params but is not added to it.
     */
    public static LayoutVoiceOpenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceOpenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the binding produced for the layout is not a
        // LayoutVoiceOpenBinding.
        return (LayoutVoiceOpenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_open, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view gets no layout params from a container and is left
     * detached.
     */
    public static LayoutVoiceOpenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceOpenBinding inflate(LayoutInflater inflater, Object component) {
        return (LayoutVoiceOpenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_open, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_voice_open instead of creating a new tree.
     */
    public static LayoutVoiceOpenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceOpenBinding bind(View view, Object component) {
        return (LayoutVoiceOpenBinding) ViewDataBinding.bind(component, view, R.layout.layout_voice_open);
    }
}
