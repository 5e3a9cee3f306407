/*
 * Abstract binding for item_voice_live_more with final references to its icon, its name text and
 * its root LinearLayout, set once by ItemVoiceLiveMoreBindingImpl and never reassigned.
 */
package com.britevan.voicelive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one "more" menu item, item_voice_live_more.
 */
public abstract class ItemVoiceLiveMoreBinding extends ViewDataBinding {
    public final ImageView ivVoiceLiveMoreImage;
    public final LinearLayout layoutVoiceLiveMore;
    public final TextView tvVoiceLiveMoreName;

    /**
     * Views arrive already cast, in the parameter order image, layout, name, which is alphabetical
     * by field name rather than the layout's order.
     */
    protected ItemVoiceLiveMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVoiceLiveMoreImage, LinearLayout layoutVoiceLiveMore, TextView tvVoiceLiveMoreName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVoiceLiveMoreImage = ivVoiceLiveMoreImage;
        this.layoutVoiceLiveMore = layoutVoiceLiveMore;
        this.tvVoiceLiveMoreName = tvVoiceLiveMoreName;
    }
}
