/*
 * Splits stickers into ViewPager pages of eight, each a four-column RecyclerView backed by its own
 * StickerAdapter. Taps on any page go through that page's adapter and are passed on to the single
 * listener set on this pager. Pages are built once in the constructor and reused as the pager
 * attaches and detaches them. releaseAdapters empties every page's adapter.
 */
package com.britevan.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.britevan.busvoicelive.entity.AppStricker;
import com.britevan.voicelive.R;

import framework.lib.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 贴图每页
 */
public class GiftPagerAdapter extends PagerAdapter {
    private final List<RecyclerView> pages;
    private OnItemClickListener<AppStricker> listener;

    public GiftPagerAdapter(Context context, List<AppStricker> stickers) {
        int pageCount;
        // Same rounding up as the effect pager: 17 stickers give 2 full pages plus 1 page with 1
        // sticker.
        if ((stickers.size() % 8) > 0) {
            pageCount = stickers.size() / 8 + 1;
        } else {
            pageCount = stickers.size() / 8;
        }
        pages = new ArrayList<>();
        int itemCount, pageEnd, count = 0;
        itemCount = stickers.size();
        RecyclerView rv;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pageCount; i++) {
            rv = (RecyclerView) inflater.inflate(R.layout.view_gift_page, null, false);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
            // The last page stops at the list size; count moves across pages, so no sticker
            // repeats.
            pageEnd = count + 8 > itemCount ? itemCount : (count + 8);
            List<AppStricker> pageItems = new ArrayList<>();
            for (; count < pageEnd; count++) {
                pageItems.add(stickers.get(count));
            }
            // Each page's adapter gets its own sub-list, so the positions it reports run 0 to 7
            // within that page, not across the whole list.
            final StickerAdapter adapter = new StickerAdapter(context, pageItems);
            adapter.setOnItemClickListener(new OnItemClickListener<AppStricker>() {
                @Override
                public void onItemClick(int position, AppStricker data) {
                    // Read when the tap happens, so a listener set after construction still
                    // receives taps from every page.
                    if (listener != null) {
                        listener.onItemClick(position, data);
                    }
                }
            });
            rv.setAdapter(adapter);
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
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Empties each page adapter's sticker list. The pages themselves stay in place, now with no
     * items.
     */
    public void releaseAdapters() {
        if (pages != null) {
            StickerAdapter adapter;
            for (RecyclerView page : pages) {
                adapter = (StickerAdapter) page.getAdapter();
                if (adapter != null) {
                    adapter.release();
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<AppStricker> listener) {
        this.listener = listener;
    }
}
