/*
 * Attaches SelectShareDeviceActivity's title, tip text, ivRight image and device RecyclerView to
 * views found under a root view. Taps on ivRight and ivLeft go to onViewClick. The two clickable
 * views are kept in this class's fields, so unbind can remove their listeners after clearing the
 * activity's references. unbind may run only once.
 */
package com.lp.teckin.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SelectShareDeviceActivity_ViewBinding implements Unbinder {
  private SelectShareDeviceActivity target;

  private View ivRightView;

  private View ivLeftView;

  public SelectShareDeviceActivity_ViewBinding(SelectShareDeviceActivity target) {
    // Searches the activity's decor view, so its layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public SelectShareDeviceActivity_ViewBinding(final SelectShareDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Debouncing drops a tap that follows another too closely; both listeners call the same
    // handler, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tvShareTip, "field 'tvShareTip'", TextView.class);
    // The RecyclerView is only assigned here; no adapter or layout manager is set by this class.
    target.rcvCreateGroupDevice = Utils.findRequiredViewAsType(source, R.id.rcvCreateGroupDevice, "field 'rcvCreateGroupDevice'", RecyclerView.class);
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
  public void unbind() {
    SelectShareDeviceActivity target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvShareTip = null;
    target.rcvCreateGroupDevice = null;

    // Without this, the anonymous listener would keep calling the captured activity after unbind.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
