/*
 * Draws a circular colour picker: a hue ring swept around the centre, a white radial overlay that
 * fades outward to show saturation, a small white selector circle and an on/off lamp bitmap in the
 * middle. Sizes are derived in onSizeChanged from the view bounds and the lamp bitmap width, and
 * onDraw only paints from those cached fields. A touch that starts on the lamp toggles isOn on
 * release and notifies OnClickChangeListener. Other touches pass through
 * ThrottledTouchEventHandler into update, which reports the colour under the finger and moves the
 * selector, but only while the lamp is on. setColor places the selector from hue and saturation as
 * polar coordinates.
 */
package com.lp.teckin.widget.colorPicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lp.teckin.R;

import java.util.Locale;

public class ColorWheelPalette extends View implements Updatable{

    private String TAG = "DorbevoColorWheelPalette";
    // Attributes
    private float selectorRadius = 3f;

    // Other Internal
    /** XY of selector */
    private PointF selectorPoint = new PointF();

    private Paint huePaint;
    private Paint selectorPaint;
    private Paint saturationPaint;
    private Paint switchPaint;
    private float radius;
    private float hueRadius;
    private float hueWidth;
    private float centerX;
    private float centerY;
    private float mDensity = 1f;
    private Shader hueShader;
    private Bitmap switchBitmap;
    private float switchWidth;
    private float switchHeight;

    /**
     * HSV components from the last setColor call, kept so onSizeChanged can re-place the selector
     * for a new size; colorHsv2 is also the brightness of every touch-picked colour.
     */
    private float colorHsv0;
    private float colorHsv1;
    private float colorHsv2;

    /**
     * Set only by setColor; touch updates report their colour to the listener without storing it
     * here.
     */
    private int currentColor = Color.RED;
    /**
     * Rate-limits ACTION_DOWN and ACTION_MOVE on the ring before they reach update; ACTION_UP
     * bypasses it.
     */
    private ThrottledTouchEventHandler handler;
    private boolean isOn;
    private OnClickChangeListener onClickChangeListener;

    private OnColorChangedListener mColorListener;

    public ColorWheelPalette(Context context) {
        this(context, null);
    }

    public ColorWheelPalette(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorWheelPalette(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        handler = new ThrottledTouchEventHandler(this);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        final TypedArray a = context.
                obtainStyledAttributes(attributeSet, R.styleable.DorbevoColorPickerView);

        a.recycle();

        mDensity = getContext().getResources().getDisplayMetrics().density;

        initPaint();
    }

    //初始化画笔对象
    private void initPaint(){
        //画笔触摸点检测半径，这里要乘以设备密度，使其在不同分辨率的手机上显示效果一致
        selectorRadius *= mDensity;
        //中间开关按钮图片
        Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_off)).getBitmap();
        switchBitmap = bitmap;
        switchWidth = bitmap.getWidth();
        switchHeight = bitmap.getHeight();

        //颜色画笔对象
        huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        huePaint.setStyle(Paint.Style.STROKE);

        //饱和度画笔对象
        saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        saturationPaint.setStyle(Paint.Style.STROKE);

        //中间开关按钮画笔
        switchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //小圆点（颜色选择指示器）画笔对象
        selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectorPaint.setColor(Color.WHITE);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(selectorRadius * .3f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * 组件大小发生改变时的回调
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Half the smaller padded side. When padding exceeds the size this is negative and every
        // derived value keeps its previous value, which is 0 before the first valid size.
        radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) * 0.5f;
        if (radius < 0) {
            return;
        }
        centerX = w * 0.5f;
        centerY = h * 0.5f;
        // Shrinks by the selector radius so a selector at full saturation stays inside the view.
        // Example: a 400×300 view without padding at density 2 gives selectorRadius 6 and radius
        // 150 − 6 = 144.
        radius -= selectorRadius;

        //初始化颜色色环画笔
        int colors[] = {0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000}; // 重复首尾颜色作为曲线环绕。
        hueShader = new SweepGradient(centerX, centerY, colors,null);
        huePaint.setShader(hueShader);
        // A stroke of width hueWidth centred on hueRadius covers the band from the lamp edge out
        // to radius. With radius 144 and a 60 px wide lamp bitmap, hueWidth = 144 − 30 = 114 and
        // hueRadius = 144 − 57 = 87, so the ring spans 30 to 144.
        hueWidth = radius - getSwitchRadius();
        huePaint.setStrokeWidth(hueWidth);
        hueRadius = radius - (radius - getSwitchRadius()) / 2;

        //初始化饱和度画笔
        Shader saturationShader = new RadialGradient(centerX, centerY, hueRadius, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        saturationPaint.setShader(saturationShader);

        // Re-places the selector for the new centre and radius without requesting a redraw; this
        // also notifies the colour listener with fromUser false.
        setColor(colorHsv0, colorHsv1, colorHsv2, false);
    }

    /**
     * 绘制颜色色环，饱和度，颜色选择器，开关按钮
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the hue circle
        canvas.drawCircle(centerX, centerY, hueRadius, huePaint);
        // Draw the saturation circle
        canvas.drawCircle(centerX, centerY, hueRadius, saturationPaint);
        // Draw the selector point
        canvas.drawCircle(selectorPoint.x, selectorPoint.y, selectorRadius * .9f, selectorPaint);
        //draw switch bitmap
        canvas.drawBitmap(switchBitmap,centerX - switchWidth / 2, centerY - switchHeight / 2, switchPaint);
    }

    /**
     * True while the current gesture began on the lamp; set on ACTION_DOWN and cleared when that
     * gesture's ACTION_UP toggles the switch.
     */
    boolean isClickSwitch = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the gesture while ignoring it.
        if (!isEnabled()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                {
                    // The hit test treats half the lamp bitmap width as a circle radius around the
                    // centre, the same radius that updateSelector keeps the selector out of.
                    float dx = event.getX() - centerX;
                    float dy = event.getY() - centerY;
                    //计算
                    double distance = Math.sqrt(dx * dx + dy * dy);
                    //触摸在开关按钮范围内则切换状态
                    if (distance <= switchWidth / 2) {
                        isClickSwitch = true;
                        return true;
                    } else {
                        isClickSwitch = false;
                        // The down event goes through the throttle, so a plain tap on the ring can
                        // already report a colour.
                        handler.onTouchEvent(event);
                        return true;
                    }
                }
            case MotionEvent.ACTION_MOVE:
                // Moves in a gesture that began on the lamp are swallowed, so dragging off the
                // lamp does not pick colours.
                if (isClickSwitch) {
                    return true;
                } else {
                    handler.onTouchEvent(event);
                    return true;
                }
            case MotionEvent.ACTION_UP:
                // The toggle happens on release, not on press, and fires wherever the finger is
                // lifted.
                if (isClickSwitch) {
                    isOn = !isOn;
                    changeSwitchBitmap();
                    if (onClickChangeListener != null) {
                        onClickChangeListener.onClickChanged(isOn);
                    }
                    isClickSwitch = false;
                    return true;
                } else {
                    // ACTION_UP skips the throttle so the final position is always delivered, and
                    // update marks it fromUser.
                    update(event);
                }
                return true;

        }
        // Other actions, such as ACTION_CANCEL, get default handling, and isClickSwitch keeps its
        // value until the next ACTION_DOWN.
        return super.onTouchEvent(event);
    }

    /**
     * 设置保存的颜色数值和状态
     * @param hsv0 色值
     * @param hsv1 饱和度
     * @param hsv2 明暗度
     * @param onoff 开关
     * @param invalidate
     */
    public void setColor(float hsv0, float hsv1, float hsv2, boolean onoff, boolean invalidate) {
        // The matching lamp bitmap is loaded before the selector is placed, because updateSelector
        // reads switchWidth to keep the selector off the lamp. The click listener is not called.
        isOn = onoff;
        if (onoff) {
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_on)).getBitmap();
            switchBitmap = bitmap;
            switchWidth = bitmap.getWidth();
            switchHeight = bitmap.getHeight();
        } else {
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_off)).getBitmap();
            switchBitmap = bitmap;
            switchWidth = bitmap.getWidth();
            switchHeight = bitmap.getHeight();
        }
        setColor(hsv0, hsv1, hsv2, invalidate);
    }

    /**
     * 设置颜色
     * @param hsv0 色值
     * @param hsv1 饱和度
     * @param hsv2 明暗度
     * @param invalidate 是否刷新
     */
    public void setColor(float hsv0, float hsv1, float hsv2, boolean invalidate) {
        colorHsv0 = hsv0;
        colorHsv1 = hsv1;
        colorHsv2 = hsv2;
        // Polar placement: distance radius × saturation at angle hue, with y negated because
        // screen y grows downward, so hue runs counterclockwise from 3 o'clock. Example: hue 90,
        // saturation 1 and radius 144 put the selector 144 px straight above the centre.
        float s = radius * hsv1;
        double rad = (float) Math.toRadians(hsv0);
        float x = (float) (s * Math.cos(rad) + centerX);
        float y = (float) (-s * Math.sin(rad) + centerY);
        updateSelector(x, y, invalidate);

        // The listener gets fromUser and fromTouch both false here, which tells programmatic
        // changes apart from touches.
        int color = Color.HSVToColor(new float[]{hsv0, hsv1, hsv2});
        currentColor = color;

        if (mColorListener != null){
            mColorListener.onColorChanged(currentColor,false, false);
        }
    }

    /**
     * 根据当前选择器坐标和是否刷新更新选择器
     * @param selectorX 当前触摸点x坐标
     * @param selectorY 当前触摸点y坐标
     * @param invalidate 是否刷新
     */
    private void updateSelector(float selectorX, float selectorY, boolean invalidate) {
        // The steps run in order: clamp to the outer radius, give the exact centre a direction,
        // then push points inside the lamp out to its edge. The zero check must come before the
        // last step, which divides by distance.
        float dx = selectorX - centerX;
        float dy = selectorY - centerY;
        //计算当前触摸点到中心点的长度
        double distance = Math.sqrt(dx * dx + dy * dy);

        // Scaling keeps the direction. Example: with radius 144, a touch 288 px right of the
        // centre lands 144 px right.
        if (distance > radius) {//触摸点距离中心点长度超过了半径，以圆的半径为基准
            dx = (float) (dx * (radius / distance));
            dy = (float) (dy * (radius / distance));
        }

        // The centre itself (saturation 0, as for white) has no angle; it goes out along hue 0.
        if (distance == 0) {
            dx = 1;
            distance = 1;
        }

        // Example: with a 30 px lamp radius, a point 10 px from the centre is scaled by 3 so it
        // sits on the lamp edge.
        if (distance < switchWidth / 2) {//触摸点距离中心点长度在开关按钮半径内，重新指定一遍，防止已经移动在开关内的触摸点值保留
            dx = (float) (dx * (getSwitchRadius() / distance));
            dy = (float) (dy * (getSwitchRadius() / distance));
        }

        selectorPoint.x = dx + centerX;
        selectorPoint.y = dy + centerY;

        if (invalidate) {
            invalidate();
        }
    }

    /**
     * 触摸点更新回调，更新颜色指示器位置
     * @param event
     */
    @Override
    public void update(MotionEvent event) {
        // While the lamp is off, ring touches neither report a colour nor move the selector.
        if (!isOn) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // Throttled down and move events report fromUser false and only the release reports true;
        // fromTouch is always true here.
        boolean fromUser = event.getActionMasked() == MotionEvent.ACTION_UP;

        if (mColorListener != null) {
            // The colour comes from the raw touch point, not the clamped selector position, and is
            // not stored in colorHsv0, colorHsv1 or currentColor.
            mColorListener.onColorChanged(getColorAtPoint(x, y), fromUser, true);
        }

        updateSelector(x, y, true);
    }

    /**
     * 获取开关图片的半径
     * @return
     */
    private float getSwitchRadius(){
        return switchWidth / 2;
    }

    /**
     * 获取饱和度环的半径
     * @return
     */
    public float getRadius(){
        // Outer radius of the hue ring, 0 until the first onSizeChanged with a non-negative size.
        return radius;
    }

    /**
     * 获取开关状态
     * @return true开 false关
     */
    public boolean isOn() {
        return isOn;
    }

    /**
     * 切换开关图片
     */
    public void changeSwitchBitmap(){
        // Refreshes the switchWidth used by the hit test and the selector clamp. hueWidth and
        // hueRadius keep the old lamp size until the next onSizeChanged.
        if (isOn) {
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_on)).getBitmap();
            switchBitmap = bitmap;
            switchWidth = bitmap.getWidth();
            switchHeight = bitmap.getHeight();
        }else{
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_off)).getBitmap();
            switchBitmap = bitmap;
            switchWidth = bitmap.getWidth();
            switchHeight = bitmap.getHeight();
        }
        invalidate();
    }

    /**
     * 根据触摸点坐标获取颜色值
     * @param x
     * @param y
     * @return ARGB颜色值
     */
    private int getColorAtPoint(float x, float y){
        // Inverse of the placement in setColor. atan2(dy, −dx) measures the angle from the left,
        // and adding 180 turns it into degrees counterclockwise from 3 o'clock, in 0..360.
        // Example: a point straight above the centre gives atan2(−d, 0) = −90°, so hue 90, which
        // matches setColor.
        float dx = x - centerX;
        float dy = y - centerY;
        //计算当前触摸点到中心点的长度
        double distance = Math.sqrt(dx * dx + dy * dy);

        float[] hsv = new float[]{0, 0, colorHsv2};
        hsv[0] = (float) (Math.atan2(dy, -dx) / Math.PI * 180f) + 180;
        //大于1时，以1来算
        hsv[1] = Math.max(0f, Math.min(1f, (float) (distance / radius)));
        return Color.HSVToColor(hsv);
    }

    /**
     * Stores brightness only, with no redraw and no listener call; the next touch-picked colour
     * uses it.
     */
    public void setColorHsv2(float colorHsv2) {
        this.colorHsv2 = colorHsv2;
    }

    /**
     * 设置开关
     * @param onOff true 开 false 关
     * @param invalidate
     */
    public void setSwitchOnOff(boolean onOff, boolean invalidate){
        // Unlike a tap on the lamp, this does not notify OnClickChangeListener.
        isOn = onOff;
        if (onOff) {
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_on)).getBitmap();
            switchBitmap = bitmap;
            switchWidth = bitmap.getWidth();
            switchHeight = bitmap.getHeight();
        }else{
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.lamp_off)).getBitmap();
            switchBitmap = bitmap;
            switchWidth = bitmap.getWidth();
            switchHeight = bitmap.getHeight();
        }
        if (invalidate) {
            invalidate();
        }
    }

    public interface OnClickChangeListener {
        void onClickChanged(boolean onOff);
    }

    public void setOnClickChangeListener(OnClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public void setOnColorChangedListener(OnColorChangedListener colorChangedListener){
        mColorListener = colorChangedListener;
    }

    /**
     * fromUser is true only for a finger release on the ring, and fromTouch tells touch picks
     * apart from setColor calls.
     */
    public interface OnColorChangedListener {
        /**
         * Callback when the color selector change
         * @param newColor
         * @param fromUser
         * @param fromTouch
         */
        void onColorChanged(int newColor, boolean fromUser,boolean fromTouch);
    }

    private String colorHex(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        String colorStr = String.format(Locale.getDefault(),
                "0x%02X%02X%02X%02X",
                alpha, red, green, blue);

        return colorStr;
    }
}
