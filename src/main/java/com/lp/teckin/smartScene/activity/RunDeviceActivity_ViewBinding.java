/*
 * Wires a RunDeviceActivity to its inflated layout by assigning the title text view and the device
 * list to the activity's fields. It also sends clicks on the left header icon to the activity's
 * onViewClicked through a debouncing listener. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. unbind clears the fields and the listener and may
 * be called only once.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class RunDeviceActivity_ViewBinding implements Unbinder {
  private RunDeviceActivity target;

  private View ivLeftView;

  public RunDeviceActivity_ViewBinding(RunDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunDeviceActivity_ViewBinding(final RunDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvDev = Utils.findRequiredViewAsType(source, R.id.rvDev, "field 'rcvDev'", RecyclerView.class);
    // The left icon has no activity field, so only this object keeps its reference, which unbind
    // needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RunDeviceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvDev = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
