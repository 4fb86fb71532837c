/*
 * Holds the empty-state holder's single text view, found by id in the row view. unbind() clears it
 * again and may be called only once.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DeviceAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.EmptyViewHolder target;

  public DeviceAdapter$EmptyViewHolder_ViewBinding(DeviceAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceAdapter.EmptyViewHolder target = this.target;
    // Nulling target first makes any repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
