/*
 * Looks up the device row's icon, name and switch views by id in the row view and stores them in
 * the DeviceViewHolder's fields. unbind() clears those fields and drops the holder reference, so
 * it can run only once per binding.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.DeviceViewHolder target;

  public DeviceAdapter$DeviceViewHolder_ViewBinding(DeviceAdapter.DeviceViewHolder target, View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.btnDeviceSwitch = Utils.findRequiredViewAsType(source, R.id.btnDeviceSwitch, "field 'btnDeviceSwitch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    DeviceAdapter.DeviceViewHolder target = this.target;
    // A second unbind() finds target already nulled and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.btnDeviceSwitch = null;
  }
}
