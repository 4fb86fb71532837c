/*
 * Binds the schedule screen's views and click handlers with ButterKnife. Each required view is
 * looked up in the source view, cast and stored in the activity's fields, and the left, right and
 * option buttons all call onViewClick through debouncing listeners. unbind clears those fields and
 * detaches the listeners, and a second call throws.
 */
package com.lp.teckin.powerStrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;

public class PowerStripScheduleActivity_ViewBinding implements Unbinder {
  private PowerStripScheduleActivity target;

  private View ivRightClickView;
  private View btnDeviceScheduleOptionClickView;
  private View ivLeftClickView;

  /**
   * Uses the window's decor view, so the content view must already be set, as onCreate does before
   * ButterKnife.bind.
   */
  public PowerStripScheduleActivity_ViewBinding(PowerStripScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerStripScheduleActivity_ViewBinding(final PowerStripScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A required lookup fails with the quoted description when the id is absent from the layout;
    // the click view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    // Debouncing drops a click that follows another too closely, on top of the activity's own 3000
    // ms check on the add button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDeviceScheduleName = Utils.findRequiredViewAsType(source, R.id.tvDeviceScheduleName, "field 'tvDeviceScheduleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDeviceScheduleOption, "field 'btnDeviceScheduleOption' and method 'onViewClick'");
    target.btnDeviceScheduleOption = Utils.castView(view, R.id.btnDeviceScheduleOption, "field 'btnDeviceScheduleOption'", TextView.class);
    btnDeviceScheduleOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rcvDeviceSchedule = Utils.findRequiredViewAsType(source, R.id.rcvDeviceSchedule, "field 'rcvDeviceSchedule'", DorbevoSwipeRecyclerView.class);
    // The back button has no field and is looked up only so the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerStripScheduleActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of running on references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvDeviceScheduleName = null;
    target.btnDeviceScheduleOption = null;
    target.rcvDeviceSchedule = null;

    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    btnDeviceScheduleOptionClickView.setOnClickListener(null);
    btnDeviceScheduleOptionClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
