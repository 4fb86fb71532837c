/*
 * Abstract full-width popup that inflates a subclass layout as its content, slides in with a
 * bottom animation style and takes focus. Releasing a touch above the layout's containerBtn view
 * dismisses it, and bindView then hands the content view to the subclass.
 */
package com.lp.teckin.widget.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lp.teckin.R;

public abstract class BasePopupWindows extends PopupWindow {

    private Context context;
    private View mContentView;

    public BasePopupWindows(Activity context) {
        super(context);
        this.context = context;
        // getLayoutId and bindView are called during construction, before subclass fields are
        // initialized, so they must not rely on those fields.
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(getLayoutId(), null);
        setContentView(mContentView);
        // 设置弹窗出现的动画
        setAnimationStyle(R.style.from_bottom_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(000000000));
        // 点击按钮区域上方时关闭弹窗
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The layout must contain containerBtn, or the lookup yields null and reading its
                // top fails. Example: with containerBtn top at 300, a release at y 120 dismisses,
                // while a release at y 450 keeps the popup open.
                int top = mContentView.findViewById(R.id.containerBtn).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view itself.
                return true;
            }
        });
        bindView(mContentView);
    }

    /**
     * 绑定视图
     */
    public abstract void bindView(View view);

    /**
     * 获取布局
     */
    public abstract int getLayoutId();
}
