/*
 * Abstract binding for item_voice_air holding its image, its name text and the root LinearLayout.
 * Unlike choicebg's root, this root is also exposed as a field.
 */
package com.britevan.voicelive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one live effect item, item_voice_air.
 */
public abstract class ItemVoiceAirBinding extends ViewDataBinding {
    public final ImageView ivImg;
    public final LinearLayout layoutAirItem;
    public final TextView tvName;

    /**
     * Parameters follow field names alphabetically, not the layout's slot order.
     */
    protected ItemVoiceAirBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg, LinearLayout layoutAirItem, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.layoutAirItem = layoutAirItem;
        this.tvName = tvName;
    }
}
