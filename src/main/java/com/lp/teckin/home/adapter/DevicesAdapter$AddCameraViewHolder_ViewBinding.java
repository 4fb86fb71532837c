/*
 * Looks up the add-device button of the empty-list cell and stores it in its holder, then clears
 * it on unbind; a missing tvAdd view makes the constructor throw.
 */
package com.lp.teckin.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DevicesAdapter$AddCameraViewHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.AddCameraViewHolder target;

  public DevicesAdapter$AddCameraViewHolder_ViewBinding(DevicesAdapter.AddCameraViewHolder target,
      View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesAdapter.AddCameraViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
  }
}
