/*
 * Binds the schedule-editing activity's layout to its fields and sends its clicks to it. The
 * two-argument constructor looks up each required view by id and stores it on the activity. For
 * clickable views it also attaches a debouncing listener that forwards to the activity's single
 * onViewClick method. Those clickable views are kept in this object's own fields as well, because
 * unbind needs them to detach the listeners after the activity's references are cleared. Bind only
 * after the layout is inflated, and call unbind at most once, since a second call throws.
 */
package com.lp.teckin.powerStrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.widget.SelectWeekView;

public class PsScheduleCycleUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; a null value means the bindings are already gone,
   * which unbind checks.
   */
  private PsScheduleCycleUpdateActivity target;

  /**
   * These six fields are kept only so unbind can remove each click listener. ivLeft and
   * btnShowLooperDesc get no activity field, so these are the only references to them here.
   */
  private View ivRightView;
  private View btnCreateScheduleOnView;
  private View btnCreateScheduleOffView;
  private View btnCreateLooperView;
  private View ivLeftView;
  private View btnShowLooperDescView;

  public PsScheduleCycleUpdateActivity_ViewBinding(PsScheduleCycleUpdateActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PsScheduleCycleUpdateActivity_ViewBinding(final PsScheduleCycleUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A missing id throws right away, with this description in the message, so a layout mismatch
    // shows up at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Every listener in this constructor passes the clicked view itself to onViewClick. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn' and method 'onViewClick'");
    target.btnCreateScheduleOn = Utils.castView(view, R.id.btnCreateScheduleOn, "field 'btnCreateScheduleOn'", TextView.class);
    btnCreateScheduleOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff' and method 'onViewClick'");
    target.btnCreateScheduleOff = Utils.castView(view, R.id.btnCreateScheduleOff, "field 'btnCreateScheduleOff'", TextView.class);
    btnCreateScheduleOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The four time wheels, the day label and the week selector are bound for reading only. They
    // get no listener, so unbind only has to null their fields.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateLooper, "field 'btnCreateLooper' and method 'onViewClick'");
    target.btnCreateLooper = Utils.castView(view, R.id.btnCreateLooper, "field 'btnCreateLooper'", ImageView.class);
    btnCreateLooperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCreateLooper = Utils.findRequiredViewAsType(source, R.id.tvCreateLooper, "field 'tvCreateLooper'", TextView.class);
    // Bound for its click alone; the activity has no field for this view, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowLooperDesc, "method 'onViewClick'");
    btnShowLooperDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PsScheduleCycleUpdateActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail fast instead
    // of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.btnCreateScheduleOn = null;
    target.btnCreateScheduleOff = null;
    target.wheelCsFromStartHour = null;
    target.wheelCsFromStartMinutes = null;
    target.wheelCsToStartHour = null;
    target.wheelCsToStartMinutes = null;
    target.tvDay = null;
    target.swvCreateSchedule = null;
    target.btnCreateLooper = null;
    target.tvCreateLooper = null;

    // Each anonymous listener captures the activity, so clearing it stops the view from keeping
    // the activity reachable after unbind.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnCreateScheduleOnView.setOnClickListener(null);
    btnCreateScheduleOnView = null;
    btnCreateScheduleOffView.setOnClickListener(null);
    btnCreateScheduleOffView = null;
    btnCreateLooperView.setOnClickListener(null);
    btnCreateLooperView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnShowLooperDescView.setOnClickListener(null);
    btnShowLooperDescView = null;
  }
}
