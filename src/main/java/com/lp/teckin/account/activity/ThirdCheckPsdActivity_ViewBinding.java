/*
 * The constructor looks up each view by id and stores it in the activity's field. If a view is
 * missing or has the wrong type, ButterKnife throws right away. Clicks go through debouncing
 * listeners. The three clickable views are also kept here, so unbind can detach their listeners
 * later. unbind works only once.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.InputFrameView;

/**
 * Binds ThirdCheckPsdActivity's title, password row, Done button, privacy box and text, and routes
 * the clicks of Done, the privacy text and back to onViewClicked. unbind undoes all of it.
 */
public class ThirdCheckPsdActivity_ViewBinding implements Unbinder {
    private ThirdCheckPsdActivity target;

    private View viewBtnDone;
    private View viewTvPrivacy;
    private View viewIvLeft;

    public ThirdCheckPsdActivity_ViewBinding(ThirdCheckPsdActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // before this binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public ThirdCheckPsdActivity_ViewBinding(final ThirdCheckPsdActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ipvPsd = Utils.findRequiredViewAsType(source, R.id.ipvPsd, "field 'ipvPsd'", InputFrameView.class);
        // The description text appears in the exception thrown when btnDone is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        // The debouncing listener ignores further taps until its re-enable runs on the main
        // thread, so a quick double tap on Done calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cbPrivacy, "field 'cbPrivacy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        viewTvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivLeft has no field on the activity; only its click is bound, and viewIvLeft keeps it
        // for unbind.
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
        ThirdCheckPsdActivity target = this.target;
        // The first unbind cleared target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ipvPsd = null;
        target.btnDone = null;
        target.cbPrivacy = null;
        target.tvPrivacy = null;

        // Removing the listeners drops the anonymous listeners' hold on target, so the views no
        // longer keep the activity reachable.
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
