/*
 * Builds each screen the same way in onCreate. It makes a vertical page with a title bar on top
 * and the subclass's bound layout filling the rest, then creates a view model of the second type
 * argument's class and binds it to the layout under BR.viewModel. Router extras are injected after
 * that and before initData, so the injected fields and the view model are both ready when a
 * subclass fills the screen. setTitle writes into the bar's text view, which exists only once
 * onCreate has run.
 */
package com.britevan.base.activty;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.base.BR;

import java.lang.reflect.ParameterizedType;

/**
 * A screen with a title bar over a data-binding layout and its view model. Subclasses give the
 * layout in initContentView and fill the screen in initData, after the route's extras are injected.
 */
public abstract class BaseMVVMActivity<B extends ViewDataBinding, VM extends AndroidViewModel> extends AppCompatActivity {
    protected B binding;
    protected VM viewModel;
    protected Context mContext;
    private TextView titleView;

    public abstract int initContentView(Bundle savedInstanceState);

    protected void initData() {
    }

    /**
     * true: white status bar with dark icons; false: the theme's status bar.
     */
    protected boolean isStatusBarWhite() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(createTitleBar());
        FrameLayout content = new FrameLayout(this);
        // Height 0 with weight 1 gives the content all the height left under the title bar.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The layout is inflated unattached and added on the next line, so binding.getRoot() is
        // the layout's own root view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), initContentView(savedInstanceState), content, false);
        content.addView(binding.getRoot());
        setContentView(page);
        // Reads VM from the direct superclass's type arguments: a subclass must extend
        // BaseMVVMActivity directly with concrete types, or the ParameterizedType cast throws.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // The provider is scoped to this activity, so after a configuration change it returns the
        // existing view model.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(vmClass);
        binding.setVariable(BR.viewModel, viewModel);
        binding.setLifecycleOwner(this);
        ARouter.getInstance().inject(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M); below that the theme's status bar
        // stays.
        if (isStatusBarWhite() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initData();
    }

    public void setTitle(String title) {
        super.setTitle(title);
        // This overload takes a String; a CharSequence or a resource id goes to Activity's own
        // setTitle and leaves titleView unchanged.
        titleView.setText(title);
    }

    private View createTitleBar() {
        FrameLayout bar = new FrameLayout(this);
        // Converts 48 dp to pixels for this screen's density, e.g. 144 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        TextView back = new TextView(this);
        back.setText("<");
        back.setTextSize(22);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(height, height, Gravity.START));
        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return bar;
    }
}
