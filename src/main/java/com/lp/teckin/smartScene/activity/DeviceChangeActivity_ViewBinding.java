/*
 * Binds a DeviceChangeActivity's title text and device RecyclerView to its fields and routes
 * left-icon clicks to its onViewClicked. unbind clears these fields and the listener, and a second
 * call throws.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DeviceChangeActivity_ViewBinding implements Unbinder {
  private DeviceChangeActivity target;

  private View ivLeftView;

  public DeviceChangeActivity_ViewBinding(DeviceChangeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceChangeActivity_ViewBinding(final DeviceChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The field is named rcvDev but the layout id is rvDev; a missing id or a non-RecyclerView
    // view throws here.
    target.rcvDev = Utils.findRequiredViewAsType(source, R.id.rvDev, "field 'rcvDev'", RecyclerView.class);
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
    DeviceChangeActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvDev = null;

    // Detaching the listener releases its captured activity reference.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
