/*
 * Binds the schedule chooser's title, device name label and cycling pager to its fields and sends
 * back-icon clicks to onViewClick. The constructor must run after the layout is set, since it
 * searches the window's decor view. unbind nulls the three fields, removes the listener, and
 * throws if called again.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.lp.teckin.R;

public class ScheduleSelectActivity_ViewBinding implements Unbinder {
  private ScheduleSelectActivity target;

  private View ivLeftView;

  public ScheduleSelectActivity_ViewBinding(ScheduleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleSelectActivity_ViewBinding(final ScheduleSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDeviceScheduleName = Utils.findRequiredViewAsType(source, R.id.tvDeviceScheduleName, "field 'tvDeviceScheduleName'", TextView.class);
    target.mHorizontalInfiniteCycleViewPager = Utils.findRequiredViewAsType(source, R.id.hicvp, "field 'mHorizontalInfiniteCycleViewPager'", HorizontalInfiniteCycleViewPager.class);
    // The back icon has no field on the target, so this binder holds the only reference needed to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    // Debouncing makes a fast double tap reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleSelectActivity target = this.target;
    // A repeat call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDeviceScheduleName = null;
    target.mHorizontalInfiniteCycleViewPager = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
