/*
 * Wires a ScheduleCycleFragment to its layout. It fills fields for the on/off buttons, the from
 * and to hour and minute wheels, the labels, the week selector and the looper controls. Five views
 * send clicks to the fragment's single onViewClick, which must branch on the view it receives.
 * Each clickable view is also stored here because one of them, btnShowLooperDesc, has no fragment
 * field, and unbind needs every one to remove its listener. unbind nulls target first, so it must
 * be called exactly once; a repeat call throws IllegalStateException.
 */
package com.lp.teckin.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.widget.SelectWeekView;

public class ScheduleCycleFragment_ViewBinding implements Unbinder {
  private ScheduleCycleFragment target;

  private View view7f0a0100;

  private View view7f0a00ff;

  private View view7f0a00fe;

  private View view7f0a0aed;

  /**
   * This is the only reference to the looper description button, since the fragment has no field
   * for it; without it unbind could not detach that listener.
   */
  private View view7f0a0159;

  public ScheduleCycleFragment_ViewBinding(final ScheduleCycleFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if the id is absent from source, and the text names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    view7f0a0100 = view;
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
    // The wheels, labels, day texts and week selector have no click handling, so they are only
    // looked up and typed, and unbind simply nulls them.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvFromLabel = Utils.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvToLabel = Utils.findRequiredViewAsType(source, R.id.tvToLabel, "field 'tvToLabel'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    // The looper image and its text label are bound as separate views, but both route taps to the
    // same onViewClick as the schedule buttons.
    view = Utils.findRequiredView(source, R.id.btnCreateLooper, "field 'btnCreateLooper' and method 'onViewClick'");
    target.btnCreateLooper = Utils.castView(view, R.id.btnCreateLooper, "field 'btnCreateLooper'", ImageView.class);
    view7f0a00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateLooper, "field 'tvCreateLooper' and method 'onViewClick'");
    target.tvCreateLooper = Utils.castView(view, R.id.tvCreateLooper, "field 'tvCreateLooper'", TextView.class);
    view7f0a0aed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Found but never cast or assigned to the target; only its click listener is bound, so a
    // missing id still fails here.
    view = Utils.findRequiredView(source, R.id.btnShowLooperDesc, "method 'onViewClick'");
    view7f0a0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleCycleFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the fragment drops its view references when the layout is torn
    // down.
    target.btnCreateScheduleOn = null;
    target.btnCreateScheduleOff = null;
    target.wheelCsFromStartHour = null;
    target.wheelCsFromStartMinutes = null;
    target.wheelCsToStartHour = null;
    target.wheelCsToStartMinutes = null;
    target.tvFromLabel = null;
    target.tvToLabel = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.swvCreateSchedule = null;
    target.btnCreateLooper = null;
    target.tvCreateLooper = null;

    // All five listeners capture the fragment, so each is removed before its view reference is
    // dropped; skipping one would keep the fragment reachable from that view.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a00fe.setOnClickListener(null);
    view7f0a00fe = null;
    view7f0a0aed.setOnClickListener(null);
    view7f0a0aed = null;
    view7f0a0159.setOnClickListener(null);
    view7f0a0159 = null;
  }
}
