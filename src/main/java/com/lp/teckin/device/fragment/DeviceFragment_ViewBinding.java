/*
 * Finds views in a DeviceFragment layout by resource id and stores them in the fragment's fields,
 * then nulls those fields on unbind, which may run only once per instance.
 */
package com.lp.teckin.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.RecyclerViewEmptySupport;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, naming the quoted field; the typed
    // lookups also check the view's class.
    target.rcvDevices = Utils.findRequiredViewAsType(source, R.id.rcvDevices, "field 'rcvDevices'", RecyclerViewEmptySupport.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.ivAddDevice = Utils.findRequiredViewAsType(source, R.id.ivAddDevice, "field 'ivAddDevice'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail the check above.
    this.target = null;

    target.rcvDevices = null;
    target.emptyView = null;
    target.ivAddDevice = null;
    target.tvContent = null;
  }
}
