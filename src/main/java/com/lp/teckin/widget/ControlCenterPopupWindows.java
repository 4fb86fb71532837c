package com.lp.teckin.widget;

import android.app.Activity;
import android.view.View;

import com.lp.teckin.R;
import com.lp.teckin.widget.base.BasePopupWindows;

/**
 * The home screen's control-center sheet: a titled panel at the bottom of the screen with a
 * button that closes it.
 */
public class ControlCenterPopupWindows extends BasePopupWindows {

    public ControlCenterPopupWindows(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_control_center;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
