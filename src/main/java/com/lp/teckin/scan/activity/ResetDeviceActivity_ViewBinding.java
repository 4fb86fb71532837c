/*
 * Connects ResetDeviceActivity's fields and click handlers to views in a layout tree. Eight views
 * are looked up and assigned to the activity. ivLeft and btnReset are not stored on the activity;
 * they only get debounced click listeners that call onViewClicked. unbind clears those references,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ResetDeviceActivity_ViewBinding implements Unbinder {
  private ResetDeviceActivity target;

  private View viewSource;

  private View viewSource1;

  /**
   * Looks up views from the window's decor view, so this must run after the layout is set.
   */
  public ResetDeviceActivity_ViewBinding(ResetDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetDeviceActivity_ViewBinding(final ResetDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivStateStep1 = Utils.findRequiredViewAsType(source, R.id.ivStateStep1, "field 'ivStateStep1'", ImageView.class);
    target.ivStateStep2 = Utils.findRequiredViewAsType(source, R.id.ivStateStep2, "field 'ivStateStep2'", ImageView.class);
    target.ivStateStep3 = Utils.findRequiredViewAsType(source, R.id.ivStateStep3, "field 'ivStateStep3'", ImageView.class);
    target.tvResetStep1 = Utils.findRequiredViewAsType(source, R.id.tvResetStep1, "field 'tvResetStep1'", TextView.class);
    target.tvResetStep2 = Utils.findRequiredViewAsType(source, R.id.tvResetStep2, "field 'tvResetStep2'", TextView.class);
    target.tvResetStep3 = Utils.findRequiredViewAsType(source, R.id.tvResetStep3, "field 'tvResetStep3'", TextView.class);
    // Bound only for its click handler, so the view is kept in viewSource instead of on the
    // target.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetDeviceActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here, before any listener is touched a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivStateStep1 = null;
    target.ivStateStep2 = null;
    target.ivStateStep3 = null;
    target.tvResetStep1 = null;
    target.tvResetStep2 = null;
    target.tvResetStep3 = null;

    // Removing the click listeners stops late clicks from reaching the activity after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
