/*
 * Looks up the views of ScheduleActionUpdateActivity in a root view, stores them in the activity's
 * fields, and sends clicks on four views to the activity's single onViewClick handler. The
 * constructor does all lookups and listener wiring at once, and unbind reverses it. The private
 * View fields keep the clickable views so that unbind can detach their listeners. unbind may run
 * only once per binding.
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

public class ScheduleActionUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private ScheduleActionUpdateActivity target;

  /**
   * Each of these four fields keeps one clickable view so its listener can be removed in unbind,
   * even when the activity has no field for that view.
   */
  private View view7f0a05a1;

  private View view7f0a0100;

  private View view7f0a00ff;

  private View view7f0a056f;

  public ScheduleActionUpdateActivity_ViewBinding(ScheduleActionUpdateActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActionUpdateActivity_ViewBinding(final ScheduleActionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing; the quoted text names the field and method for
    // that error message. The same view is cast for the field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view7f0a05a1 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks; every clickable view ends in
    // the same onViewClick, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff' and method 'onViewClick'");
    target.btnCreateScheduleOff = Utils.castView(view, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff'", TextView.class);
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.wheelStartHour = Utils.findRequiredViewAsType(source, R.id.wheelStartHour, "field 'wheelStartHour'", WheelView.class);
    target.wheelStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelStartMinutes, "field 'wheelStartMinutes'", WheelView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    target.tvAtLabel = Utils.findRequiredViewAsType(source, R.id.tvAtLabel, "field 'tvAtLabel'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    // ivLeft gets only a click listener and no activity field, so this private reference is the
    // only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleActionUpdateActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.btnCreateScheduleOn = null;
    target.btnCreateScheduleOff = null;
    target.wheelStartHour = null;
    target.wheelStartMinutes = null;
    target.swvCreateSchedule = null;
    target.tvAtLabel = null;
    target.tvDay = null;

    // Removing the listeners stops the views' anonymous listeners from holding on to the activity
    // after unbind.
    view7f0a05a1.setOnClickListener(null);
    view7f0a05a1 = null;
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
  }
}
