package com.lp.teckin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;

/**
 * An icon with a title under it, as on the player's tool bar. The icon and title come from the
 * layout (ntiv_icon, ntiv_text); both follow the view's selected and enabled states.
 */
public class NormalTextIconView extends FrameLayout {

    @BindView(R.id.ivTextIcon)
    ImageView ivTextIcon;
    @BindView(R.id.tvTextTitle)
    TextView tvTextTitle;

    public NormalTextIconView(Context context) {
        this(context, null);
    }

    public NormalTextIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_normal_text_icon, this, true);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalTextIconView);
        ivTextIcon.setImageDrawable(a.getDrawable(R.styleable.NormalTextIconView_ntiv_icon));
        tvTextTitle.setText(a.getText(R.styleable.NormalTextIconView_ntiv_text));
        a.recycle();
    }
}
