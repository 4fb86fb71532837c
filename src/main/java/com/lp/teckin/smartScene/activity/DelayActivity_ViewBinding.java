/*
 * Binds a DelayActivity's title text, right icon and three WheelViews to its fields, and sends
 * clicks on the right and left icons to its onViewClicked. Either constructor does all lookups at
 * once, and each lookup throws if the id is missing or the view has the wrong type. unbind
 * reverses this and may run only once per binding.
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

public class DelayActivity_ViewBinding implements Unbinder {
  private DelayActivity target;

  private View ivRightView;

  private View ivLeftView;

  public DelayActivity_ViewBinding(DelayActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DelayActivity_ViewBinding(final DelayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's ivRight field is cleared.
    ivRightView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wheelStartHour = Utils.findRequiredViewAsType(source, R.id.wheelStartHour, "field 'wheelStartHour'", WheelView.class);
    target.wheelStartMinutes = Utils.findRequiredViewAsType(source, R.id.wheelStartMinutes, "field 'wheelStartMinutes'", WheelView.class);
    target.wheelStartSecond = Utils.findRequiredViewAsType(source, R.id.wheelStartSecond, "field 'wheelStartSecond'", WheelView.class);
    // ivLeft has no field on the activity, so ivLeftView is the only reference used to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DelayActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind fail instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.wheelStartHour = null;
    target.wheelStartMinutes = null;
    target.wheelStartSecond = null;

    // Removing the listeners drops their captured reference to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
