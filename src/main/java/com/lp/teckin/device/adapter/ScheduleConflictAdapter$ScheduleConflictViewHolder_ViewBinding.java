/*
 * Binds the conflict row's text view to its holder's field and clears it on unbind. A second
 * unbind throws, because the target reference is cleared before the field.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ScheduleConflictAdapter$ScheduleConflictViewHolder_ViewBinding implements Unbinder {
  private ScheduleConflictAdapter.ScheduleConflictViewHolder target;

  public ScheduleConflictAdapter$ScheduleConflictViewHolder_ViewBinding(
      ScheduleConflictAdapter.ScheduleConflictViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated row has no view with this id, so a layout change shows up at bind
    // time.
    target.tvConflict = Utils.findRequiredViewAsType(source, R.id.tvConflict, "field 'tvConflict'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleConflictAdapter.ScheduleConflictViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConflict = null;
  }
}
