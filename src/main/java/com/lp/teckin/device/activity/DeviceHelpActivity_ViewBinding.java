/*
 * Binds DeviceHelpActivity's four view fields from the window decor view and forwards debounced
 * clicks on the back arrow to onViewClicked. unbind clears the fields and that listener, and
 * throws if it is called twice.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DeviceHelpActivity_ViewBinding implements Unbinder {
  private DeviceHelpActivity target;

  private View ivLeftViewRef;

  @UiThread
  public DeviceHelpActivity_ViewBinding(DeviceHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelpActivity_ViewBinding(final DeviceHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    // The tvFaq field is filled from the tvConnect id, matching the activity's annotation.
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvFaq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvReset = null;
    target.tvFaq = null;

    // The listener is detached so the view no longer references the activity after unbinding.
    ivLeftViewRef.setOnClickListener(null);
    ivLeftViewRef = null;
  }
}
