/*
 * Binds a power list row's two text views to its holder's fields and clears them on unbind. A
 * second unbind throws, because the target reference is cleared first.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class PowerMangerAdapter$PowerViewHolder_ViewBinding implements Unbinder {
  private PowerMangerAdapter.PowerViewHolder target;

  public PowerMangerAdapter$PowerViewHolder_ViewBinding(PowerMangerAdapter.PowerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id, so the field is never left
    // null.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    PowerMangerAdapter.PowerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvPower = null;
  }
}
