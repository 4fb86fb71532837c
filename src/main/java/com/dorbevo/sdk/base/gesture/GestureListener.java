/*
 * Turns the raw touch stream of a view into single clicks, double clicks, swipes in one of four
 * directions and a release after a swipe, passed on through empty protected hooks that subclasses
 * override. onTouch is the only entry point: a press records the start point, the first move
 * beyond 30 pixels fires at most one direction hook per gesture, and a release either ends the
 * swipe or is timed against the previous tap. Single clicks are held back on a main-thread
 * Handler, so that a second tap arriving in time can cancel the pending runnable and report a
 * double click instead.
 */
package com.dorbevo.sdk.base.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class GestureListener implements View.OnTouchListener {
    private static final long DOUBLE_CLICK_TIME_DURATION = 200L;
    private static final float RECOGENIZE_MIN_DISTANCE = 30.0F;
    /**
     * Bound to the main looper, so the delayed single-click runnable always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last tap that is waiting to become a single click; 0 means no tap is pending.
     */
    private long mLastClickTime;
    /**
     * Clears the pending-tap time before calling the hook, so a later tap cannot pair with this
     * one as a double click.
     */
    private Runnable sendSingleClickRunnable = new Runnable() {
        public void run() {
            mLastClickTime = 0L;
            singleClick();
        }
    };
    private PointF mStartPt;
    /**
     * Set once a swipe has been reported, so the release calls touchUp instead of starting click
     * timing.
     */
    private boolean mIsMoveAction;
    /**
     * Set on press and cleared on the first move beyond the threshold, which limits each gesture
     * to one direction callback.
     */
    private boolean mNeedCallback;

    public GestureListener(Context context) {
    }

    /**
     * Euclidean distance between two points; from (0,0) to (30,40) it gives 50, which is above the
     * 30-pixel threshold.
     */
    public double distance(PointF start, PointF end) {
        return Math.sqrt(Math.pow(start.x - end.x, 2.0D) + Math.pow(start.y - end.y, 2.0D));
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Action values 0, 1, 2 and 3 are the MotionEvent down, up, move and cancel actions;
        // getAction keeps the pointer-index bits, so a second finger's events match no case and
        // are ignored.
        switch(event.getAction()) {
            case 0:
                this.mIsMoveAction = false;
                this.mNeedCallback = true;
                this.mStartPt = new PointF(event.getX(), event.getY());
                break;
            case 1:
                if(this.mIsMoveAction) {
                    this.touchUp();
                } else if(System.currentTimeMillis() - this.mLastClickTime < 200L) {
                    this.doubleClick();
                    this.mLastClickTime = 0L;
                    this.mHandler.removeCallbacks(this.sendSingleClickRunnable);
                } else {
                    // Delay the single click so a second tap can turn it into a double click
                    this.mHandler.postDelayed(this.sendSingleClickRunnable, 210L);
                    this.mLastClickTime = System.currentTimeMillis();
                }
                break;
            case 2:
                if(this.mNeedCallback) {
                    PointF current = new PointF(event.getX(), event.getY());
                    if(this.distance(this.mStartPt, current) > 30.0D) {
                        this.mNeedCallback = false;
                        // The larger offset picks the axis, and a tie goes to vertical; for
                        // example, dx=-40 and dy=10 is horizontal and the start x is larger, so
                        // moveLeft fires.
                        if(Math.abs(this.mStartPt.x - current.x) > Math.abs(this.mStartPt.y - current.y)) {
                            // The two x tests below cover all cases between them, so exactly one
                            // horizontal hook fires.
                            if(this.mStartPt.x >= current.x) {
                                this.mIsMoveAction = true;
                                this.moveLeft();
                            }

                            if(this.mStartPt.x < current.x) {
                                this.mIsMoveAction = true;
                                this.moveRight();
                            }
                        } else {
                            // On this branch |dy| >= |dx| and the distance is above 30, so dy is
                            // never zero and exactly one of up or down fires.
                            if(this.mStartPt.y > current.y) {
                                this.mIsMoveAction = true;
                                this.moveUp();
                            }

                            if(this.mStartPt.y < current.y) {
                                this.mIsMoveAction = true;
                                this.moveDown();
                            }
                        }
                    }
                }
                break;
            // Cancel only ends a swipe; a single click already queued by an earlier tap is left to
            // run.
            case 3:
                if(this.mIsMoveAction) {
                    this.touchUp();
                }
        }

        // Returning true on every event makes the view receive the rest of the gesture, including
        // move and up.
        return true;
    }

    /**
     * Hooks for subclasses; onTouch ignores the boolean return of the move and touchUp hooks.
     */
    protected void singleClick() {
    }

    protected void doubleClick() {
    }

    protected boolean moveLeft() {
        return false;
    }

    protected boolean moveRight() {
        return false;
    }

    protected boolean moveUp() {
        return false;
    }

    protected boolean moveDown() {
        return false;
    }

    protected boolean touchUp() {
        return false;
    }
}
