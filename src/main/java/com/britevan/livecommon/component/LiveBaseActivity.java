package com.britevan.livecommon.component;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A live-room screen made of components. The hooks run in onCreate after the content view is set
 * and the route's extras are injected: initView, initComponents, initListeners, initData.
 */
public abstract class LiveBaseActivity extends AppCompatActivity {
    private final List<Object> components = new ArrayList<>();

    public abstract int initContentView(Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initComponents() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView(savedInstanceState));
        ARouter.getInstance().inject(this);
        initView();
        initComponents();
        initListeners();
        initData();
    }

    /**
     * Creates each component of the group, in order, on the container; the components attach
     * their own views.
     */
    protected void addComponents(Class<?>[] group, ViewGroup container) {
        for (Class<?> cls : group) {
            try {
                components.add(cls.getConstructor(Context.class, ViewGroup.class).newInstance(this, container));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("component " + cls.getName(), e);
            }
        }
    }
}
