/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the back,
 * add and delete-toggle views to onViewClick. Construction looks up each view, failing if a
 * required id is missing, and wraps each click in a DebouncingOnClickListener. unbind reverses
 * this by nulling the fields and listeners, and it may run only once.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;

public class LampScheduleActivity_ViewBinding implements Unbinder {
  private LampScheduleActivity target;

  private View ivRightView;
  private View tvDeleteView;
  private View ivLeftView;

  /**
   * Uses the window's decor view as the root to search. This means setContentView must already
   * have run, as it does before ButterKnife.bind in onCreate.
   */
  public LampScheduleActivity_ViewBinding(LampScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LampScheduleActivity_ViewBinding(final LampScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the method, so a missing view produces a
    // readable error.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDeviceScheduleName = Utils.findRequiredViewAsType(source, R.id.tvDeviceScheduleName, "field 'tvDeviceScheduleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivDeviceScheduleIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceScheduleIcon, "field 'ivDeviceScheduleIcon'", ImageView.class);
    target.rcvDeviceSchedule = Utils.findRequiredViewAsType(source, R.id.rcvDeviceSchedule, "field 'rcvDeviceSchedule'", DorbevoSwipeRecyclerView.class);
    // ivLeft has no field in the activity. The view is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LampScheduleActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvDeviceScheduleName = null;
    target.tvDelete = null;
    target.ivDeviceScheduleIcon = null;
    target.rcvDeviceSchedule = null;

    // Detaching the listeners drops their references to the activity, whose onViewClick they call.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
