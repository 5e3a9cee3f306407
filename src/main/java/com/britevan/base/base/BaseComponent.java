/*
 * The constructor inflates the layout, creates the view model from the second type argument, binds
 * it under BR.viewModel and only then calls init, so init can use both. Since init runs inside
 * this constructor, a subclass's own field initialisers have not run yet when init is called.
 */
package com.britevan.base.base;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.britevan.base.BR;

import java.lang.reflect.ParameterizedType;

/**
 * A part of a screen with its own data-binding layout and view model. The view is inflated
 * detached; the component attaches it with addToParent() when it has something to show.
 */
public abstract class BaseComponent<B extends ViewDataBinding, VM extends AndroidViewModel> {
    public B binding;
    public VM viewModel;
    public Context mContext;
    protected ViewGroup mParent;

    @SuppressWarnings("unchecked")
    public BaseComponent(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), parent, false);
        // Needs a direct subclass with concrete type arguments, or this cast throws.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        Application app = (Application) context.getApplicationContext();
        // Uses create, not get: every component gets a fresh view model that no ViewModelStore
        // holds or clears.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(vmClass);
        binding.setVariable(BR.viewModel, viewModel);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Attaches the view; does nothing when it is already attached.
     */
    public void addToParent() {
        View root = binding.getRoot();
        // The parent check stops a second call from adding the same view twice, which ViewGroup
        // rejects with an exception.
        if (root.getParent() == null) {
            mParent.addView(root);
        }
    }

    public void removeFromParent() {
        View root = binding.getRoot();
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public void setGONE(View view) {
        view.setVisibility(View.GONE);
    }

    public void setVisibility(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
