/*
 * A title bar that inflates its own layout into this frame, fills it from Title_bar styled
 * attributes and forwards icon and text clicks to one listener. The constructor reads the
 * attributes into fields first, then looks up the child views, sizes the status-bar placeholder,
 * pushes the fields into the views and attaches click handlers. The lookup must come before those
 * later steps because each of them dereferences the child views. After construction the public
 * setters change the child views directly, and some also update the matching field.
 */
package com.lp.teckin.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lp.teckin.R;

public class TitleBarView extends FrameLayout {

    private ConstraintLayout titlebar_root;
    private LinearLayout statusView;

    private ImageView iv_left;
    private TextView tv_mid_title;
    private ImageView iv_right;
    private TextView tv_right;

    private View mRootView;
    private TitleBarEventsListenter titleBarEventsListenter;

    private Object tag;

    private int titleBarBgColor;
    private int titleTextColor;
    private int rightTextColor;
    // 标题字号，默认15px
    private int titleTextSize = 15;
    private int backImg;
    private int rightImg;
    private String titleText = "";
    private String rightText = "";
    // 是否显示返回图标
    private boolean showBack = true;
    // 是否设置状态栏
    private boolean setStatusBar = true;
    // 是否显示右边图标
    private boolean showRightImg = false;
    // 是否显示右边文字
    private boolean showRightText = false;
    // 布局类型
    private int commonLayout = 0;
    // 标题是否加粗
    private boolean textStylebold = false;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by index into the Title_bar styleable, so each number must match that
        // attribute's position in the declared array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Title_bar);
        commonLayout = typedArray.getInt(1, 0);
        // With this as the root the inflated views are attached to this frame and the frame itself
        // is returned, so later lookups search those children.
        mRootView = View.inflate(context, R.layout.menu_status_bar_toggle, this);
        // Each color falls back to the transparent color resource when its attribute is absent.
        titleBarBgColor = typedArray.getColor(11, context.getResources().getColor(R.color.transparent));
        titleTextColor = typedArray.getColor(12, context.getResources().getColor(R.color.transparent));
        rightTextColor = typedArray.getColor(4, context.getResources().getColor(R.color.transparent));
        // When unset, the size keeps the field's initial 15.
        titleTextSize = typedArray.getDimensionPixelSize(9, titleTextSize);
        // getString returns null when the attribute is missing; configValue treats null and empty
        // text alike.
        titleText = typedArray.getString(13);
        rightText = typedArray.getString(3);
        textStylebold = typedArray.getBoolean(10, false);
        // 返回键默认图标
        backImg = typedArray.getResourceId(0, R.drawable.left_arrow_icon_state_list);
        // 右侧图标默认
        rightImg = typedArray.getResourceId(2, R.drawable.left_arrow_icon_state_list);
        showBack = typedArray.getBoolean(6, true);
        showRightImg = typedArray.getBoolean(7, false);
        showRightText = typedArray.getBoolean(8, false);
        setStatusBar = typedArray.getBoolean(5, true);
        // Must run before the three calls below, which all use the child views.
        findView();
        // 设置状态栏
        setStatusHeight(context);
        configValue();
        bindEvent();
        // 资源回收
        typedArray.recycle();
    }

    // 设置状态栏
    private void setStatusHeight(Context context) {
        // When disabled, the placeholder keeps whatever height the layout gives it.
        if (!setStatusBar) {
            return;
        }
        int height = DisplayHelper.getStatusBarHeight(context);
        // Fresh params of the parent's type are built with full width and the status bar height;
        // any other params type leaves the placeholder as laid out.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // 按父布局类型重新设置状态栏占位高度
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            statusView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void findView() {
        // 头部根布局
        titlebar_root = mRootView.findViewById(R.id.titlebar_root);
        // 状态栏占位布局
        statusView = mRootView.findViewById(R.id.status_view);

        iv_left = mRootView.findViewById(R.id.ivLeft);
        tv_mid_title = mRootView.findViewById(R.id.tvTitle);
        iv_right = mRootView.findViewById(R.id.ivRight);
        tv_right = mRootView.findViewById(R.id.tvRight);
    }

    private void configValue() {
        titlebar_root.setBackgroundColor(titleBarBgColor);
        iv_left.setImageResource(backImg);
        iv_right.setImageResource(rightImg);
        // A null or empty title hides the title view entirely.
        if (!TextUtils.isEmpty(titleText)) {
            tv_mid_title.setText(titleText);
            tv_mid_title.setVisibility(View.VISIBLE);
        } else {
            tv_mid_title.setVisibility(View.GONE);
        }
        if (textStylebold) {
            tv_mid_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        } else {
            tv_right.setVisibility(GONE);
        }
        // Pixel units because getDimensionPixelSize already converted the value; e.g. 18sp at a
        // scaled density of 2 arrives as 36 and shows at 36px. The fallback 15 is taken as 15px.
        tv_mid_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        tv_mid_title.setTextColor(titleTextColor);
        // INVISIBLE, not GONE, so hidden icons keep their space in the layout.
        iv_left.setVisibility(showBack ? VISIBLE : INVISIBLE);
        iv_right.setVisibility(showRightImg ? VISIBLE : INVISIBLE);
        // This runs after the empty-text check, so showRightText alone decides the final
        // visibility of the right text, even when that text is empty.
        tv_right.setVisibility(showRightText ? VISIBLE : GONE);
    }

    // 设置标题文字
    public void setTitle(String text) {
        // Null or empty text is ignored and titleText is not updated, so getTitleText keeps
        // returning the earlier value; setTitleText updates both.
        if (null != tv_mid_title && !TextUtils.isEmpty(text)) {
            tv_mid_title.setText(text);
            tv_mid_title.setVisibility(View.VISIBLE);
        }
    }

    // 设置标题背景色
    public void setTitleBg(int color) {
        this.titleBarBgColor = color;
        titlebar_root.setBackgroundColor(this.titleBarBgColor);
    }

    // 设置标题的tag标志
    public void setTag(Object obj) {
        // Overrides View's tag accessors: the value is kept in its own field and set on the title
        // view, not on this frame's tag. Nothing is stored while the title view is null.
        if (tv_mid_title != null) {
            this.tag = obj;
            tv_mid_title.setTag(obj);
        }
    }

    // 获取标题的tag标志
    public Object getTag() {
        return tag;
    }

    // 设置标题字体颜色
    public void setTitleTextColor(int color) {
        if (null != tv_mid_title) {
            this.titleTextColor = color;
            tv_mid_title.setTextColor(titleTextColor);
        }
    }

    // 设置标题左右图标
    public void setTitleCompoundDrawables(Drawable left, Drawable top, Drawable right,
                                          Drawable bottom) {
        if (null != tv_mid_title) {
            // setCompoundDrawables draws each drawable within bounds already set on it, so callers
            // must set those bounds first.
            tv_mid_title.setCompoundDrawables(left, top, right, bottom);
        }
    }

    private void bindEvent() {
        // 左侧按钮
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until a listener has been set.
                if (null != titleBarEventsListenter) {
                    titleBarEventsListenter.backEvent();
                }
            }
        });

        // 右侧按钮
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != titleBarEventsListenter) {
                    titleBarEventsListenter.rightEvent();
                }
            }
        });

        // 右侧按钮
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon and right text both call rightEvent, so the listener cannot tell
                // which one was tapped.
                if (null != titleBarEventsListenter) {
                    titleBarEventsListenter.rightEvent();
                }
            }
        });
    }

    /**
     * Returns the child view itself, so callers can change it directly.
     */
    public ImageView getLeftIcon() {
        return iv_left;
    }

    public ImageView getRightIcon() {
        return iv_right;
    }

    public void setRightIcon(int resId) {
        if (iv_right != null) {
            iv_right.setImageResource(resId);
        }
    }

    public void setTitleBarEventsListenter(TitleBarEventsListenter titleBarEventsListenter) {
        this.titleBarEventsListenter = titleBarEventsListenter;
    }

    public void setIvRightEnabled(boolean enabled) {
        if (iv_right != null) {
            iv_right.setEnabled(enabled);
        }
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        // Unlike setTitle, this stores the text and shows the view even for null or empty text.
        this.titleText = titleText;
        tv_mid_title.setText(titleText);
        tv_mid_title.setVisibility(View.VISIBLE);
    }

    /**
     * Showing right text hides the right icon with GONE, so after this call the icon no longer
     * shows beside the text.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        tv_right.setText(rightText);
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
    }


    public void setRightImgGone(){
        iv_right.setVisibility(View.GONE);
    }

    public void setTitleTextGone(){
        tv_mid_title.setVisibility(View.GONE);
    }

    /**
     * Receives clicks from the left icon through backEvent and from the right icon or right text
     * through rightEvent.
     */
    public interface TitleBarEventsListenter {
        // 返回事件
        void backEvent();

        // 右侧按钮事件
        void rightEvent();
    }
}
