/*
 * Binds LoopTimerSettingActivity's title, its two timer RecyclerViews and ivRight into its fields,
 * and sends clicks on ivRight and ivLeft to onViewClick through debouncing listeners. unbind() may
 * run only once; it nulls the fields and removes both listeners.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class LoopTimerSettingActivity_ViewBinding implements Unbinder {
  private LoopTimerSettingActivity target;

  private View ivRightView;

  private View ivLeftView;

  @UiThread
  public LoopTimerSettingActivity_ViewBinding(LoopTimerSettingActivity target) {
    // The decor view serves as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoopTimerSettingActivity_ViewBinding(final LoopTimerSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the typed ivRight field and its click listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rcvOnSelectTimer = Utils.findRequiredViewAsType(source, R.id.rcvOnSelectTimer, "field 'rcvOnSelectTimer'", RecyclerView.class);
    target.rcvOffSelectTimer = Utils.findRequiredViewAsType(source, R.id.rcvOffSelectTimer, "field 'rcvOffSelectTimer'", RecyclerView.class);
    // ivLeft is bound for its click only; the view is kept so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopTimerSettingActivity target = this.target;
    // A repeated unbind() fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rcvOnSelectTimer = null;
    target.rcvOffSelectTimer = null;

    // Removing the listeners drops the captured activity reference held by the anonymous click
    // handlers.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
