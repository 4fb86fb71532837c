/*
 * Binds the schedule screen's title, icon, name, option button and list to its activity, and sends
 * clicks on three views to one onViewClick handler. Construction looks each view up by id, either
 * under the window's decor view or under a given root. Two of the clicked views are also activity
 * fields, so they are found once and cast separately. unbind nulls every field and detaches every
 * listener, and it may be called only once.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;

public class DeviceScheduleActivity_ViewBinding implements Unbinder {
  private DeviceScheduleActivity target;

  private View ivRightView;

  private View btnDeviceScheduleOptionView;

  private View ivLeftView;

  public DeviceScheduleActivity_ViewBinding(DeviceScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceScheduleActivity_ViewBinding(final DeviceScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both uses: the uncast view keeps the listener, while the field gets the
    // ImageView cast.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    // The id in this call is used for the failure message if the found view is not an ImageView.
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ivDeviceScheduleIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceScheduleIcon, "field 'ivDeviceScheduleIcon'", ImageView.class);
    target.tvDeviceScheduleName = Utils.findRequiredViewAsType(source, R.id.tvDeviceScheduleName, "field 'tvDeviceScheduleName'", TextView.class);
    // Same pattern as ivRight, but the option button is cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btnDeviceScheduleOption, "field 'btnDeviceScheduleOption' and method 'onViewClick'");
    target.btnDeviceScheduleOption = Utils.castView(view, R.id.btnDeviceScheduleOption, "field 'btnDeviceScheduleOption'", TextView.class);
    btnDeviceScheduleOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // A view of another type under this id fails the type check here.
    target.rcvDeviceSchedule = Utils.findRequiredViewAsType(source, R.id.rcvDeviceSchedule, "field 'rcvDeviceSchedule'", DorbevoSwipeRecyclerView.class);
    // The back view has no field, so only the listener binding exists and ivLeftView is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceScheduleActivity target = this.target;
    // Because target is cleared before the fields, a repeat call fails here rather than touching
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivDeviceScheduleIcon = null;
    target.tvDeviceScheduleName = null;
    target.btnDeviceScheduleOption = null;
    target.rcvDeviceSchedule = null;

    // Each stored view drops its listener, which held the final activity reference through the
    // anonymous class.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnDeviceScheduleOptionView.setOnClickListener(null);
    btnDeviceScheduleOptionView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
