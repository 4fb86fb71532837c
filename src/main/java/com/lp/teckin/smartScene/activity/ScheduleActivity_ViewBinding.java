/*
 * Binds the views of a ScheduleActivity from a view tree. It stores five looked-up views in the
 * activity's fields and sends clicks on ivRight, ivLeft and clRepeat to the activity's
 * onViewClicked through debouncing listeners. The three clicked views are kept here so that unbind
 * can detach their listeners. unbind also nulls the activity's fields and may run only once.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  private View view2131296613;

  private View view2131296818;

  private View view2131296819;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is absent from source, and the quoted text names the
    // field or method in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivRight is both a field and a click target, so it is found as a plain View first and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wheelStartHour = Utils.findRequiredViewAsType(source, R.id.wheelStartHour, "field 'wheelStartHour'", WheelView.class);
    target.wheelStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelStartMinutes, "field 'wheelStartMinutes'", WheelView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    // ivLeft and clRepeat are only click targets and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRepeat, "method 'onViewClicked'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // The target is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.wheelStartHour = null;
    target.wheelStartMinutes = null;
    target.tvFrequency = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
