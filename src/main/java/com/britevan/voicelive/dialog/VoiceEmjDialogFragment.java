/*
 * Bottom sheet that fetches the sticker list, pages it in a ViewPager with radio-button dots, and
 * sends a tapped sticker to the user given through setToUserId. onActivityCreated wires the pager
 * and dot group, then loadStickers sends the request. On success showStickers builds the
 * GiftPagerAdapter, attaches the tap handler and adds one dot per page, and the page listener
 * keeps the checked dot in step with the current page. onDestroy hands the adapter a chance to
 * release what it holds.
 */
package com.britevan.voicelive.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.busvoicelive.entity.AppStricker;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libbas.model.HttpNone;
import com.britevan.util.utils.ToastUtil;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.GiftPagerAdapter;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import framework.lib.base.listener.OnItemClickListener;

import java.util.List;

public class VoiceEmjDialogFragment extends BaseDialogFragment {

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
        return R.layout.dialog_voice_emj;
    }


    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private GiftPagerAdapter stickerAdapter;

    /**
     * Recipient of sent stickers. It stays 0 until setToUserId is called, which must happen before
     * a sticker is tapped.
     */
    private long toUserId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager = mRootView.findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive while swiping.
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
                    // Child index equals page index only because showStickers adds one dot per
                    // adapter page, in page order.
                    RadioButton indicator = (RadioButton) indicatorGroup.getChildAt(position);
                    indicator.setChecked(true);
                }
            }

            /**
             *
             * @param position  当前页面，及你点击滑动的页面
             * @param positionOffset   当前页面偏移的百分比
             * @param positionOffsetPixels   当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        indicatorGroup =  mRootView.findViewById(R.id.radio_group);

        loadStickers();
    }

    @Override
    public void onDestroy() {
        // The adapter exists only after a successful load, so the null check covers a sheet closed
        // before the list arrived or after a failed load. Release happens before the base class
        // tears down.
        if (stickerAdapter != null) {
            stickerAdapter.releaseAdapters();
        }
        super.onDestroy();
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


    public void setToUserId(long userId) {
        this.toUserId = userId;
    }

    private void loadStickers() {
        HttpApiHttpVoice.getStrickerList(new HttpListCallback<AppStricker>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppStricker> stickers) {
                // Only code 1 with a non-null list fills the pager. Otherwise the server message
                // is shown.
                if (code == 1 && stickers != null) {
                    showStickers(stickers);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void showStickers(List<AppStricker> stickers) {

        stickerAdapter = new GiftPagerAdapter(mContext, stickers);
        stickerAdapter.setOnItemClickListener(new OnItemClickListener<AppStricker>() {
            @Override
            public void onItemClick(int position, AppStricker itemData) {
                // The sticker id goes to toUserId. The sheet dismisses at once without waiting,
                // and a later failure shows only a message.
                HttpApiHttpVoice.sendSticker(toUserId, itemData.id, new HttpCallback<HttpNone>() {

                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        if (code != 1) {
                            ToastUtil.show(msg);
                        }
                    }
                });
                dismiss();
            }
        });
        viewPager.setAdapter(stickerAdapter);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Old dots are cleared first so a repeated call does not stack a second set.
        indicatorGroup.removeAllViews();
        int pages = stickerAdapter.getCount();
        //动态添加页卡位置指示器
        for (int i = 0; i < pages; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_emj_indicator, indicatorGroup, false);
            // Each dot gets a distinct id, for example page 1 gets 10001, since RadioGroup keeps
            // one button checked by id. Unlike the effects sheet, the dots stay visible even for a
            // single page.
            radioButton.setId(i+10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            indicatorGroup.addView(radioButton); //添加页卡指示器
        }
    }
}
