/*
 * A LinearLayout whose height is measured under the same measure spec as its width, ignoring the
 * height spec from the parent, so its children are laid out in a box constrained like its width.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpecf) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);  //将高度设置为与宽度一致
    }

}
