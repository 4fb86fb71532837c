/*
 * Binds the four row views of a schedule item to the fields of a
 * LampScheduleAdapter.ScheduleViewHolder and clears them again on unbind. The constructor looks up
 * each view by id in the inflated row and stores it on the holder. unbind nulls the same fields
 * and drops the holder reference, so it can run only once per binding.
 */
package com.lp.teckin.lamp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class LampScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private LampScheduleAdapter.ScheduleViewHolder target;

  @UiThread
  public LampScheduleAdapter$ScheduleViewHolder_ViewBinding(
      LampScheduleAdapter.ScheduleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, so
    // the row layout must contain all four views.
    target.btnItemScheduleSwitch = Utils.findRequiredViewAsType(source, R.id.btnItemScheduleSwitch, "field 'btnItemScheduleSwitch'", SwitchButton.class);
    target.tvItemScheduleFromTime = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleFromTime, "field 'tvItemScheduleFromTime'", TextView.class);
    target.tvItemScheduleWeekDays = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleWeekDays, "field 'tvItemScheduleWeekDays'", TextView.class);
    target.tvItemScheduleFromState = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleFromState, "field 'tvItemScheduleFromState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LampScheduleAdapter.ScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnItemScheduleSwitch = null;
    target.tvItemScheduleFromTime = null;
    target.tvItemScheduleWeekDays = null;
    target.tvItemScheduleFromState = null;
  }
}
