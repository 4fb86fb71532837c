/*
 * Binds the lamp screen's views to the matching fields of a LampActivity and routes their clicks
 * back to it. The constructor looks each id up under a root view and stores the result in the
 * activity field. It then attaches debouncing listeners that call onViewClick for the offline
 * panel, schedule tab and return button, and onScanceheViewClick for the colour, white and theme
 * tabs. unbind undoes both steps, can run once per instance, and must come after the constructor
 * has finished.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;

public class LampActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private LampActivity target;

  /**
   * Click-source views are kept here so unbind can detach their listeners; for llSchedule and
   * fbtReturn these are the only references, since the activity has no field for them.
   */
  private View cslOffLineClickView;

  private View llColorClickView;

  private View llWhiteClickView;

  private View llThemeClickView;

  private View llScheduleClickView;

  private View fbtReturnClickView;

  public LampActivity_ViewBinding(LampActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LampActivity_ViewBinding(final LampActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent or the view has another type, so a layout mismatch fails here rather than
    // later as a null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CanScrollViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivSchedule = Utils.findRequiredViewAsType(source, R.id.ivSchedule, "field 'ivSchedule'", ImageView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", ImageView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    target.ivWhite = Utils.findRequiredViewAsType(source, R.id.ivWhite, "field 'ivWhite'", ImageView.class);
    target.tvWhite = Utils.findRequiredViewAsType(source, R.id.tvWhite, "field 'tvWhite'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.VBottom = Utils.findRequiredView(source, R.id.VBottom, "field 'VBottom'");
    // The view is found once and then cast, so the same instance serves as both the bound field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.cslOffLine, "field 'cslOffLine' and method 'onViewClick'");
    target.cslOffLine = Utils.castView(view, R.id.cslOffLine, "field 'cslOffLine'", ConstraintLayout.class);
    cslOffLineClickView = view;
    // The clicked view is passed through so the activity can tell sources apart by id inside one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    // llColor, llWhite and llTheme all forward to onScanceheViewClick, which must branch on the
    // view id.
    view = Utils.findRequiredView(source, R.id.llColor, "field 'llColor' and method 'onScanceheViewClick'");
    target.llColor = Utils.castView(view, R.id.llColor, "field 'llColor'", LinearLayout.class);
    llColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanceheViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWhite, "field 'llWhite' and method 'onScanceheViewClick'");
    target.llWhite = Utils.castView(view, R.id.llWhite, "field 'llWhite'", LinearLayout.class);
    llWhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanceheViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onScanceheViewClick'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    llThemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanceheViewClick(p0);
      }
    });
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.llSchedule, "method 'onViewClick'");
    llScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbtReturn, "method 'onViewClick'");
    fbtReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LampActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    target.titlebar = null;
    target.mViewPager = null;
    target.llBottom = null;
    target.ivSchedule = null;
    target.tvSchedule = null;
    target.ivColor = null;
    target.tvColor = null;
    target.ivWhite = null;
    target.tvWhite = null;
    target.ivTheme = null;
    target.tvTheme = null;
    target.VBottom = null;
    target.cslOffLine = null;
    target.tvHelp = null;
    target.llColor = null;
    target.llWhite = null;
    target.llTheme = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the click
    // views are non-null here because the constructor throws before finishing if any lookup fails.
    cslOffLineClickView.setOnClickListener(null);
    cslOffLineClickView = null;
    llColorClickView.setOnClickListener(null);
    llColorClickView = null;
    llWhiteClickView.setOnClickListener(null);
    llWhiteClickView = null;
    llThemeClickView.setOnClickListener(null);
    llThemeClickView = null;
    llScheduleClickView.setOnClickListener(null);
    llScheduleClickView = null;
    fbtReturnClickView.setOnClickListener(null);
    fbtReturnClickView = null;
  }
}
