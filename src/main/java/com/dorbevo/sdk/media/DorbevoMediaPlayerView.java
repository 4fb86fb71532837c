/*
 * Wraps a full-size SurfaceView and a centered loading indicator, and turns raw touches on the
 * view into swipe, tap, double-tap, pan and pinch callbacks. onTouch is the single entry point:
 * ACTION_DOWN resets per-touch state, moves go to drag or zoom handling by mode, and ACTION_UP
 * schedules a delayed single click that a quick second tap replaces with a double click. The
 * shared scale field gates behaviour: touch-down and swipe callbacks reach the gesture listener
 * only at scale 1, while pans reach the zoom listener only above 1. Surface lifecycle events are
 * recorded and forwarded to an optional outside callback.
 */
package com.dorbevo.sdk.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.media.listener.PlayerGestureListener;
import com.dorbevo.sdk.media.listener.PlayerZoomListener;
import com.dorbevo.sdk.widget.DorbevoLoading;

public class DorbevoMediaPlayerView extends RelativeLayout implements View.OnTouchListener {

    private static final String TAG = "DorbevoMediaPlayerView";

    /**
     * Receives scale, pan offsets and reset notifications; this class only reports the values and
     * changes no view size itself.
     */
    private PlayerZoomListener zoomListener;
    private static final float SCALE_MAX = 4.0f;
    private static final float SCALE_MIN = 1.0f;

    private SurfaceView _surfaceView;
    private PlayerGestureListener gestureListener;
    private SurfaceHolder.Callback outCallback;
    private DorbevoLoading vLoading;
    private SurfaceHolder _surfaceHolder;
    /**
     * Pointer count taken at the last secondary pointer-down and decremented on each pointer-up;
     * calcScale needs at least 2.
     */
    private int pressPointCnt;
    /**
     * Finger spacing at the last secondary pointer-down, the denominator of every pinch ratio.
     */
    private float touchDownDist = 1.0f;
    /**
     * Kept between SCALE_MIN and SCALE_MAX by calcScale; exactly 1 means unzoomed.
     */
    private float scale = 1.0f;
    private float ratio = 0;

    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 6;

    /**
     * Reset to MODE_DRAG only on ACTION_DOWN, so after a pinch the remaining finger stays in zoom
     * mode until the next fresh touch.
     */
    private int mode = MODE_DRAG;

    private static final float DRAG_MIN_DISTANCE = 10.0f;
    private static final float RECOGENIZE_MIN_DISTANCE = 30.0f;

    /**
     * Where the first finger went down; the 30 px swipe threshold and the swipe direction are
     * measured from it.
     */
    private PointF startPt = new PointF();
    /**
     * View width times scale at ACTION_DOWN, so a pinch scales relative to the zoom in effect when
     * the touch began.
     */
    private float startWidth;
    /**
     * Previous move position while panning; (0,0) means no position has been recorded yet in this
     * touch.
     */
    private PointF lastPt = new PointF();
    /**
     * Midpoint of the first two pointers at pointer-down, passed to the zoom listener as the pinch
     * focus.
     */
    private PointF midPt = new PointF();

    private static final long DOUBLE_CLICK_TIME_DURATION = 200; //ms
    /**
     * Time of the last ACTION_UP that was not the second half of a double click; 0 means no first
     * tap is waiting.
     */
    private long mLastClickTime;
    /**
     * Main-looper handler, so the delayed single click runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on every ACTION_DOWN and cleared by the first swipe or click callback or by any zoomed
     * drag or pinch, which suppresses later click callbacks for that touch.
     */
    private boolean mNeedCallback;

    public DorbevoMediaPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public DorbevoMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DorbevoMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The surface is added first and the loading indicator after it, so the indicator sits above
     * it in child order; the indicator starts hidden.
     */
    private void initView(Context context) {
        _surfaceView = new SurfaceView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(_surfaceView, params);
        // Lifecycle events go through the internal wrapper, which records the holder before
        // forwarding.
        _surfaceView.getHolder().addCallback(callback);
        // onTouch returns true for every event, so this view consumes all touches it receives.
        setOnTouchListener(this);

        vLoading = new DorbevoLoading(context);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(CENTER_IN_PARENT);
        addView(vLoading, loadingParams);

        vLoading.hideLoading();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (ratio == 0) {
            calcRatio();
        }
    }

    private void calcRatio() {
        int oritation = getResources().getConfiguration().orientation;
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            ratio = _surfaceView.getHeight() / (_surfaceView.getHeight() * 9 / 16f);
        } else {
            ratio = _surfaceView.getWidth() / (_surfaceView.getWidth() * 9 / 16f);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return _surfaceHolder;
    }

    public void hideLoading() {
        vLoading.hideLoading();
    }

    public void showLoading() {
        hideLoading();
        vLoading.showLoading();
    }

    public void setGestureListener(PlayerGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Clears only the stored factor and notifies the zoom listener; touch-down and swipe callbacks
     * are gated on scale 1 again from the next touch.
     */
    public void resetToDefault() {
        scale = 1;
        if (null != zoomListener) {
            zoomListener.onRestToDefault();
        }
    }

    public void setZoomListener(PlayerZoomListener listener) {
        zoomListener = listener;
    }

    /**
     * After removal the wrapper gets no more events, so getSurfaceHolder keeps the last recorded
     * holder and outCallback hears nothing further.
     */
    public void removeSurfaceHolderCallback() {
        _surfaceView.getHolder().removeCallback(callback);
    }


    /**
     * Only lifecycle events after this call are forwarded; a surface that already exists is not
     * announced to the new callback.
     */
    public void setSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        this.outCallback = callback;
    }

    /**
     * Nothing happens until the finger is 30 px from startPt; then the larger axis picks the
     * direction, with ties going vertical. Example: start (100,100), now (70,110) gives a distance
     * of about 31.6, disX 30 > disY 10, and x decreased, so onMoveLeft runs. The move handlers
     * fire at most once per touch because they clear mNeedCallback.
     */
    private void postDragAction(MotionEvent event) {
        PointF currPt = new PointF(event.getX(), event.getY());
        if (distance(startPt, currPt) < RECOGENIZE_MIN_DISTANCE) {
            return;
        }
        // A drag while zoomed must not end as a click; the move handlers below then do nothing
        // because scale is not 1.
        if (scale != 1) {
            mNeedCallback = false;
        }
        float disX = Math.abs(startPt.x - currPt.x);
        float disY = Math.abs(startPt.y - currPt.y);

        if (disX > disY) {
            //horizontal direction
            if (startPt.x >= currPt.x) {
                //进行左的划动
                onMoveLeft(event.getX(), event.getY());
            }
            if (startPt.x < currPt.x) {
                //进行右的划动
                onMoveRight(event.getX(), event.getY());
            }
        } else {
            //vertical direction
            if (startPt.y > currPt.y) {
                //进行上划动 UP
                onMoveUp(event.getX(), event.getY());
            }
            if (startPt.y < currPt.y) {
                //进行下划动 BOTTOM
                onMoveBottom(event.getX(), event.getY());
            }
        }
    }

    /**
     * The new scale is the starting scale times current over initial finger spacing, because
     * startWidth already holds width times scale. Example at scale 1 with fingers 100 px apart at
     * pointer-down: spacing 250 gives 2.5, spacing 500 gives 5, clamped to 4. Spacings under 10 px
     * leave scale unchanged.
     */
    private void calcScale(MotionEvent event) {
        // spacing reads pointer indices 0 and 1, so it runs only once two pointers are counted.
        if (pressPointCnt < 2) {
            return;
        }
        if (spacing(event) < DRAG_MIN_DISTANCE) {
            return;
        }
        float distCurr = spacing(event);
        if (distCurr < DRAG_MIN_DISTANCE) {
            return;
        }
        float scaleTemp = distCurr / touchDownDist;

        // Cancels the width factor in startWidth as long as the view size has not changed since
        // ACTION_DOWN.
        int currWidth = getWidth();
        scale = Math.min(SCALE_MAX, Math.max(SCALE_MIN, startWidth * scaleTemp / currWidth));

    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        // Masking strips the pointer index, so secondary pointer-down and pointer-up events match
        // their cases.
        switch (action & MotionEvent.ACTION_MASK) {
            // A cancelled gesture is reported as a touch-up but schedules no click.
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                // Touch-down is reported only when unzoomed, and with a null event.
                if (null != gestureListener && scale == 1) {
                    gestureListener.onTouchDown(null);// current event set to null?
                }
                mNeedCallback = true;
                startWidth = getWidth() * scale;
                startPt.set(event.getX(), event.getY());
                // The reset value tells the pan code that the next move only records a position.
                lastPt.set(0, 0);
                mode = MODE_DRAG;

                onDown();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event.getX(), event.getY());
                long currentClickTime = System.currentTimeMillis();
                // Example: ups at 1000 ms and 1150 ms differ by 150 < 200, so the second is a
                // double click and cancels the single click still pending from the first; zeroing
                // mLastClickTime keeps a third quick tap from forming another pair.
                if (currentClickTime - mLastClickTime < DOUBLE_CLICK_TIME_DURATION) {
                    onDoubleClick();
                    mLastClickTime = 0;
                    mHandler.removeCallbacks(sendSingleClickRunnable);
                } else {
                    mHandler.removeCallbacks(sendSingleClickRunnable);
                    // The single click is held back 210 ms so that a second tap can cancel it. It
                    // fires only if no swipe, pan or pinch cleared mNeedCallback first.
                    mHandler.postDelayed(sendSingleClickRunnable, DOUBLE_CLICK_TIME_DURATION + 10);
                    mLastClickTime = currentClickTime;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing and midpoint use the pointers at indices 0 and 1, whichever fingers
                // those are.
                touchDownDist = spacing(event);
                pressPointCnt = event.getPointerCount();
                if (pressPointCnt > 1) {
                    midPoint(midPt, event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pressPointCnt--;
                break;
            case MotionEvent.ACTION_MOVE:
                NLog.d(TAG, "-->> DorbevoMediaPlayerView onTouch mode=" + mode + " x=" + event.getX() + " y=" + event.getY());
                switch (mode) {
                    case MODE_DRAG:
                        postDragAction(event);

                        if (scale > 1.0f) {
                            float x = event.getX();
                            float y = event.getY();

                            // False only when lastPt is still (0,0). Example: moves at (100,50)
                            // then (110,45) send onTransform(10, -5); offsets are truncated to
                            // int.
                            if (lastPt.x != lastPt.y || lastPt.x != 0) {
                                int disX = (int) (x - lastPt.x);
                                int disY = (int) (y - lastPt.y);
                                // move
                                if (null != zoomListener) {
                                    zoomListener.onTransform(disX, disY);
                                }
                            }
                            lastPt.set(x, y);
                        }
                        break;
                    case MODE_ZOOM:
                        // Any pinch suppresses click callbacks for this touch.
                        mNeedCallback = false;
                        calcScale(event);
                        //进行缩放
                        if (null != zoomListener) {
                            // Sent on every move in zoom mode, even when calcScale left the scale
                            // unchanged, always with the focus fixed at pointer-down.
                            zoomListener.onScale(scale, (int) midPt.x, (int) midPt.y);
                        }
                        break;
                }
                break;
        }

        return true;
    }


    /**
     * Records the current holder, null after destruction, before forwarding each event to the
     * optional outside callback.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

        public void surfaceCreated(SurfaceHolder holder) {
            _surfaceHolder = holder;

            NLog.e(TAG, "surface -> surfaceCreated");
            if (null != outCallback) {
                outCallback.surfaceCreated(holder);
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            _surfaceHolder = holder;

            NLog.e(TAG, "surface -> surfaceChanged");
            if (null != outCallback) {
                outCallback.surfaceChanged(holder, format, width, height);
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            _surfaceHolder = null;

            NLog.e(TAG, "surface -> surfaceDestroyed");
            if (null != outCallback) {
                outCallback.surfaceDestroyed(holder);
            }
        }
    };

    /**
     * Runs 210 ms after an up unless a double click or a newer up removes it; zeroing
     * mLastClickTime makes the next tap start a fresh pair.
     */
    private Runnable sendSingleClickRunnable = new Runnable() {
        @Override
        public void run() {
            mLastClickTime = 0;
            onSingleClick();
        }
    };

    public double distance(PointF point1, PointF point2) {
        double disX = Math.pow(point1.x - point2.x, 2);
        double disY = Math.pow(point1.y - point2.y, 2);
        return Math.sqrt(disX + disY);
    }

    /**
     * When the phone has two points pressed, calculate the distance between the two fingers
     **/
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * When the phone presses two points calculate the midpoint between the two fingers
     **/
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    void onDown() {
        mNeedCallback = true;
    }

    void onMoveLeft(float x, float y) {
        if (mNeedCallback && scale == 1) {
            mNeedCallback = false;
            if (null != gestureListener) {
                gestureListener.onMoveLeft(null);// current event set to null?
            }
        }
    }

    void onMoveRight(float x, float y) {
        if (mNeedCallback && scale == 1) {
            mNeedCallback = false;
            if (null != gestureListener) {
                gestureListener.onMoveRight(null);// current event set to null?
            }
        }
    }

    void onMoveUp(float x, float y) {
        if (mNeedCallback && scale == 1) {
            mNeedCallback = false;
            if (null != gestureListener) {
                gestureListener.onMoveUp(null);// current event set to null?
            }
        }
    }

    void onMoveBottom(float x, float y) {
        if (mNeedCallback && scale == 1) {
            mNeedCallback = false;
            if (null != gestureListener) {
                gestureListener.onMoveDown(null);// current event set to null?
            }
        }
    }

    /**
     * Sent on both ACTION_UP and ACTION_CANCEL, whatever the scale.
     */
    void onTouchUp(float x, float y) {
        if (null != gestureListener) {
            gestureListener.onTouchUp(null);// current event set to null?
        }
    }

    void onSingleClick() {
        if (mNeedCallback) {
            mNeedCallback = false;
            if (null != gestureListener) {
                gestureListener.onSingleClick(null);
            }
        }
    }

    /**
     * Resets the zoom whenever zoomed, even if the second touch was a drag, but reports the double
     * click only if nothing cleared mNeedCallback during that touch.
     */
    void onDoubleClick() {
        if (scale > 1) {
            scale = 1;
            if (null != zoomListener) {
                zoomListener.onRestToDefault();
            }
        }
        if (mNeedCallback) {
            mNeedCallback = false;
            if (null != gestureListener) {
                gestureListener.onDoubleClick(null);// current event set to null?
            }
        }
    }

    /**
     * Hiding this view also hides the child SurfaceView, whose surface is released while it is not
     * visible.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        _surfaceView.setVisibility(visibility);
    }
}
