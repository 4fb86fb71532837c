/*
 * Fills the three view fields of a device-list row holder from its item view and clears them again
 * on unbind. The constructor must run before the row is bound with data, and unbind may run only
 * once.
 */
package com.lp.teckin.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DeviceListAdapter$DeviceListVH_ViewBinding implements Unbinder {
  private DeviceListAdapter.DeviceListVH target;

  public DeviceListAdapter$DeviceListVH_ViewBinding(DeviceListAdapter.DeviceListVH target,
      View source) {
    this.target = target;

    target.tvDeviceItemProduct = Utils.findRequiredViewAsType(source, R.id.tvDeviceItemProduct, "field 'tvDeviceItemProduct'", TextView.class);
    target.btnDeviceItemMore = Utils.findRequiredViewAsType(source, R.id.btnDeviceItemMore, "field 'btnDeviceItemMore'", TextView.class);
    target.rcvDevice = Utils.findRequiredViewAsType(source, R.id.rcvDevice, "field 'rcvDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceListAdapter.DeviceListVH target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceItemProduct = null;
    target.btnDeviceItemMore = null;
    target.rcvDevice = null;
  }
}
