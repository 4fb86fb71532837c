/*
 * Assigns the fragment's rcvTheme field from the R.id.rcv_theme view in the inflated layout.
 * unbind clears that field again and throws IllegalStateException if it is called a second time.
 */
package com.lp.teckin.lamp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class LampThemeFragment_ViewBinding implements Unbinder {
  private LampThemeFragment target;

  public LampThemeFragment_ViewBinding(LampThemeFragment target, View source) {
    this.target = target;

    target.rcvTheme = Utils.findRequiredViewAsType(source, R.id.rcv_theme, "field 'rcvTheme'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LampThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTheme = null;
  }
}
