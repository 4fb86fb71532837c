/*
 * Adds spacing around the items of a grid RecyclerView so that outer edges and gaps between items
 * get the same width. getItemOffsets reads the span count and orientation from the
 * GridLayoutManager, and the item's span index and span size from its layout params. Along the
 * scroll axis, only the first span group gets a leading gap and every item gets a trailing one.
 * Across the scroll axis, the spacing is split between neighbours.
 */
package com.lp.teckin.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * In a vertical grid, leftRight spaces columns and topBottom spaces rows; in a horizontal
     * grid, the roles swap.
     */
    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int count;
        // Unchecked casts, so this decoration needs a GridLayoutManager and its layout params.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        count = gridLayoutManager.getSpanCount();
        int orientation = gridLayoutManager.getOrientation();
        if (orientation == RecyclerView.VERTICAL) {
            // Only the first row gets top space while each row adds space below, so rows are
            // separated by a single gap.
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, count) == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;

            if (layoutParams.getSpanSize() == count) {
                // 如果占满一行
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Shares leftRight*(count+1) over count columns so each cell gets the same total.
                // Example with 3 columns and 30: span index 0 gives 30 and 10, index 1 gives 20
                // and 20, index 2 gives 10 and 30, so every gap and both outer edges are 30.
                outRect.left = (int) (leftRight * (float)(count - layoutParams.getSpanIndex()) / count);
                outRect.right = (int) (leftRight * (float) (count + 1) / count - outRect.left);
            }
        } else {
            // Same scheme with the axes swapped: the first column gets left space, and spacing
            // across rows is split by span index.
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, count) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;

            if (layoutParams.getSpanSize() == count) {
                // 如果占满一行
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) (topBottom * (float)(count - layoutParams.getSpanIndex()) / count);
                outRect.bottom = (int) (topBottom * (float) (count + 1) / count - outRect.top);
            }
        }
    }
}
