/*
 * Binds the schedule creation layout to DeviceCreateDetectionScheduleActivity: four WheelViews, a
 * week selector and several text labels are assigned to activity fields. The left and right images
 * both route clicks to onViewClick. Binding fails fast when an id is missing or a view has the
 * wrong type. unbind may run only once and clears both the fields and the two listeners.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.widget.SelectWeekView;

public class DeviceCreateDetectionScheduleActivity_ViewBinding implements Unbinder {
  private DeviceCreateDetectionScheduleActivity target;

  /**
   * Held apart from the activity field so unbind can detach the listener after ivRight is set to
   * null.
   */
  private View ivRightView;

  /**
   * The activity has no field for ivLeft, so this is the only reference through which its listener
   * can later be removed.
   */
  private View ivLeftView;

  public DeviceCreateDetectionScheduleActivity_ViewBinding(
      DeviceCreateDetectionScheduleActivity target) {
    // Binding against the decor view requires the activity's layout to be set, or the first wheel
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCreateDetectionScheduleActivity_ViewBinding(
      final DeviceCreateDetectionScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, throwing if the id is absent or the view is not
    // a WheelView.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    target.tvFromLabel = Utils.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvToLabel = Utils.findRequiredViewAsType(source, R.id.tvToLabel, "field 'tvToLabel'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is a method-only binding: a missing id still throws, but the view is never cast, so any
    // View type is accepted.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    // Both images share one handler, so telling left from right depends on the View that
    // onViewClick receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCreateDetectionScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw IllegalStateException rather than repeat
    // the clean-up.
    this.target = null;

    target.wheelCsFromStartHour = null;
    target.wheelCsFromStartMinutes = null;
    target.wheelCsToStartHour = null;
    target.wheelCsToStartMinutes = null;
    target.swvCreateSchedule = null;
    target.tvFromLabel = null;
    target.tvToLabel = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvTitle = null;
    target.ivRight = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    // This last step alone releases the left image's listener, since no activity field ever
    // referred to that view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
