/*
 * Each row keeps its whole state in the view's own horizontal scroll offset: 0 means closed and
 * the menu's measured width means open. onMeasure and onLayout put the content over the full width
 * and the menu just past it. Touches flow through onInterceptTouchEvent, which steals the gesture
 * once a sideways swipe passes the touch slop. onTouchEvent then moves the offset with the finger
 * and, on release, hands a settle slide to the OverScroller, which computeScroll plays out frame
 * by frame.
 */
package com.dorbevo.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * A row of DorbevoSwipeRecyclerView: the adapter's own view, with the right menu laid out just
 * past its right edge. Dragging the row left slides the menu in; on release the row settles open
 * or closed, whichever is nearer. A tap on the row's content while the menu is open closes it.
 */
class SwipeMenuLayout extends ViewGroup {

    /**
     * Length in milliseconds of every settle slide passed to OverScroller.startScroll.
     */
    private static final int SCROLL_DURATION = 200;

    /** Told when the user starts to slide this row, so that the list can close the others. */
    interface OnSwipeStartListener {
        void onSwipeStart(SwipeMenuLayout layout);
    }

    private final View mContentView;
    private final ViewGroup mMenuView;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private OnSwipeStartListener mSwipeStartListener;

    /**
     * The finger's position at ACTION_DOWN; startDragIfSwiped measures the slop from here.
     */
    private float mDownX;
    private float mDownY;
    /**
     * The x of the previous event, so each move scrolls by only the distance since then.
     */
    private float mLastX;
    /**
     * True once the current gesture has become a horizontal drag; it stays true until the finger
     * lifts.
     */
    private boolean mDragging;

    SwipeMenuLayout(Context context, View contentView, ViewGroup menuView) {
        super(context);
        mContentView = contentView;
        mMenuView = menuView;
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The content's WRAP_CONTENT height decides the row's height in onMeasure; the menu's
        // MATCH_PARENT height is overridden there.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    void setOnSwipeStartListener(OnSwipeStartListener listener) {
        mSwipeStartListener = listener;
    }

    ViewGroup getMenuView() {
        return mMenuView;
    }

    boolean hasMenu() {
        return mMenuView.getChildCount() > 0;
    }

    boolean isMenuOpen() {
        // Counts as open only at the full menu width, so a row caught mid-slide is neither open
        // nor closed.
        return hasMenu() && getScrollX() >= getMenuWidth();
    }

    boolean isMenuClosed() {
        return getScrollX() == 0;
    }

    void smoothOpenMenu() {
        if (hasMenu()) {
            smoothScrollTo(getMenuWidth());
        }
    }

    void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    /** Closes at once, without sliding. */
    void closeMenuNow() {
        // Aborting first stops computeScroll from moving the row back to an in-flight target after
        // the jump to 0.
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    private int getMenuWidth() {
        return mMenuView.getMeasuredWidth();
    }

    private void smoothScrollTo(int x) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int startX = getScrollX();
        // Before the first measure the menu width is 0, so the open is retried after layout. If
        // the width is still 0 then, the retry targets 0 and just stays closed.
        if (getMenuWidth() == 0 && x > 0) {
            // Not measured yet: open at once when laid out.
            scrollTo(0, 0);
            post(() -> smoothScrollTo(getMenuWidth()));
            return;
        }
        // From scrollX 40 to a 120-pixel menu this slides by dx 80 over 200 ms.
        mScroller.startScroll(startX, 0, x - startX, 0, SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Advances the animation for this frame; each scrollTo requests another frame until the
        // scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams contentParams = mContentView.getLayoutParams();
        // Padding 0 is used, so the content's height rule is applied against the whole row's
        // height spec.
        int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, contentParams.height);
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = mContentView.getMeasuredHeight();
        // An UNSPECIFIED width lets the menu take its natural width. The EXACTLY height makes its
        // buttons exactly as tall as the content.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentView.layout(0, 0, width, height);
        // The menu sits off-screen to the right and only shows as scrollX grows.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        // If a rebind left a narrower menu, this clamps the offset so no empty strip shows past
        // it.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // An open row takes a tap on its content to close itself.
                return !isMenuClosed() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the child views and sends
                // it to onTouchEvent.
                if (startDragIfSwiped(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Below the slop, the events are kept but the row is not moved.
                if (!mDragging && !startDragIfSwiped(ev)) {
                    return true;
                }
                // A finger moving left raises the offset. With mLastX 300, x 280 and scrollX 50,
                // the new offset is 70, clamped to 0 through the menu width.
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the list intercept touches again on later gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                // With a 240-pixel menu, an offset of 130 opens the row and 110 closes it. A tap
                // that never dragged always closes.
                if (mDragging && getScrollX() > getMenuWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger has moved sideways more than it has moved up or down. */
    private boolean startDragIfSwiped(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // With a slop of 16, dx 30 and dy 10 start a drag, while dx 30 and dy 40 do not.
        if (!hasMenu() || Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        mDragging = true;
        mLastX = ev.getX();
        // Stops the parent list from scrolling vertically while the row is being dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mSwipeStartListener != null) {
            mSwipeStartListener.onSwipeStart(this);
        }
        return true;
    }
}
