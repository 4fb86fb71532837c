/*
 * Connects an EmptyViewHolder to the add-device icon and the text view of its row, and clears
 * those two fields again on unbind. The constructor fails straight away when either id is missing
 * from the inflated layout. unbind throws when it is called a second time.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class MixDeviceAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MixDeviceAdapter.EmptyViewHolder target;

  public MixDeviceAdapter$EmptyViewHolder_ViewBinding(MixDeviceAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.ivAddDevice = Utils.findRequiredViewAsType(source, R.id.ivAddDevice, "field 'ivAddDevice'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixDeviceAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddDevice = null;
    target.tvContent = null;
  }
}
