/*
 * Binds the fragment's rcvGroups RecyclerView from the inflated source view when constructed, and
 * on unbind clears both that field and the held fragment reference.
 */
package com.lp.teckin.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    target.rcvGroups = Utils.findRequiredViewAsType(source, R.id.rcvGroups, "field 'rcvGroups'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // Nulling target on the first call makes any second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGroups = null;
  }
}
