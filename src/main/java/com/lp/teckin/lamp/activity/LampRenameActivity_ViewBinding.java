/*
 * Binds a LampRenameActivity's title, icon, name input and rename button to its fields. It also
 * wires the rename button and the back icon to the activity's onViewClick through debouncing
 * listeners, so one handler tells them apart by view id. unbind nulls those fields, removes both
 * listeners and throws if called again.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class LampRenameActivity_ViewBinding implements Unbinder {
  private LampRenameActivity target;

  /**
   * Kept only so unbind can remove the listener; the back icon has no field on the activity.
   */
  private View btnRenameClickView;

  private View ivLeftClickView;

  public LampRenameActivity_ViewBinding(LampRenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LampRenameActivity_ViewBinding(final LampRenameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ipvDeviceName = Utils.findRequiredViewAsType(source, R.id.ipvDeviceName, "field 'ipvDeviceName'", InputFrameView.class);
    // A missing id or a view that is not an FButton throws IllegalStateException naming this field
    // and method.
    view = Utils.findRequiredView(source, R.id.btnRename, "field 'btnRename' and method 'onViewClick'");
    target.btnRename = Utils.castView(view, R.id.btnRename, "field 'btnRename'", FButton.class);
    btnRenameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the click is bound here; the activity receives no reference to this view.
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
    LampRenameActivity target = this.target;
    // target is null only after an earlier unbind, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.ipvDeviceName = null;
    target.btnRename = null;

    // Detaching the listeners drops their captured reference to the activity.
    btnRenameClickView.setOnClickListener(null);
    btnRenameClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
