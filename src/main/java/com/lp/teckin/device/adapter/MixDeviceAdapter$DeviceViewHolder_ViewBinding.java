/*
 * Connects a MixDeviceAdapter.DeviceViewHolder to the views of its inflated row and releases them
 * later. When ButterKnife.bind runs in the holder's constructor, this class's constructor looks up
 * six views by id in the row and assigns them to the holder's fields. unbind sets those fields
 * back to null. unbind can succeed only once: it clears the stored target, so a second call finds
 * it null and throws.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class MixDeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private MixDeviceAdapter.DeviceViewHolder target;

  /**
   * Each required lookup throws if its id is absent from the row. The typed lookups also fail if
   * the view is not of the stated class, so item_device_grid must contain all six ids.
   */
  public MixDeviceAdapter$DeviceViewHolder_ViewBinding(MixDeviceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.ivDeviceSwitch = Utils.findRequiredViewAsType(source, R.id.ivDeviceSwitch, "field 'ivDeviceSwitch'", ImageView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    target.deviceContainer = Utils.findRequiredView(source, R.id.deviceContainer, "field 'deviceContainer'");
    target.backgroundOffline = Utils.findRequiredView(source, R.id.background_offline, "field 'backgroundOffline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MixDeviceAdapter.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.ivDeviceSwitch = null;
    target.tvOffline = null;
    target.deviceContainer = null;
    target.backgroundOffline = null;
  }
}
