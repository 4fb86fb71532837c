/*
 * An image view whose height is measured from the width spec and whose drawing is clipped to a
 * rectangle with rounded corners. onDraw builds the rounded outline on each call, clips the canvas
 * to it, fills it with a light background colour, and then lets the image view draw inside the
 * same clip.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lp.teckin.R;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpecf) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);  //将高度设置为与宽度一致
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Corner radius in pixels from a dimension resource, rounded to the nearest whole pixel by
        // adding 0.5 before truncating.
        int r = (int) (getResources().getDimension(R.dimen.dp_9) + 0.5);
        Path path = new Path();
        RectF rectF;
        // Starts on the left edge just below the top-left corner and runs clockwise. Each arc
        // sweeps 90 degrees inside a 2r square at one corner, and straight edges join the arcs.
        path.moveTo(0, r);
        rectF = new RectF(0, 0, 2*r, 2*r);
        path.arcTo(rectF, -180, 90);
        path.lineTo(w - r, 0);
        rectF = new RectF(w - 2*r, 0, w, 2*r);
        path.arcTo(rectF, -90, 90);
        path.lineTo(w, h - r);
        rectF = new RectF(w - 2*r, h - 2*r, w, h);
        path.arcTo(rectF, 0, 90);
        path.lineTo(r, h);
        rectF = new RectF(0, h - 2*r, 2*r, h);
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.clipPath(path);//设置圆角，其总效果是在画布上进行的剪切
        // The fill comes before super.onDraw so the image is painted over it, and both stay inside
        // the clip.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.theme_bg_f3f3f3));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, w, h, paint);
        super.onDraw(canvas);
    }
}
