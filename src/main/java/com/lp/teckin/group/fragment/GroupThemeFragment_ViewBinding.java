/*
 * Binds the fragment's rcvTheme field to the RecyclerView with id rcv_theme inside the given view,
 * and clears it on unbind.
 */
package com.lp.teckin.group.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class GroupThemeFragment_ViewBinding implements Unbinder {
  private GroupThemeFragment target;

  public GroupThemeFragment_ViewBinding(GroupThemeFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rcvTheme = Utils.findRequiredViewAsType(source, R.id.rcv_theme, "field 'rcvTheme'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.rcvTheme = null;
  }
}
