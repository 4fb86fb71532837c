/*
 * Connects ThirdEmailBindActivity's fields to the views in its layout and sends clicks on the Done
 * button and the back icon to the activity's onViewClicked, which tells them apart by view id. The
 * constructor must run after the content view is set, because every lookup is required and
 * ButterKnife throws when an id is missing. unbind reverses every step and may run only once.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.InputFrameView;

/**
 * Binds ThirdEmailBindActivity's title, tip, email row and Done button, and routes the clicks of
 * Done and back to onViewClicked. unbind undoes all of it.
 */
public class ThirdEmailBindActivity_ViewBinding implements Unbinder {
    private ThirdEmailBindActivity target;

    private View viewBtnDone;
    /**
     * The back icon has no field on the activity, so this holder is the only reference unbind can
     * use to detach its listener.
     */
    private View viewIvLeft;

    public ThirdEmailBindActivity_ViewBinding(ThirdEmailBindActivity target) {
        // The window's decor view is the search root, so every id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ThirdEmailBindActivity_ViewBinding(final ThirdEmailBindActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.ipvEmail = Utils.findRequiredViewAsType(source, R.id.ipvEmail, "field 'ipvEmail'", InputFrameView.class);
        // One lookup of btnDone serves as both the typed field and the click source.
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThirdEmailBindActivity target = this.target;
        // A second call fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMsg = null;
        target.ipvEmail = null;
        target.btnDone = null;

        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
