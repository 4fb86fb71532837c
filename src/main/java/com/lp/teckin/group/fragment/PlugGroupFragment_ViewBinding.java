/*
 * Binds the RecyclerView field of PlugGroupFragment for ButterKnife, and clears it on unbind.
 * PlugGroupFragment releases the binding through the Unbinder it keeps.
 */
package com.lp.teckin.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class PlugGroupFragment_ViewBinding implements Unbinder {
  private PlugGroupFragment target;

  public PlugGroupFragment_ViewBinding(PlugGroupFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rcvCreateGroupDevice = Utils.findRequiredViewAsType(source, R.id.rcvCreateGroupDevice, "field 'rcvCreateGroupDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlugGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCreateGroupDevice = null;
  }
}
