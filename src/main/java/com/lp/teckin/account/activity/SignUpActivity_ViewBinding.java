/*
 * Connects SignUpActivity's fields to its layout and routes clicks on the country name, the Done
 * button and the back icon to onViewClicked through debouncing listeners. The constructor assigns
 * all six fields and three listeners; unbind clears those same fields and listeners and may run
 * only once.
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

public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private SignUpActivity target;

    /**
     * Each view is held only so that unbind can detach its listener.
     */
    private View view7f0a02f2;
    private View view7f0a0116;
    private View view7f0a056f;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Searches from the window decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView and fails if it is not.
        view = Utils.findRequiredView(source, R.id.countrySelectName, "field 'countrySelectName' and method 'onViewClicked'");
        target.countrySelectName = Utils.castView(view, R.id.countrySelectName, "field 'countrySelectName'", TextView.class);
        view7f0a02f2 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ipvSignUpNickname = Utils.findRequiredViewAsType(source, R.id.ipvSignUpNickname, "field 'ipvSignUpNickname'", InputFrameView.class);
        target.ipvSignUpAccount = Utils.findRequiredViewAsType(source, R.id.ipvSignUpAccount, "field 'ipvSignUpAccount'", InputFrameView.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        view7f0a0116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cbPrivacy, "field 'cbPrivacy'", CheckBox.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        // ivLeft is bound only for its click, so the activity has no field for it.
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
        SignUpActivity target = this.target;
        // A second call fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countrySelectName = null;
        target.ipvSignUpNickname = null;
        target.ipvSignUpAccount = null;
        target.btnDone = null;
        target.cbPrivacy = null;
        target.tvPrivacy = null;

        // Detaching the listeners drops their captured reference to the activity, along with the
        // field references cleared above.
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a0116.setOnClickListener(null);
        view7f0a0116 = null;
        view7f0a056f.setOnClickListener(null);
        view7f0a056f = null;
    }
}
