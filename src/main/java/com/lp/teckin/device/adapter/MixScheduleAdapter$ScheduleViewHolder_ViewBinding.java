/*
 * Fills the eight view fields of a schedule row's holder from its item view, and nulls them again
 * on unbind. No click handling is set here; the adapter attaches its row and switch listeners each
 * time it binds a row.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class MixScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private MixScheduleAdapter.ScheduleViewHolder target;

  /**
   * There is no one-argument form, so source must be the inflated row view that holds all eight
   * ids.
   */
  public MixScheduleAdapter$ScheduleViewHolder_ViewBinding(
      MixScheduleAdapter.ScheduleViewHolder target, View source) {
    this.target = target;

    target.btnItemScheduleSwitch = Utils.findRequiredViewAsType(source, R.id.btnItemScheduleSwitch, "field 'btnItemScheduleSwitch'", SwitchButton.class);
    target.tvItemScheduleFromTime = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleFromTime, "field 'tvItemScheduleFromTime'", TextView.class);
    target.tvItemScheduleToTime = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleToTime, "field 'tvItemScheduleToTime'", TextView.class);
    target.tvItemScheduleWeekDays = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleWeekDays, "field 'tvItemScheduleWeekDays'", TextView.class);
    target.ivCycleTime = Utils.findRequiredViewAsType(source, R.id.ivCycleTime, "field 'ivCycleTime'", ImageView.class);
    target.tvItemScheduleFromState = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleFromState, "field 'tvItemScheduleFromState'", TextView.class);
    // This throws if the view under this id is not a TextView.
    target.vItemScheduleCenter = Utils.findRequiredViewAsType(source, R.id.vItemScheduleCenter, "field 'vItemScheduleCenter'", TextView.class);
    target.tvItemScheduleToState = Utils.findRequiredViewAsType(source, R.id.tvItemScheduleToState, "field 'tvItemScheduleToState'", TextView.class);
  }

  @Override
  public void unbind() {
    MixScheduleAdapter.ScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.btnItemScheduleSwitch = null;
    target.tvItemScheduleFromTime = null;
    target.tvItemScheduleToTime = null;
    target.tvItemScheduleWeekDays = null;
    target.ivCycleTime = null;
    target.tvItemScheduleFromState = null;
    target.vItemScheduleCenter = null;
    target.tvItemScheduleToState = null;
  }
}
