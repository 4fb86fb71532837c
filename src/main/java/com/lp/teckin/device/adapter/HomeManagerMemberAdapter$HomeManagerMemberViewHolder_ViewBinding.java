/*
 * Binds the member row's avatar and name views onto a HomeManagerMemberViewHolder, and clears
 * those fields again on unbind. The name field is looked up by the tvShareUserName id, not by a
 * name-based id.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HomeManagerMemberAdapter$HomeManagerMemberViewHolder_ViewBinding implements Unbinder {
  private HomeManagerMemberAdapter.HomeManagerMemberViewHolder target;

  @UiThread
  public HomeManagerMemberAdapter$HomeManagerMemberViewHolder_ViewBinding(
      HomeManagerMemberAdapter.HomeManagerMemberViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name is used in that error message.
    target.ivHomeManagerMemberIcon = Utils.findRequiredViewAsType(source, R.id.ivHomeManagerMemberIcon, "field 'ivHomeManagerMemberIcon'", ImageView.class);
    target.tvHomeManagerMemberName = Utils.findRequiredViewAsType(source, R.id.tvShareUserName, "field 'tvHomeManagerMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeManagerMemberAdapter.HomeManagerMemberViewHolder target = this.target;
    // Unbinding works only once, because target is nulled below and a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the view fields are cleared, so the binding no longer keeps
    // the holder reachable.
    this.target = null;

    target.ivHomeManagerMemberIcon = null;
    target.tvHomeManagerMemberName = null;
  }
}
