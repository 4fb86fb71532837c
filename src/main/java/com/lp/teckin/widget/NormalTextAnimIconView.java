package com.lp.teckin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;

/**
 * Like NormalTextIconView, with an icon that can pulse (IconAnimView) while its action runs, such
 * as talking or the alarm. The icon and title come from the layout (ntiv_icon, ntiv_text).
 */
public class NormalTextAnimIconView extends FrameLayout {

    @BindView(R.id.ivTextIcon)
    IconAnimView ivTextIcon;
    @BindView(R.id.tvTextTitle)
    TextView tvTextTitle;

    public NormalTextAnimIconView(Context context) {
        this(context, null);
    }

    public NormalTextAnimIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_normal_text_anim_icon, this, true);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalTextIconView);
        ivTextIcon.setIcon(a.getDrawable(R.styleable.NormalTextIconView_ntiv_icon));
        tvTextTitle.setText(a.getText(R.styleable.NormalTextIconView_ntiv_text));
        a.recycle();
    }

    /** Pulses the icon while its action runs. */
    public void startAnim() {
        ivTextIcon.startAnim();
    }

    public void stopAnim() {
        ivTextIcon.stopAnim();
    }
}
