/*
 * Stores the add row's text view in the holder on construction and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ManageHomeAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ManageHomeAdapter.AddViewHolder target;

  public ManageHomeAdapter$AddViewHolder_ViewBinding(ManageHomeAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the inflated row has no tvContent view of type TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageHomeAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
