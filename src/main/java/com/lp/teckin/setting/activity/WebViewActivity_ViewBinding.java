/*
 * Binds the page, the right icon and the title fields, and the back icon as both a field and a
 * click target. The one-argument constructor searches the activity's decor view. Every lookup is
 * required, so a layout missing any of these ids throws while binding. unbind clears each field
 * and the listener, and throws if it is called twice.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds the page, the title bar's views and the back button to WebViewActivity. unbind undoes all
 * of it.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View viewIvLeft;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The view is looked up once; the description names both uses so that a failed lookup says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        // The same view is then cast for the field and also given the click listener below.
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The right icon and the title are fields only; no click handling is bound for them here.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of running again.
        this.target = null;

        target.webView = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;

        // Only the back icon had a listener, so only it is detached; this drops the listener's
        // reference to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
