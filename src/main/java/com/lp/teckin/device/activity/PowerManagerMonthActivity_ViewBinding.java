/*
 * Connects PowerManagerMonthActivity to its layout. The constructor finds five views by id and
 * stores them in the activity's fields, then attaches click listeners to the previous-month,
 * next-month and back views, all of which forward to onViewClick. unbind reverses this by nulling
 * the fields and detaching the listeners, and it may run only once.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.lp.teckin.R;

public class PowerManagerMonthActivity_ViewBinding implements Unbinder {
  private PowerManagerMonthActivity target;

  /**
   * Clicked views are kept here so that unbind can remove their listeners later.
   */
  private View view7f0800ac;

  private View view7f0800ae;

  private View view7f0800af;

  public PowerManagerMonthActivity_ViewBinding(PowerManagerMonthActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public PowerManagerMonthActivity_ViewBinding(final PowerManagerMonthActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPowerToady = Utils.findRequiredViewAsType(source, R.id.tvPowerToady, "field 'tvPowerToady'", TextView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", MonthPager.class);
    target.tvBackToday = Utils.findRequiredViewAsType(source, R.id.back_today, "field 'tvBackToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLastMonth, "method 'onViewClick'");
    view7f0800ac = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so a rapid double tap on an arrow moves only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextMonth, "method 'onViewClick'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerManagerMonthActivity target = this.target;
    // Clearing target first makes a second unbind throw, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPowerToady = null;
    target.tvCurrentMonth = null;
    target.mCalendarView = null;
    target.tvBackToday = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
  }
}
