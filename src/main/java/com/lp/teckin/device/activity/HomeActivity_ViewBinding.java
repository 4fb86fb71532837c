/*
 * Binds HomeActivity's pager and bottom bar: the pager, four icons, four labels and the bar
 * container go into the activity's fields. Four bottom-bar containers send clicks to onViewClick
 * through debouncing listeners. The activity is not given those four containers; only this binder
 * holds them, so only it can detach their listeners in unbind. Every lookup uses an id under the
 * source root and throws if the id is missing, and unbind must be called at most once.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.CanScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * References to the four click-only tab containers, kept solely so unbind can remove their
     * listeners.
     */
    private View llBottomHomeView;
    private View llBottomCamView;
    private View llBottomStoreView;
    private View llBottomMineView;

    /**
     * Searches from the window's decor view, so setContentView must already have run or the
     * lookups throw.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // The typed lookup checks the view's class. If vp_home in the layout is not a
        // CanScrollViewPager, it throws with the quoted description at bind time instead of
        // failing later in use.
        target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", CanScrollViewPager.class);
        target.iv_bottom_cam = Utils.findRequiredViewAsType(source, R.id.iv_bottom_cam, "field 'iv_bottom_cam'", ImageView.class);
        target.iv_bottom_home = Utils.findRequiredViewAsType(source, R.id.iv_bottom_home, "field 'iv_bottom_home'", ImageView.class);
        target.iv_bottom_store = Utils.findRequiredViewAsType(source, R.id.iv_bottom_store, "field 'iv_bottom_store'", ImageView.class);
        target.iv_bottom_mine = Utils.findRequiredViewAsType(source, R.id.iv_bottom_mine, "field 'iv_bottom_mine'", ImageView.class);
        target.tv_bottom_cam = Utils.findRequiredViewAsType(source, R.id.tv_bottom_cam, "field 'tv_bottom_cam'", TextView.class);
        target.tv_bottom_home = Utils.findRequiredViewAsType(source, R.id.tv_bottom_home, "field 'tv_bottom_home'", TextView.class);
        target.tv_bottom_store = Utils.findRequiredViewAsType(source, R.id.tv_bottom_store, "field 'tv_bottom_store'", TextView.class);
        target.tv_bottom_mine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_mine, "field 'tv_bottom_mine'", TextView.class);
        // ll_bottom is stored as a plain View with no type check.
        target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        View view;
        // All four tab containers forward to the same onViewClick with the clicked view, so the
        // activity has only v to pick the tab. Debouncing drops a rapid second tap made before the
        // listener re-enables.
        view = Utils.findRequiredView(source, R.id.ll_bottom_home, "method 'onViewClick'");
        llBottomHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_cam, "method 'onViewClick'");
        llBottomCamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_store, "method 'onViewClick'");
        llBottomStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_mine, "method 'onViewClick'");
        llBottomMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Reading target into a local and nulling the field first makes a repeated unbind throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the pager, icon, label and bar fields so the activity no longer holds the views.
        target.vp_home = null;
        target.iv_bottom_cam = null;
        target.iv_bottom_home = null;
        target.iv_bottom_store = null;
        target.iv_bottom_mine = null;
        target.tv_bottom_cam = null;
        target.tv_bottom_home = null;
        target.tv_bottom_store = null;
        target.tv_bottom_mine = null;
        target.ll_bottom = null;

        // Each listener captured the activity, so removing it from each container stops the views
        // from keeping the activity reachable.
        llBottomHomeView.setOnClickListener(null);
        llBottomHomeView = null;
        llBottomCamView.setOnClickListener(null);
        llBottomCamView = null;
        llBottomStoreView.setOnClickListener(null);
        llBottomStoreView = null;
        llBottomMineView.setOnClickListener(null);
        llBottomMineView = null;
    }
}
