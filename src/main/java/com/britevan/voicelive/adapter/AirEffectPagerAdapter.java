/*
 * Splits a list of effects into ViewPager pages of eight, each shown as a RecyclerView with a
 * four-column grid and its own VoiceAirAdapter. Every page is built up front in the constructor.
 * instantiateItem and destroyItem only attach and detach those prebuilt views, so each page keeps
 * its list and scroll state.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.britevan.buslivebas.model.AppLiveEffectVO;
import com.britevan.voicelive.R;

import java.util.ArrayList;
import java.util.List;

public class AirEffectPagerAdapter extends PagerAdapter {
    private final List<RecyclerView> pages;

    public AirEffectPagerAdapter(Context context, List<AppLiveEffectVO> entities) {
        int pageCount;
        // Rounds the page count up: 19 effects give 19 / 8 = 2, plus 1 for the remainder of 3, so
        // 3 pages of 8, 8 and 3. An empty list gives 0 pages.
        if ((entities.size() % 8) > 0) {
            pageCount = entities.size() / 8 + 1;
        } else {
            pageCount = entities.size() / 8;
        }
        pages = new ArrayList<>();
        int itemCount, pageEnd, count = 0;
        itemCount = entities.size();
        RecyclerView rv;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pageCount; i++) {
            rv = (RecyclerView) inflater.inflate(R.layout.view_air_page, null, false);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
            // Clamps the last page to the list size; count carries over between pages, so each
            // effect goes to exactly one page.
            pageEnd = count + 8 > itemCount ? itemCount : (count + 8);
            List<AppLiveEffectVO> pageItems = new ArrayList<>();
            for (; count < pageEnd; count++) {
                pageItems.add(entities.get(count));
            }
            final VoiceAirAdapter adapter = new VoiceAirAdapter(context);
            rv.setAdapter(adapter);
            adapter.setList(pageItems);
            pages.add(rv);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = pages.get(position);
        // The view stays in pages, so the same instance is added again when the user returns to
        // that position.
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
