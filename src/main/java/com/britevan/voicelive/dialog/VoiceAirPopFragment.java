/*
 * Bottom sheet that fetches every live effect from the server and shows them page by page in a
 * ViewPager, with a row of radio-button dots below. onActivityCreated wires the pager and the dot
 * group, then loadEffects sends the request. On success showEffects builds the adapter and one dot
 * per page. The page-change listener then keeps the checked dot in step with the visible page.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.buslivebas.model.AppLiveEffectVO;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.AirEffectPagerAdapter;

import frame.net.api.http.HttpListCallback;

import java.util.List;

public class VoiceAirPopFragment extends BaseDialogFragment {
    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_air;
    }

    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private AirEffectPagerAdapter effectAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager = mRootView.findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 页面切换后调用
             * @param position  新的页面位置
             */
            @Override
            public void onPageSelected(int position) {
                //更新页卡位置指示器
                if (indicatorGroup != null) {
                    // This relies on showEffects adding exactly one dot per adapter page, in page
                    // order, so the child index equals the page index.
                    RadioButton indicator = (RadioButton) indicatorGroup.getChildAt(position);
                    indicator.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicatorGroup =  mRootView.findViewById(R.id.radio_group);

        loadEffects();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim); //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度填充
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; //底部
        window.setAttributes(lp); //设置属性
    }

    private void loadEffects() {
        HttpApiPublicLive.getAppLiveEffectAll(new HttpListCallback<AppLiveEffectVO>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppLiveEffectVO> effects) {
                // Only code 1 with a non-null list fills the pager. Otherwise the server message
                // is shown and the pager stays empty.
                if (code == 1 && effects != null) {
                    showEffects(effects);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void showEffects(List<AppLiveEffectVO> effects) {

        effectAdapter = new AirEffectPagerAdapter(mContext, effects);
        viewPager.setAdapter(effectAdapter);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Old dots are cleared first so a repeated call does not stack a second set.
        indicatorGroup.removeAllViews();
        int pages = effectAdapter.getCount();
        //动态添加页卡位置指示器
        for (int i = 0; i < pages; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_emj_indicator, indicatorGroup, false);
            // Each dot gets a distinct id, for example page 2 gets 10002, because RadioGroup
            // tracks its single checked button by id.
            radioButton.setId(i+10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            indicatorGroup.addView(radioButton); //添加页卡指示器
        }

        // With one page or none, the dots are hidden but still keep their space in the layout.
        if(effectAdapter.getCount() <= 1){
            indicatorGroup.setVisibility(View.INVISIBLE);
        }
    }
}
