/*
 * Binds seven views of the power-manager layout to fields of PowerManagerActivity and sends taps
 * on ivLeft to onViewClicked. ivLeft has no field on the activity, so this object keeps it itself
 * so unbind can remove its listener. unbind clears the fields and throws if it is called a second
 * time.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class PowerManagerActivity_ViewBinding implements Unbinder {
  private PowerManagerActivity target;

  private View view7f0a056f;

  public PowerManagerActivity_ViewBinding(PowerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerManagerActivity_ViewBinding(final PowerManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPowerToady = Utils.findRequiredViewAsType(source, R.id.tvPowerToady, "field 'tvPowerToady'", TextView.class);
    target.tvPowerTotal = Utils.findRequiredViewAsType(source, R.id.tvPowerTotal, "field 'tvPowerTotal'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
    target.rcvMonth = Utils.findRequiredViewAsType(source, R.id.rcvMonth, "field 'rcvMonth'", RecyclerView.class);
    // findRequiredView throws when ivLeft is absent; the view is held only for unbinding, not
    // given to the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0a056f = view;
    // The debouncing listener ignores rapid repeat taps that come before the previous click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of releasing the bindings
    // twice.
    this.target = null;

    target.tvTitle = null;
    target.tvPowerToady = null;
    target.tvPowerTotal = null;
    target.tvCurrent = null;
    target.tvVoltage = null;
    target.tvPower = null;
    target.rcvMonth = null;

    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
  }
}
