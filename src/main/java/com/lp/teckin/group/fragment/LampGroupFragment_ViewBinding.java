/*
 * Binds the RecyclerView field of LampGroupFragment for ButterKnife, and clears it again on
 * unbind. unbind throws if called a second time.
 */
package com.lp.teckin.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class LampGroupFragment_ViewBinding implements Unbinder {
  private LampGroupFragment target;

  public LampGroupFragment_ViewBinding(LampGroupFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rcvCreateGroupDevice = Utils.findRequiredViewAsType(source, R.id.rcvCreateGroupDevice, "field 'rcvCreateGroupDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LampGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCreateGroupDevice = null;
  }
}
