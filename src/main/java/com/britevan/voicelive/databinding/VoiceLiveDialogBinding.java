/*
 * Abstract binding for voice_live_dialog that holds no view fields and no variables; it only
 * supplies the inflate and bind factories, each of which casts what the data binding runtime
 * creates for that layout to this type.
 */
package com.britevan.voicelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britevan.voicelive.R;

public abstract class VoiceLiveDialogBinding extends ViewDataBinding {
    protected VoiceLiveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Passes the default component; attachToRoot decides whether the inflated tree is added to
     * root.
     */
    public static VoiceLiveDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceLiveDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (VoiceLiveDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_live_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached.
     */
    public static VoiceLiveDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceLiveDialogBinding inflate(LayoutInflater inflater, Object component) {
        return (VoiceLiveDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_live_dialog, null, false, component);
    }

    /**
     * Wraps an existing voice_live_dialog view tree instead of inflating a new one.
     */
    public static VoiceLiveDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceLiveDialogBinding bind(View view, Object component) {
        return (VoiceLiveDialogBinding) ViewDataBinding.bind(component, view, R.layout.voice_live_dialog);
    }
}
