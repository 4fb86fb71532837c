/*
 * Binds NameGroupActivity's title, right icon, group-name input and save button from a root view
 * into the activity's fields, and sends clicks on the save button and the left icon to the
 * activity's onViewClick. The click-target views are also kept here so that unbind can null the
 * activity's fields and detach both listeners. Each required lookup passes a description naming
 * the field or method, which is used in the error when that id is missing from the layout.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.InputFrameView;

public class NameGroupActivity_ViewBinding implements Unbinder {
  private NameGroupActivity target;

  /**
   * Raw click targets are held so unbind can remove their listeners; ivLeft has no matching field
   * on the activity.
   */
  private View btnGroupSaveView;
  private View ivLeftView;

  public NameGroupActivity_ViewBinding(NameGroupActivity target) {
    // Using the window's decor view lets every lookup search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public NameGroupActivity_ViewBinding(final NameGroupActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ipvGroupName = Utils.findRequiredViewAsType(source, R.id.ipvGroupName, "field 'ipvGroupName'", InputFrameView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGroupSave, "field 'btnGroupSave' and method 'onViewClick'");
    target.btnGroupSave = Utils.castView(view, R.id.btnGroupSave, "field 'btnGroupSave'", Button.class);
    btnGroupSaveView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClick, which
    // must tell the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only a click listener is attached here, so the description names just the method.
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
    NameGroupActivity target = this.target;
    // Unbinding is single use: target is cleared first, so a second call throws instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ipvGroupName = null;
    target.btnGroupSave = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    btnGroupSaveView.setOnClickListener(null);
    btnGroupSaveView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
