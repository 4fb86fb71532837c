/*
 * Puts the home-name text view of an inflated home row into the holder's field and sets it back to
 * null on unbind. Unbind is valid only once; later calls throw because target has been cleared.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ManageHomeAdapter$ManageHomeViewHolder_ViewBinding implements Unbinder {
  private ManageHomeAdapter.ManageHomeViewHolder target;

  public ManageHomeAdapter$ManageHomeViewHolder_ViewBinding(
      ManageHomeAdapter.ManageHomeViewHolder target, View source) {
    this.target = target;

    // Fails at once with an exception naming the field if the row lacks this view.
    target.tvManageHomeName = Utils.findRequiredViewAsType(source, R.id.tvManageHomeName, "field 'tvManageHomeName'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageHomeAdapter.ManageHomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManageHomeName = null;
  }
}
