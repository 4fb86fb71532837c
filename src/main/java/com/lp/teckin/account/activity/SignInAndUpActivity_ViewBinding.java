/*
 * Connects SignInAndUpActivity to its layout. The constructor finds tvPrivacy and both buttons in
 * the source view and routes each button's clicks through a debouncing listener to onViewClick;
 * unbind reverses all of this and may run only once.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SignInAndUpActivity_ViewBinding implements Unbinder {
    private SignInAndUpActivity target;

    private View view7f0a015b;
    private View view7f0a015a;

    public SignInAndUpActivity_ViewBinding(SignInAndUpActivity target) {
        // Searches from the window decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignInAndUpActivity_ViewBinding(final SignInAndUpActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail at once if the id is missing or has the wrong type,
        // rather than leaving a null field.
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onViewClick'");
        view7f0a015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'onViewClick'");
        view7f0a015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignInAndUpActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrivacy = null;

        // Removing the listeners drops their captured references to the activity.
        view7f0a015b.setOnClickListener(null);
        view7f0a015b = null;
        view7f0a015a.setOnClickListener(null);
        view7f0a015a = null;
    }
}
