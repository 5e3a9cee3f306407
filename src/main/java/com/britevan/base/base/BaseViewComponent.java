/*
 * Holds a layout that is inflated against its parent but not attached to it. The constructor
 * inflates and then calls init, and addToParent and removeFromParent later attach and detach that
 * same view.
 */
package com.britevan.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A component on a plain layout (no data binding); otherwise as BaseComponent.
 */
public abstract class BaseViewComponent {
    public Context mContext;
    protected ViewGroup mParent;
    protected View mRootView;

    public BaseViewComponent(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // init runs inside this constructor, before a subclass's own field initialisers and
        // constructor body, so it must not rely on subclass fields.
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void addToParent() {
        // addView throws if the view already has a parent, so a repeated call is skipped.
        if (mRootView.getParent() == null) {
            mParent.addView(mRootView);
        }
    }

    public void removeFromParent() {
        // Detaches the view from whatever parent holds it, which need not be mParent.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
}
