/*
 * Connects LampScheduleFragment's annotated fields to views in the given layout and sends clicks
 * on tvDelete to onViewClick through a debouncing listener. The constructor fills the fields, and
 * unbind clears them and detaches the listener; unbind may run only once.
 */
package com.lp.teckin.lamp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;

public class LampScheduleFragment_ViewBinding implements Unbinder {
  private LampScheduleFragment target;

  /**
   * Kept so unbind can still remove the click listener after target.tvDelete has been set to null.
   */
  private View tvDeleteView;

  @UiThread
  public LampScheduleFragment_ViewBinding(final LampScheduleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the view is missing or has a
    // different type.
    target.rcvDeviceSchedule = Utils.findRequiredViewAsType(source, R.id.rcvDeviceSchedule, "field 'rcvDeviceSchedule'", DorbevoSwipeRecyclerView.class);
    target.tvDeviceScheduleName = Utils.findRequiredViewAsType(source, R.id.tvDeviceScheduleName, "field 'tvDeviceScheduleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivDeviceScheduleIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceScheduleIcon, "field 'ivDeviceScheduleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LampScheduleFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDeviceSchedule = null;
    target.tvDeviceScheduleName = null;
    target.tvDelete = null;
    target.ivDeviceScheduleIcon = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
