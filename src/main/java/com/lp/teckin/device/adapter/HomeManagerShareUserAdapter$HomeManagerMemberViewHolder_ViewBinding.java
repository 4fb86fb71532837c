/*
 * Looks up a member row's icon and name views in the inflated row, stores them in the holder's
 * fields, and sets them back to null on unbind. The constructor must run first, and unbind works
 * only once.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HomeManagerShareUserAdapter$HomeManagerMemberViewHolder_ViewBinding implements Unbinder {
  private HomeManagerShareUserAdapter.HomeManagerMemberViewHolder target;

  public HomeManagerShareUserAdapter$HomeManagerMemberViewHolder_ViewBinding(
      HomeManagerShareUserAdapter.HomeManagerMemberViewHolder target, View source) {
    this.target = target;

    target.ivHomeManagerMemberIcon = Utils.findRequiredViewAsType(source, R.id.ivHomeManagerMemberIcon, "field 'ivHomeManagerMemberIcon'", ImageView.class);
    // The name field is filled from the tvShareUserName view, not from a view named after the
    // field.
    target.tvHomeManagerMemberName = Utils.findRequiredViewAsType(source, R.id.tvShareUserName, "field 'tvHomeManagerMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeManagerShareUserAdapter.HomeManagerMemberViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeManagerMemberIcon = null;
    target.tvHomeManagerMemberName = null;
  }
}
