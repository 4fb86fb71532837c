/*
 * Binds TimerSettingActivity's title, confirm icon and timer grid from a root view, and routes
 * clicks on the back and confirm icons to onViewClicked through a debouncing listener. unbind()
 * clears the fields and listeners and may be called only once.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class TimerSettingActivity_ViewBinding implements Unbinder {
  private TimerSettingActivity target;

  private View ivRightClickView;

  private View ivLeftClickView;

  public TimerSettingActivity_ViewBinding(TimerSettingActivity target) {
    // Binds against the window decor view, so every id must be in the content view that is already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TimerSettingActivity_ViewBinding(final TimerSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvSelectTimer = Utils.findRequiredViewAsType(source, R.id.rcvSelectTimer, "field 'rcvSelectTimer'", RecyclerView.class);
    // ivLeft gets only a listener and no field, so the activity has no reference to it. Its id
    // must still be present, or binding throws.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerSettingActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rcvSelectTimer = null;

    // Removing the listeners drops their captured reference to the activity.
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
