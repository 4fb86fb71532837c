/*
 * Binds an AddDeviceSelectLinkageActivity's views. The constructor finds the title text and two
 * RecyclerViews under a source view and stores them in the activity's fields. It also puts a
 * debounced click listener on the back icon that forwards to the activity's onViewClick. unbind
 * reverses all of this and must run at most once per binding.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class AddDeviceSelectLinkageActivity_ViewBinding implements Unbinder {
  private AddDeviceSelectLinkageActivity target;

  private View ivLeft;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required-view lookups fail.
   */
  public AddDeviceSelectLinkageActivity_ViewBinding(AddDeviceSelectLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceSelectLinkageActivity_ViewBinding(final AddDeviceSelectLinkageActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.rcvDeviceTitle, "field 'rcvDeviceTitle'", RecyclerView.class);
    target.rcvDeviceType = Utils.findRequiredViewAsType(source, R.id.rcvDeviceType, "field 'rcvDeviceType'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceSelectLinkageActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvDeviceTitle = null;
    target.rcvDeviceType = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;
  }
}
