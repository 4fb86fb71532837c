/*
 * Connects a random-schedule screen's fields to views in its layout and sends clicks on the two
 * schedule buttons to the screen's onViewClick. The constructor runs once per screen and looks up
 * every view by id, failing at once if one is missing. unbind then clears the same fields,
 * detaches the listeners, and may be called only once.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.widget.SelectWeekView;
import com.lp.teckin.widget.titlebar.TitleBarView;

/**
 * Holds the target and the clicked views so that unbind can undo exactly what the constructor set
 * up.
 */
public class ScheduleRandomActivity_ViewBinding implements Unbinder {
  private ScheduleRandomActivity target;

  /**
   * Kept only so unbind can remove the listener; the target's own button field is cleared
   * separately.
   */
  private View btnCreateScheduleOnView;

  private View btnCreateScheduleOffView;

  /**
   * Uses the window's decor view as the search root, so it must run after the layout is set, or
   * the required lookups fail.
   */
  public ScheduleRandomActivity_ViewBinding(ScheduleRandomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleRandomActivity_ViewBinding(final ScheduleRandomActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message when the id is absent or the view has
    // another type.
    target.mTitlebarView = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebarView'", TitleBarView.class);
    // Found as a plain View first because the same view feeds both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    btnCreateScheduleOnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff' and method 'onViewClick'");
    target.btnCreateScheduleOff = Utils.castView(view, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff'", TextView.class);
    btnCreateScheduleOffView = view;
    // Both buttons call the same target method, passing the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views get no listener, so unbind only nulls their fields.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvFromLabel = Utils.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvToLabel = Utils.findRequiredViewAsType(source, R.id.tvToLabel, "field 'tvToLabel'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second call fail fast instead of nulling fields
    // again.
    ScheduleRandomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarView = null;
    target.btnCreateScheduleOn = null;
    target.btnCreateScheduleOff = null;
    target.wheelCsFromStartHour = null;
    target.wheelCsFromStartMinutes = null;
    target.wheelCsToStartHour = null;
    target.wheelCsToStartMinutes = null;
    target.tvFromLabel = null;
    target.tvToLabel = null;
    target.tvDay2 = null;
    target.tvDay1 = null;
    target.swvCreateSchedule = null;

    // Listeners are detached through the binder's own references, because the target's fields are
    // already null at this point.
    btnCreateScheduleOnView.setOnClickListener(null);
    btnCreateScheduleOnView = null;
    btnCreateScheduleOffView.setOnClickListener(null);
    btnCreateScheduleOffView = null;
  }
}
