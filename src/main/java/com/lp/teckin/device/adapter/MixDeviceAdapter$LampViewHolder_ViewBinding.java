/*
 * Binds a MixDeviceAdapter.LampViewHolder to the eight views of a lamp row: icon, name, switch,
 * offline label, brightness bar, container, offline background and switch overlay. The constructor
 * resolves each id in the given row and casts the typed ones. A layout that lacks any of these
 * ids, or holds the wrong widget type, therefore fails at bind time. unbind drops the stored
 * target first and then nulls every field, and it throws if called again.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class MixDeviceAdapter$LampViewHolder_ViewBinding implements Unbinder {
  private MixDeviceAdapter.LampViewHolder target;

  public MixDeviceAdapter$LampViewHolder_ViewBinding(MixDeviceAdapter.LampViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.btnDeviceSwitch = Utils.findRequiredViewAsType(source, R.id.btnDeviceSwitch, "field 'btnDeviceSwitch'", SwitchButton.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    // The layout id brightBar fills the field sbBrightBar. The id and the field name differ, so
    // renaming either side means updating this lookup too.
    target.sbBrightBar = Utils.findRequiredViewAsType(source, R.id.brightBar, "field 'sbBrightBar'", SeekBar.class);
    target.deviceContainer = Utils.findRequiredView(source, R.id.deviceContainer, "field 'deviceContainer'");
    target.backgroundOffline = Utils.findRequiredView(source, R.id.background_offline, "field 'backgroundOffline'");
    target.vSwitch = Utils.findRequiredView(source, R.id.vSwitch, "field 'vSwitch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MixDeviceAdapter.LampViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.btnDeviceSwitch = null;
    target.tvOffline = null;
    target.sbBrightBar = null;
    target.deviceContainer = null;
    target.backgroundOffline = null;
    target.vSwitch = null;
  }
}
