/*
 * Connects ThirdBindTypeActivity's four TextView fields and three clickable views to the layout
 * under a given root view. Clicks on ivLeft, llFacebook and llTwitter pass through
 * DebouncingOnClickListener to the activity's onViewClick. The three view fields keep those views
 * so unbind can detach their listeners. unbind nulls the target and every bound field, and a
 * second call throws IllegalStateException.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ThirdBindTypeActivity_ViewBinding implements Unbinder {
    private ThirdBindTypeActivity target;

    private View view7f0a056f;
    private View view7f0a06cd;
    private View view7f0a06e2;

    /**
     * Uses the window's decor view as the root, so the layout must already be set. The activity
     * calls setContentView before ButterKnife.bind for this reason.
     */
    public ThirdBindTypeActivity_ViewBinding(ThirdBindTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThirdBindTypeActivity_ViewBinding(final ThirdBindTypeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view is not a TextView. The quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
        target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tvTwitter, "field 'tvTwitter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
        view7f0a056f = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap gives one
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFacebook, "method 'onViewClick'");
        view7f0a06cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTwitter, "method 'onViewClick'");
        view7f0a06e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThirdBindTypeActivity target = this.target;
        // The target is cleared first, so any later call hits this check instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAccount = null;
        target.tvFacebook = null;
        target.tvTwitter = null;

        // Listeners are removed so the views no longer refer back to the activity.
        view7f0a056f.setOnClickListener(null);
        view7f0a056f = null;
        view7f0a06cd.setOnClickListener(null);
        view7f0a06cd = null;
        view7f0a06e2.setOnClickListener(null);
        view7f0a06e2 = null;
    }
}
