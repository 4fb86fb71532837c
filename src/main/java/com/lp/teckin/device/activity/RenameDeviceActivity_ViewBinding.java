/*
 * Connects RenameDeviceActivity to its layout. Four views found by id are stored in the activity's
 * fields, and the rename button and back view get debounced listeners that forward to onViewClick.
 * unbind clears the fields and listeners, and it throws if it is called twice.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class RenameDeviceActivity_ViewBinding implements Unbinder {
  private RenameDeviceActivity target;

  private View view7f080047;

  private View view7f0800a9;

  public RenameDeviceActivity_ViewBinding(RenameDeviceActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RenameDeviceActivity_ViewBinding(final RenameDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.ipvDeviceName = Utils.findRequiredViewAsType(source, R.id.ipvDeviceName, "field 'ipvDeviceName'", InputFrameView.class);
    // btnRename is both a field and a click target, so the view is found once, cast to FButton for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnRename, "field 'btnRename' and method 'onViewClick'");
    target.btnRename = Utils.castView(view, R.id.btnRename, "field 'btnRename'", FButton.class);
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenameDeviceActivity target = this.target;
    // A null target means unbind has already run. Nulling it here makes a repeat call fail instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDeviceIcon = null;
    target.ipvDeviceName = null;
    target.btnRename = null;

    // Detaching the listeners stops the clicked views from keeping the activity reachable.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
  }
}
