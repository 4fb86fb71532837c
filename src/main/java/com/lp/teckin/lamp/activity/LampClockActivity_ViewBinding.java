/*
 * Binds the clock screen's title, right icon, pager and tab icons to a LampClockActivity field by
 * field. It then sends clicks on the right icon, both tabs and the back icon to the single
 * onViewClick handler through debouncing listeners. unbind clears the fields, detaches every
 * listener and may be called only once.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.CanScrollViewPager;

public class LampClockActivity_ViewBinding implements Unbinder {
  private LampClockActivity target;

  /**
   * Views whose listeners unbind must remove; the tabs and back icon have no activity field, so
   * these are their only references.
   */
  private View ivRightClickView;

  private View llScheduleClickView;

  private View llTimerClickView;

  private View ivLeftClickView;

  public LampClockActivity_ViewBinding(LampClockActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding; ButterKnife.bind(this) in onCreate does so after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LampClockActivity_ViewBinding(final LampClockActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up once and used both as the ivRight field and as a click source that onViewClick
    // handles by id.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CanScrollViewPager.class);
    target.ivSchedule = Utils.findRequiredViewAsType(source, R.id.ivSchedule, "field 'ivSchedule'", ImageView.class);
    target.ivTimer = Utils.findRequiredViewAsType(source, R.id.ivTimer, "field 'ivTimer'", ImageView.class);
    // Click-only bindings; each required lookup throws IllegalStateException if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.llSchedule, "method 'onViewClick'");
    llScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTimer, "method 'onViewClick'");
    llTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LampClockActivity target = this.target;
    // The target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.mViewPager = null;
    target.ivSchedule = null;
    target.ivTimer = null;

    // Each listener holds the activity, so detaching them lets it be released after unbind.
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    llScheduleClickView.setOnClickListener(null);
    llScheduleClickView = null;
    llTimerClickView.setOnClickListener(null);
    llTimerClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
