/*
 * Adds spacing around RecyclerView grid items; the casts require a GridLayoutManager and its
 * LayoutParams. In vertical grids, the first row gets a top gap, every item gets a bottom gap, and
 * the horizontal gap is split across the spans. Horizontal grids mirror this with the axes
 * swapped.
 */
package com.lp.teckin.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int pos = parent.getChildAdapterPosition(view);
        final int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Top and Bottom
            final int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);
            // Group index 0 is the first row, so only that row gets top space; later rows rely on
            // the previous row's bottom gap.
            if (groupIndex == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom; // all
            // An item spanning the full width gets the full gap on both sides.
            if (lp.getSpanSize() == spanCount) { // Full Span
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // The split keeps every gap equal to leftRight. For example, with spanCount 3 and
                // leftRight 30, span 0 gets 30/10, span 1 gets 20/20 and span 2 gets 10/30.
                // Neighbouring gaps (10+20, 20+10) therefore sum to 30, matching the edges.
                outRect.left = (int) ((spanCount - lp.getSpanIndex()) / (spanCount * 1f) * leftRight);
                outRect.right = (int) (leftRight * (spanCount + 1) / (spanCount * 1f) - outRect.left);
            }
        } else {
            // Left and Right
            final int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);
            if (groupIndex == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight; // all
            if (lp.getSpanSize() == spanCount) { // Full Span
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // Same split as the vertical case, applied to top and bottom with topBottom.
                outRect.top = (int) ((spanCount - lp.getSpanIndex()) / (spanCount * 1f) * topBottom);
                outRect.bottom = (int) (topBottom * (spanCount + 1) / (spanCount * 1f) - outRect.top);
            }
        }
    }
}
