/*
 * Binds the layout of the activity that updates a random schedule to its fields, and sends its
 * clicks to it. Views are looked up by id under a root view and assigned to the activity. Four of
 * them also receive a debouncing listener that calls onViewClick with the tapped view. Those four
 * are kept in this object's fields so unbind can detach their listeners after nulling the
 * activity's fields. This binding covers the same view set as the random-schedule screen, and
 * unbind works only once.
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

public class PsScheduleRandomUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this as its guard against running twice.
   */
  private PsScheduleRandomUpdateActivity target;

  /**
   * Kept only so unbind can clear listeners; for the back view, ivLeftView is the sole reference
   * because the activity has no matching field.
   */
  private View ivRightView;
  private View btnCreateScheduleOnView;
  private View btnCreateScheduleOffView;
  private View ivLeftView;

  public PsScheduleRandomUpdateActivity_ViewBinding(PsScheduleRandomUpdateActivity target) {
    // Defaults the search root to the decor view, which only contains the layout once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PsScheduleRandomUpdateActivity_ViewBinding(final PsScheduleRandomUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A missing view throws immediately, with this description in the message, rather than leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Every listener here forwards the clicked view to onViewClick, with rapid repeat clicks
    // filtered by the debouncing base class.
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
    // These display and input views get no listener, so unbind only has to clear the fields.
    target.wheelCsFromStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartHour, "field 'wheelCsFromStartHour'", WheelView.class);
    target.wheelCsFromStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsFromStartMinutes, "field 'wheelCsFromStartMinutes'", WheelView.class);
    target.wheelCsToStartHour = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartHour, "field 'wheelCsToStartHour'", WheelView.class);
    target.wheelCsToStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelCsToStartMinutes, "field 'wheelCsToStartMinutes'", WheelView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.swvCreateSchedule = Utils.findRequiredViewAsType(source, R.id.swvCreateSchedule, "field 'swvCreateSchedule'", SelectWeekView.class);
    // Only a click listener is attached; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PsScheduleRandomUpdateActivity target = this.target;
    // Taking and clearing target first makes a second unbind throw before any field is touched.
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

    // Dropping each listener removes the view's hold on the activity, which the anonymous listener
    // captured.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnCreateScheduleOnView.setOnClickListener(null);
    btnCreateScheduleOnView = null;
    btnCreateScheduleOffView.setOnClickListener(null);
    btnCreateScheduleOffView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
