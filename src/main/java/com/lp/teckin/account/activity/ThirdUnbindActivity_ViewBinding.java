/*
 * Connects ThirdUnbindActivity's title, message and unlink button to the layout and forwards
 * clicks on the unlink button and the back icon to onViewClicked. Every lookup is required, so
 * ButterKnife throws if the layout lacks an id. The two clickable views are kept so unbind can
 * detach their listeners.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds ThirdUnbindActivity's title, message and unlink button, and routes the clicks of the
 * button and back to onViewClicked. unbind undoes all of it.
 */
public class ThirdUnbindActivity_ViewBinding implements Unbinder {
    private ThirdUnbindActivity target;

    private View viewBtnUnbind;
    private View viewIvLeft;

    public ThirdUnbindActivity_ViewBinding(ThirdUnbindActivity target) {
        // The window's decor view is the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ThirdUnbindActivity_ViewBinding(final ThirdUnbindActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        // One lookup serves as both the typed field and the click source.
        view = Utils.findRequiredView(source, R.id.btnUnbind, "field 'btnUnbind' and method 'onViewClicked'");
        target.btnUnbind = Utils.castView(view, R.id.btnUnbind, "field 'btnUnbind'", Button.class);
        viewBtnUnbind = view;
        // The debouncing listener ignores a tap that follows too closely on one already handled.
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
        ThirdUnbindActivity target = this.target;
        // Unbinding twice fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMsg = null;
        target.btnUnbind = null;

        viewBtnUnbind.setOnClickListener(null);
        viewBtnUnbind = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
