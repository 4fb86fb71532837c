/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), which no registry
 * serves. Written from the app's callers: only the members they call.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one scrolling child, the one with id swipe_target (else the first child), and adds pull to
 * refresh and pull to load more around it. Pulling down when the target is at its top, far enough,
 * enters the refreshing state; pulling up at its bottom enters the loading-more state. Entering a
 * state, by a pull or by setRefreshing(true) / setLoadingMore(true), shows a progress bar above
 * (below) the target and calls the listener, if that gesture is enabled; setRefreshing(false) /
 * setLoadingMore(false) ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int indicatorSize;
    private final int touchSlop;

    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private float pull;
    private int pullDirection; // 1 down (refresh), -1 up (load more), 0 none

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorSize = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTarget();
        addView(header, new LayoutParams(indicatorSize, indicatorSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(indicatorSize, indicatorSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (target == null && child != header && child != footer) {
            findTarget();
        }
    }

    private void findTarget() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View found = id != 0 ? findViewById(id) : null;
        if (found == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != header && c != footer) {
                    found = c;
                    break;
                }
            }
        }
        target = found;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true enters the refreshing state (if refresh is enabled) and calls onRefresh; false ends it. */
    public void setRefreshing(boolean value) {
        if (value) {
            if (refreshing || loadingMore || !refreshEnabled) {
                return;
            }
            refreshing = true;
            header.setVisibility(VISIBLE);
            offsetTarget(indicatorSize);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (refreshing) {
            refreshing = false;
            header.setVisibility(GONE);
            offsetTarget(0);
        }
    }

    /** true enters the loading-more state (if load more is enabled) and calls onLoadMore; false ends it. */
    public void setLoadingMore(boolean value) {
        if (value) {
            if (loadingMore || refreshing || !loadMoreEnabled) {
                return;
            }
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            offsetTarget(-indicatorSize);
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else if (loadingMore) {
            loadingMore = false;
            footer.setVisibility(GONE);
            offsetTarget(0);
        }
    }

    private void offsetTarget(float dy) {
        if (target != null) {
            target.setTranslationY(dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
                    pullDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    pullDirection = -1;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                pull = pullDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                // Half the finger's travel, so the list lags behind it.
                offsetTarget(pull / 2f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(pull / 2f) >= indicatorSize && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = pullDirection;
                pullDirection = 0;
                pull = 0;
                offsetTarget(0);
                if (far && direction > 0) {
                    setRefreshing(true);
                } else if (far) {
                    setLoadingMore(true);
                }
                return true;
            default:
                return true;
        }
    }
}
