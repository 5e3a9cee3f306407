/*
 * Gives every item the same offsets: half the horizontal gap on the left and right, and half the
 * vertical gap on the top and bottom. Neighbours therefore end up a full gap apart, and the outer
 * edges get half a gap.
 */
package com.britevan.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between list or grid items: half of each gap on each side of every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfHorizontal;
    private final int halfVertical;

    /**
     * type: 0, the only kind the callers use; the gaps are in dp.
     */
    public SpaceItemDecoration(Context context, int type, float horizontalDp, float verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, then halves and rounds: 10 dp at density 3 is 30 px, or 15 per
        // side; 5 dp at density 1.5 gives 3.75, rounded to 4.
        halfHorizontal = Math.round(horizontalDp * density / 2);
        halfVertical = Math.round(verticalDp * density / 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(halfHorizontal, halfVertical, halfHorizontal, halfVertical);
    }
}
