/*
 * Draws a horizontal slider (a track, a filled progress segment and a round thumb) and lets the
 * user drag the thumb to pick an integer between progressMin and progressMax. The thumb's x
 * position in pixels lives in currentProgress, and maxProgress holds the usable track length; both
 * depend on onSizeChanged having run. A value passed to setProgress before layout is kept in
 * progress and converted to pixels once the size is known. themeMode selects which paints,
 * gradients and thumb colour onDraw uses, and disables touch in offline mode. An
 * OnProgressListener, if set, is told about programmatic and touch changes.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.dorbevo.common.utils.log.LogUtil;

public class DorbevoProgressbar extends View {
    private String TAG = "DorbevoProgressbar";

    /**
     * Used only as the default progressMax when the layout gives none.
     */
    private int totalPercent = 100;

    private int backgroudColor;
    private int progressColor;
    private int circleColor;
    private int offlineColor;

    /**
     * Two-stop gradient for the background track in the bright themes, stretched across the whole
     * measured width.
     */
    private int[] whiteBrightGradient = new int[]{Color.parseColor("#FF858585"), Color.parseColor("#FFFFFFFF")};
    /**
     * Three-stop gradient (stops at 0, 0.5 and 1) for the background track in
     * THEME_WHITE_SATURATION.
     */
    private int[] whiteSaturationGradient = new int[]{Color.parseColor("#fae39f"), Color.parseColor("#d9e5f4"), Color.parseColor("#85bfed")};

    private Paint bgPaint;
    private Paint progressPaint;
    private Paint circlePaint;
    private Paint offlinePaint;

    private int width;
    private int paddingLeft;
    private int paddingRight;
    private int height;
    private int progress;
    /**
     * Pixel x of the thumb centre; setCurrentProgress keeps it between paddingLeft and width -
     * paddingRight.
     */
    private float currentProgress;// 当前长度
    private float progressMin;// 最小值
    private float progressMax;// 最大值
    /**
     * Stays 0 until the first onSizeChanged, so values mapped to pixels before layout collapse to
     * the left end.
     */
    private float maxProgress;// 最大不包括左右padding的长度
    private int strokeWidth;

    /**
     * Thumb radius in pixels; it is also the minimum effective padding, so the thumb fits at
     * either end.
     */
    private int mCircleRadius;

    /**
     * 用来控制显示的主题
     */
    public static final int THEME_WHITE_BTRIGHT = 0;
    public static final int THEME_WHITE_SATURATION = 1;
    public static final int THEME_COLOR_BRIGHT = 2;
    public static final int THEME_COLOR_SATURATION = 3;

    /**
     * The offline and common modes share the themeMode field with the four colour themes above.
     */
    public static final int THEME_MODE_OFFLINE = 4;
    public static final int THEME_MODE_COMMON = 5;
    private int themeMode;

    private Context mContext;

    public DorbevoProgressbar(Context context) {
        super(context);
        init(context, null);
    }

    public DorbevoProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DorbevoProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // dip2px reads mContext, so mContext must be set before the dip2px call below.
        mContext = TeckinApplication.get();
        mCircleRadius = dip2px(14);
        // Attributes are read by index, so each index must match the order of the DorbevoProgressBar
        // styleable entries.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DorbevoProgressBar);
        backgroudColor = ta.getColor(0, Color.parseColor("#F0F0F0"));
        progressColor = ta.getColor(4, Color.parseColor("#0DE6C2"));
        circleColor = ta.getColor(1, Color.parseColor("#fafafa"));
        offlineColor = ta.getColor(3, Color.parseColor("#C4C4C4"));

        themeMode = ta.getInt(8, THEME_MODE_COMMON);// 默认主题模式
        progressMin = ta.getFloat(6, 0);
        // With no attribute the range defaults to 0 to 100.
        progressMax = ta.getFloat(5, totalPercent);

        // getDimension returns pixels, so the dp default is converted with dip2px first.
        mCircleRadius = (int) ta.getDimension(2, dip2px(14));// 默认圆半径
        strokeWidth = (int) ta.getDimension(7, dip2px(5));// 默认线条宽度
        ta.recycle();
        initPaint();
    }

    /**
     * The three line paints share a round cap and strokeWidth, so each drawn line gets rounded
     * ends. circlePaint is fill-only, and its colour is reset on every draw.
     */
    private void initPaint() {
        offlinePaint = new Paint();
        offlinePaint.setColor(offlineColor);
        offlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        offlinePaint.setAntiAlias(true);
        offlinePaint.setStrokeCap(Paint.Cap.ROUND);
        offlinePaint.setStrokeWidth(strokeWidth);

        bgPaint = new Paint();
        bgPaint.setColor(backgroudColor);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes whatever the parent offers; height asks for the thumb diameter, limited by
        // the spec.
        int height = resolveSize(mCircleRadius * 2, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();

        paddingLeft = getPaddingLeft();
        // Raises a too-small padding to the radius. For example, at density 3, dip2px(14) =
        // (int)(42 + 0.5) = 42, so a padding of 10 becomes 42.
        if (getPaddingLeft() < mCircleRadius) {
            Log.e(TAG, "onLayout");
            paddingLeft = mCircleRadius;
        }
        paddingRight = getPaddingRight();
        if (getPaddingRight() < mCircleRadius) {
            paddingRight = mCircleRadius;
        }

        // Re-clamps the thumb into the new bounds before the track length is recomputed.
        if (currentProgress < paddingLeft) {
            currentProgress = paddingLeft;
        } else if (currentProgress > width - paddingRight) {
            currentProgress = width - paddingRight;
        }

        maxProgress = width - paddingLeft - paddingRight;

        // Re-maps the stored value to pixels for the new size; a value of 0 or less is skipped and
        // only the clamp above applies.
        if (progress > 0) {
            setProgress(progress, false);
        }
    }

    /**
     * Only redraws; currentProgress is not remapped until the next setProgress or size change.
     */
    public void setProgressMin(float progressMin) {
        this.progressMin = progressMin;
        invalidate();
    }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackGround(canvas);
        drawProgress(canvas);
        drawCircle(canvas);
    }

    private void drawBackGround(Canvas canvas) {
        // Every branch draws the same full-width track and differs only in paint. The gradients
        // span 0 to the measured width, so the padded track shows only their middle part.
        if (themeMode == THEME_MODE_OFFLINE) {
            canvas.drawLine(paddingLeft, height / 2, width - paddingRight, height / 2, offlinePaint);
        } else if (themeMode == THEME_WHITE_BTRIGHT || themeMode == THEME_COLOR_BRIGHT) {
            float[] postion = new float[]{0.0f, 1.0f};
            LinearGradient linearGradientBg = new LinearGradient(0, 0, getMeasuredWidth(), 0, whiteBrightGradient, postion, Shader.TileMode.CLAMP);
            bgPaint.setShader(linearGradientBg);
            canvas.drawLine(paddingLeft, height / 2, width - paddingRight, height / 2, bgPaint);
        } else if (themeMode == THEME_WHITE_SATURATION) {
            float[] postion = new float[]{0.0f, 0.5f, 1.0f};
            LinearGradient linearGradientBg = new LinearGradient(0, 0, getMeasuredWidth(), 0, whiteSaturationGradient, postion, Shader.TileMode.CLAMP);
            bgPaint.setShader(linearGradientBg);
            canvas.drawLine(paddingLeft, height / 2, width - paddingRight, height / 2, bgPaint);
        } else {
            // bgPaint is reused, so the shader from a gradient theme must be cleared here or it
            // would persist.
            bgPaint.setShader(null);
            canvas.drawLine(paddingLeft, height / 2, width - paddingRight, height / 2, bgPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        // The filled segment is drawn only for THEME_COLOR_SATURATION, THEME_MODE_COMMON or values
        // outside 0–5. Themes 0, 1, 2 and 4 show just the track and thumb.
        if (themeMode != THEME_WHITE_BTRIGHT && themeMode != THEME_WHITE_SATURATION
                && themeMode != THEME_COLOR_BRIGHT && themeMode != THEME_MODE_OFFLINE) {
            if (themeMode == THEME_COLOR_SATURATION || themeMode == THEME_MODE_COMMON) {
                canvas.drawLine(paddingLeft, height / 2, currentProgress, height / 2, progressPaint);
            } else {
                canvas.drawLine(paddingLeft, height / 2, currentProgress, height / 2, progressPaint);
            }
        }
    }

    private void drawCircle(Canvas canvas) {
        if (themeMode == THEME_MODE_OFFLINE) {
            // This overwrites circlePaint's colour, which is why the next branch sets circleColor
            // again on each draw.
            circlePaint.setColor(Color.parseColor("#c4c4c4"));
            canvas.drawCircle(currentProgress, getHeight() / 2, mCircleRadius, circlePaint);

        } else if (themeMode == THEME_COLOR_SATURATION || themeMode == THEME_MODE_COMMON) {
            circlePaint.setColor(circleColor);
            canvas.drawCircle(currentProgress, getHeight() / 2, mCircleRadius, circlePaint);

        } else {
            circlePaint.setColor(Color.WHITE);
            canvas.drawCircle(currentProgress, getHeight() / 2, mCircleRadius, circlePaint);
        }
    }

    /**
     * Paints are not changed here; with isInvalidate false, the new mode shows on the next redraw.
     */
    public void setThemeMode(int themeMode, boolean isInvalidate) {
        this.themeMode = themeMode;
        if (isInvalidate) {
            invalidate();
        }
    }

    /**
     * Gives the fill and the thumb the same colour and switches to the theme that draws both, then
     * redraws.
     */
    public void setThemeColorSaturation(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        circleColor = color;
        circlePaint.setColor(color);
        themeMode = THEME_COLOR_SATURATION;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or offline, every event is consumed without moving the thumb. ACTION_DOWN
        // breaks out of the switch and also reaches the final return true.
        if (isEnabled() && themeMode != THEME_MODE_OFFLINE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setMotionProgress(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    setMotionProgress(event);
                    return true;
                case MotionEvent.ACTION_UP:
                    setMotionProgress(event);
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return true;
    }

    /**
     * An out-of-range value is only logged. The pixel position is clamped, but progress and the
     * ratio passed to the listener are not. For example, with range 0–100, width 300 and padding
     * 42 on each side, maxProgress is 216, and setProgress(25) gives 216 * 0.25 + 42 = 96.
     */
    public void setProgress(int progress, boolean animate) {
        if (progress > progressMax || progress < progressMin) {
            LogUtil.e("------------>>>输入的进度值不符合规范");
        }
        this.progress = progress;
        float ratio = (progress - progressMin) / (progressMax - progressMin);
        currentProgress = maxProgress * ratio + paddingLeft;
        setCurrentProgress();

        if (mOnProgressListener != null) {
            mOnProgressListener.onProgressChanged(progress, ratio, false);
        }

        // Despite the name, no animation happens; false only skips the redraw request.
        if (animate) {
            invalidate();
        }
    }

    private void setMotionProgress(MotionEvent event) {
        // The touch x is truncated, then clamped, so the ratio stays within 0 to 1. For example, x
        // = 200 with paddingLeft 42 and maxProgress 216 gives ratio 158/216 ≈ 0.731, and with
        // range 0–100 tempProgress is (int) 73.1 = 73.
        currentProgress = (int) event.getX();
        setCurrentProgress();
        float ratio = (currentProgress - paddingLeft) / maxProgress;
        // The dragged value is not stored in progress, so a later size change repositions the
        // thumb from the last setProgress value.
        int tempProgress = (int) (ratio * (progressMax - progressMin) + progressMin);

        // DOWN reports start, MOVE reports a change with fromUser true, and UP reports stop; each
        // uses the same computed value.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != mOnProgressListener) {
                mOnProgressListener.onStartTrackingTouch(tempProgress, ratio);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (null != mOnProgressListener) {
                mOnProgressListener.onProgressChanged(tempProgress, ratio, true);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != mOnProgressListener) {
                mOnProgressListener.onStopTrackingTouch(tempProgress, ratio);
            }
        }
        invalidate();
    }

    /**
     * Before the first layout, width and the paddings are 0, so any position is clamped to 0.
     */
    private void setCurrentProgress() {
        if (currentProgress < paddingLeft) {
            currentProgress = paddingLeft;
        } else if (currentProgress > width - paddingRight) {
            currentProgress = width - paddingRight;
        }
    }

    /**
     * ratio is the thumb's fraction of the track; touch events give 0 to 1, while setProgress
     * passes its unclamped ratio.
     */
    public interface OnProgressListener {
        void onProgressChanged(int progress, float ratio, boolean fromUser);

        void onStartTrackingTouch(int progress, float ratio);

        void onStopTrackingTouch(int progress, float ratio);
    }

    public void setOnProgressListener(OnProgressListener mOnProgressListener) {
        this.mOnProgressListener = mOnProgressListener;
    }

    private OnProgressListener mOnProgressListener;

    /**
     * 根据手机分辨率dp转px
     */
    public int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 → 14.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率px(像素)转dp
     */
    public int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率px转sp
     */
    public int px2sp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result differs from px2dip
        // when that is not default.
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
