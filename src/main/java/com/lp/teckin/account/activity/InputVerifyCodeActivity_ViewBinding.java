/*
 * Connects InputVerifyCodeActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each view by id and casts it into the target's fields. For
 * btnDone, tvCountdown and ivLeft it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind undoes all of this by nulling the fields and detaching the listeners.
 * Lookups need the layout already set, because missing views throw.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.VerificationCodeEditText;

public class InputVerifyCodeActivity_ViewBinding implements Unbinder {
    private InputVerifyCodeActivity target;

    /**
     * Keeps the three clickable views so unbind can detach their listeners. ivLeft has no field on
     * the activity, so this is its only reference.
     */
    private View view7f0a0116;
    private View view7f0a0aea;
    private View view7f0a056f;

    public InputVerifyCodeActivity_ViewBinding(InputVerifyCodeActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InputVerifyCodeActivity_ViewBinding(final InputVerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        view7f0a0116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCountdown, "field 'tvCountdown' and method 'onViewClicked'");
        target.tvCountdown = Utils.castView(view, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
        view7f0a0aea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.etInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.etInputVerifyCode, "field 'etInputVerificationCode'", VerificationCodeEditText.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        view7f0a056f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputVerifyCodeActivity target = this.target;
        // target is cleared before the fields, so a second unbind hits the null check and throws
        // instead of detaching twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDone = null;
        target.tvDestination = null;
        target.tvCountdown = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.etInputVerificationCode = null;

        view7f0a0116.setOnClickListener(null);
        view7f0a0116 = null;
        view7f0a0aea.setOnClickListener(null);
        view7f0a0aea = null;
        view7f0a056f.setOnClickListener(null);
        view7f0a056f = null;
    }
}
