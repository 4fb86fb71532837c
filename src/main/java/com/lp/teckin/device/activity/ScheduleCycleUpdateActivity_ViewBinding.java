/*
 * Connects the views of a ScheduleCycleUpdateActivity layout to the activity's fields and sends
 * clicks on seven views to its single onViewClick handler. The constructor looks up each view by
 * id under a root view and casts it to the field's declared type. For each clickable view it also
 * installs a debouncing listener and keeps its own reference to that view. unbind reverses all of
 * this: it clears the target, nulls every field it set and detaches each stored listener. A
 * binding can be unbound only once, because a second call throws.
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

public class ScheduleCycleUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the binding has been cleared, and the guard in unbind
   * relies on this.
   */
  private ScheduleCycleUpdateActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the target's fields
   * are nulled. btnShowLooperDesc and ivLeft have no target field, so these fields are the only
   * references to them.
   */
  private View ivRightClickView;
  private View btnCreateScheduleOnClickView;
  private View btnCreateScheduleOffClickView;
  private View btnCreateLooperClickView;
  private View tvCreateLooperClickView;
  private View btnShowLooperDescClickView;
  private View ivLeftClickView;

  /**
   * Searches the whole window's decor view, so the activity must already have called
   * setContentView before this constructor runs.
   */
  public ScheduleCycleUpdateActivity_ViewBinding(ScheduleCycleUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception naming the field or method in its description
   * string when the id is missing or has the wrong type. Binding therefore stops at the first bad
   * view.
   */
  public ScheduleCycleUpdateActivity_ViewBinding(final ScheduleCycleUpdateActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the ivRight field and its click listener. That is why the
    // description string names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    // Every listener passes the clicked view to the same onViewClick method, so that handler has
    // to tell the seven views apart by id. The debouncing listener filters out rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    btnCreateScheduleOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff' and method 'onViewClick'");
    target.btnCreateScheduleOff = Utils.castView(view, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff'", TextView.class);
    btnCreateScheduleOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The wheels, labels, day texts and week selector are bound only as typed fields, with no
    // click handling.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvFromLabel = Utils.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvToLabel = Utils.findRequiredViewAsType(source, R.id.tvToLabel, "field 'tvToLabel'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateLooper, "field 'btnCreateLooper' and method 'onViewClick'");
    target.btnCreateLooper = Utils.castView(view, R.id.btnCreateLooper, "field 'btnCreateLooper'", ImageView.class);
    btnCreateLooperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateLooper, "field 'tvCreateLooper' and method 'onViewClick'");
    target.tvCreateLooper = Utils.castView(view, R.id.tvCreateLooper, "field 'tvCreateLooper'", TextView.class);
    tvCreateLooperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The view is looked up only to attach the listener. No target field receives it.
    view = Utils.findRequiredView(source, R.id.btnShowLooperDesc, "method 'onViewClick'");
    btnShowLooperDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    ScheduleCycleUpdateActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any work is done, so a later call hits the guard even if the
    // nulling below were interrupted.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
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

    // Listeners are removed through the stored views, not the target fields. Those fields were
    // nulled above, and btnShowLooperDesc and ivLeft never had fields. Nulling the stored views
    // then releases this binding's hold on them.
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    btnCreateScheduleOnClickView.setOnClickListener(null);
    btnCreateScheduleOnClickView = null;
    btnCreateScheduleOffClickView.setOnClickListener(null);
    btnCreateScheduleOffClickView = null;
    btnCreateLooperClickView.setOnClickListener(null);
    btnCreateLooperClickView = null;
    tvCreateLooperClickView.setOnClickListener(null);
    tvCreateLooperClickView = null;
    btnShowLooperDescClickView.setOnClickListener(null);
    btnShowLooperDescClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
