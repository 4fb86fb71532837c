/*
 * Fills the four view fields of the drag-mode device cell from its item view and releases them on
 * unbind. The container is stored as a plain View, because DevicesAdapter only attaches a touch
 * listener to it.
 */
package com.lp.teckin.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DevicesAdapter$DeviceDragViewHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.DeviceDragViewHolder target;

  public DevicesAdapter$DeviceDragViewHolder_ViewBinding(
      DevicesAdapter.DeviceDragViewHolder target, View source) {
    this.target = target;

    // findRequiredView skips the class check used for the other fields, so it fails only when the
    // id is absent from the layout.
    target.container = Utils.findRequiredView(source, R.id.itemDeviceDragContainer, "field 'container'");
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.ivDeviceThumb = Utils.findRequiredViewAsType(source, R.id.ivDeviceThumb, "field 'ivDeviceThumb'", ImageView.class);
    target.vDeviceShadowBottom = Utils.findRequiredView(source, R.id.vDeviceShadowBottom, "field 'vDeviceShadowBottom'");
  }

  @Override
  public void unbind() {
    DevicesAdapter.DeviceDragViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvDeviceName = null;
    target.ivDeviceThumb = null;
    target.vDeviceShadowBottom = null;
  }
}
