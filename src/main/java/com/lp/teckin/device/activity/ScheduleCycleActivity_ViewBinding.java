/*
 * Binds the views of ScheduleCycleActivity: it finds each view by id under a root view, assigns it
 * to the activity's fields, and routes clicks on five views to the activity's onViewClick. Every
 * lookup is required, so a layout that lacks any of these ids makes construction throw. The
 * binding keeps its own references to the clickable views, and unbind uses them to detach the
 * listeners after it clears the activity fields. unbind must be called at most once.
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
import com.lp.teckin.widget.titlebar.TitleBarView;

public class ScheduleCycleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is the state in which a later
   * unbind call throws.
   */
  private ScheduleCycleActivity target;

  /**
   * Five clickable views are kept here; btnShowLooperDesc has no activity field, so its listener
   * can be cleared only through its field here.
   */
  private View view7f0a0100;

  private View view7f0a00ff;

  private View view7f0a00fe;

  private View view7f0a0aed;

  private View view7f0a0159;

  public ScheduleCycleActivity_ViewBinding(ScheduleCycleActivity target) {
    // Searches from the window's decor view, which needs setContentView to have run already, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleCycleActivity_ViewBinding(final ScheduleCycleActivity target, View source) {
    this.target = target;

    View view;
    // The view with id titlebar is stored in the field mTitlebarView; the quoted name is only used
    // to describe the field if the lookup fails.
    target.mTitlebarView = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebarView'", TitleBarView.class);
    // btnCreateScheduleOn and btnCreateScheduleOff are both stored as fields and are clickable, so
    // onViewClick has to check the view's id to tell which of them was pressed.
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
    // The four wheels are split into a from pair and a to pair, each with an hour wheel and a
    // minute wheel, and they are bound only as fields with no listeners.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvFromLabel = Utils.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvToLabel = Utils.findRequiredViewAsType(source, R.id.tvToLabel, "field 'tvToLabel'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    // The looper control is an ImageView and a TextView, btnCreateLooper and tvCreateLooper, and
    // both are bound to the same onViewClick handler.
    view = Utils.findRequiredView(source, R.id.btnCreateLooper, "field 'btnCreateLooper' and method 'onViewClick'");
    target.btnCreateLooper = Utils.castView(view, R.id.btnCreateLooper, "field 'btnCreateLooper'", ImageView.class);
    view7f0a00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateLooper, "field 'tvCreateLooper' and method 'onViewClick'");
    target.tvCreateLooper = Utils.castView(view, R.id.tvCreateLooper, "field 'tvCreateLooper'", TextView.class);
    view7f0a0aed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Has a click listener but no activity field, so the activity can see this view only through
    // the view passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.btnShowLooperDesc, "method 'onViewClick'");
    view7f0a0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleCycleActivity target = this.target;
    // Reading the target into a local and then clearing the field makes a repeated unbind fail
    // fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the views once the binding is
    // released.
    target.mTitlebarView = null;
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

    // Setting each listener to null before dropping the reference ensures no click can reach
    // onViewClick after unbind.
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
