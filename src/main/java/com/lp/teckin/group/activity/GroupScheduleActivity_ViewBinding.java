/*
 * Binds views in a GroupScheduleActivity layout to the activity's fields, and sends clicks on
 * ivRight, btnGroupScheduleOption and ivLeft to its onViewClick through debouncing listeners. The
 * constructor looks up each view under the given root and throws if a required one is missing.
 * unbind releases the fields and listeners, and a second call throws.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;

public class GroupScheduleActivity_ViewBinding implements Unbinder {
  private GroupScheduleActivity target;

  private View ivRightClick;

  private View btnGroupScheduleOptionClick;

  private View ivLeftClick;

  public GroupScheduleActivity_ViewBinding(GroupScheduleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupScheduleActivity_ViewBinding(final GroupScheduleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, and the description string names
    // both in any missing-view error.
    View view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // Kept so unbind can still reach the view and clear its listener.
    ivRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGroupScheduleOption, "field 'btnGroupScheduleOption' and method 'onViewClick'");
    target.btnGroupScheduleOption = Utils.castView(view, R.id.btnGroupScheduleOption, "field 'btnGroupScheduleOption'", TextView.class);
    btnGroupScheduleOptionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rcvGroupSchedule = Utils.findRequiredViewAsType(source, R.id.rcvGroupSchedule, "field 'rcvGroupSchedule'", DorbevoSwipeRecyclerView.class);
    // ivLeft gets a click binding but no field, so this reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above instead of touching views that are
    // already gone.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.btnGroupScheduleOption = null;
    target.rcvGroupSchedule = null;

    // Removing each listener drops its reference to the target.
    ivRightClick.setOnClickListener(null);
    ivRightClick = null;
    btnGroupScheduleOptionClick.setOnClickListener(null);
    btnGroupScheduleOptionClick = null;
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
  }
}
