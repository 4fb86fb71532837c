/*
 * Binds the views of a screen for editing a random schedule to its fields, and sends clicks on the
 * two schedule buttons, the right icon and the left icon to its onViewClick. Views that take
 * clicks are first found as plain views, kept in this binder and given a debouncing listener; the
 * rest are only looked up and cast. unbind reverses both steps: it nulls every field it filled,
 * then removes the four listeners, and a second call throws.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.widget.SelectWeekView;

/**
 * The four kept views match the four listeners the constructor installs.
 */
public class ScheduleRandomUpdateActivity_ViewBinding implements Unbinder {
  private ScheduleRandomUpdateActivity target;

  private View btnCreateScheduleOnView;

  private View btnCreateScheduleOffView;

  private View ivRightView;

  private View ivLeftView;

  /**
   * Searches the decor view, so the content view must already be set.
   */
  public ScheduleRandomUpdateActivity_ViewBinding(ScheduleRandomUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleRandomUpdateActivity_ViewBinding(final ScheduleRandomUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description if the id is absent, so every id
    // below must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    btnCreateScheduleOnView = view;
    // Debounced: a second tap that comes before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff' and method 'onViewClick'");
    target.btnCreateScheduleOff = Utils.castView(view, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff'", TextView.class);
    btnCreateScheduleOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // None of the wheels or labels gets a listener here.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvFromLabel = Utils.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvToLabel = Utils.findRequiredViewAsType(source, R.id.tvToLabel, "field 'tvToLabel'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivRight is both a field and a click source, so it is cast for the target and also kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ivLeft has no field on the target; this binder keeps the only reference, which unbind needs
    // to remove the listener.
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
    ScheduleRandomUpdateActivity target = this.target;
    // Fails on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ivLeft is absent from this list because the target never held it.
    target.btnCreateScheduleOn = null;
    target.btnCreateScheduleOff = null;
    target.wheelCsFromStartHour = null;
    target.wheelCsFromStartMinutes = null;
    target.wheelCsToStartHour = null;
    target.wheelCsToStartMinutes = null;
    target.tvFromLabel = null;
    target.tvToLabel = null;
    target.tvDay2 = null;
    target.tvDay1 = null;
    target.swvCreateSchedule = null;
    target.tvTitle = null;
    target.ivRight = null;

    // Listener removal uses the binder's own references, independent of the target fields nulled
    // above.
    btnCreateScheduleOnView.setOnClickListener(null);
    btnCreateScheduleOnView = null;
    btnCreateScheduleOffView.setOnClickListener(null);
    btnCreateScheduleOffView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
