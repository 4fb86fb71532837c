/*
 * Binds the views of a ScheduleActionFragment layout into that fragment's fields, and sends clicks
 * on the two on/off text buttons to its onViewClick. The constructor finds each required view
 * under source, casts it to the field's type and assigns it to the target. The two clickable views
 * are also kept here so that unbind can detach their listeners. Call unbind once after
 * construction: it clears target, so a second call throws.
 */
package com.lp.teckin.device.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.widget.SelectWeekView;

public class ScheduleActionFragment_ViewBinding implements Unbinder {
  private ScheduleActionFragment target;

  /**
   * Kept only so that unbind can clear this view's click listener after the fragment's own field
   * has been nulled.
   */
  private View view7f0a0100;

  private View view7f0a00ff;

  public ScheduleActionFragment_ViewBinding(final ScheduleActionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no such id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    view7f0a0100 = view;
    // Both buttons share onViewClick, so the fragment must tell them apart by the view passed in;
    // the debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff' and method 'onViewClick'");
    target.btnCreateScheduleOff = Utils.castView(view, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff'", TextView.class);
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.wheelStartHour = Utils.findRequiredViewAsType(source, R.id.wheelStartHour, "field 'wheelStartHour'", WheelView.class);
    target.wheelStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelStartMinutes, "field 'wheelStartMinutes'", WheelView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    target.tvAtLabel = Utils.findRequiredViewAsType(source, R.id.tvAtLabel, "field 'tvAtLabel'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleActionFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateScheduleOn = null;
    target.btnCreateScheduleOff = null;
    target.wheelStartHour = null;
    target.wheelStartMinutes = null;
    target.swvCreateSchedule = null;
    target.tvAtLabel = null;
    target.tvDay = null;

    // The anonymous listeners capture the fragment, so removing them lets the views outlive the
    // fragment without holding it.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
  }
}
