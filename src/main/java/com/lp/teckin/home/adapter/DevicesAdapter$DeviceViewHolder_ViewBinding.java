/*
 * Fills the ten view fields of a normal camera cell from its item view and clears them on unbind.
 * DevicesAdapter.DeviceViewHolder runs this constructor through ButterKnife.bind after setting its
 * container. onBindViewHolder then reads these fields to show the thumbnail, name, status dot,
 * sleep switch and offline panel. Each lookup also checks the view's class, so a layout whose view
 * at one of these ids has another type fails here rather than at first use.
 */
package com.lp.teckin.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.dorbevo.common.widget.RoundedImageView.RoundedImageView;
import com.suke.widget.SwitchButton;

public class DevicesAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.DeviceViewHolder target;

  public DevicesAdapter$DeviceViewHolder_ViewBinding(DevicesAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceNamePoint = Utils.findRequiredViewAsType(source, R.id.ivDeviceNamePoint, "field 'ivDeviceNamePoint'", ImageView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    // The cover must be a RoundedImageView in the layout, not just any ImageView, or the class
    // check throws.
    target.ivThumbnailCover = Utils.findRequiredViewAsType(source, R.id.ivThumbnailCover, "field 'ivThumbnailCover'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tvOff, "field 'tvOff'", TextView.class);
    target.switchSleep = Utils.findRequiredViewAsType(source, R.id.switchSleep, "field 'switchSleep'", SwitchButton.class);
    target.containerOffline = Utils.findRequiredViewAsType(source, R.id.containerOffline, "field 'containerOffline'", ConstraintLayout.class);
    target.tvOfflineTip = Utils.findRequiredViewAsType(source, R.id.tvOfflineTip, "field 'tvOfflineTip'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvAddTop = Utils.findRequiredViewAsType(source, R.id.tvAddTop, "field 'tvAddTop'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesAdapter.DeviceViewHolder target = this.target;
    // After unbind the target's fields are null, so the holder must not be bound with data again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceNamePoint = null;
    target.ivThumbnail = null;
    target.ivThumbnailCover = null;
    target.tvName = null;
    target.tvOff = null;
    target.switchSleep = null;
    target.containerOffline = null;
    target.tvOfflineTip = null;
    target.tvRefresh = null;
    target.tvAddTop = null;
  }
}
