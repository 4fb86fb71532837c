/*
 * Binds the seven views of a theme row to a ThemesAdapter.ThemeHolder and clears them on unbind.
 * The constructor finds each view by id in the row and assigns it to the holder. unbind nulls
 * every field and drops the holder, so a second unbind throws.
 */
package com.lp.teckin.lamp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ThemesAdapter$ThemeHolder_ViewBinding implements Unbinder {
  private ThemesAdapter.ThemeHolder target;

  @UiThread
  public ThemesAdapter$ThemeHolder_ViewBinding(ThemesAdapter.ThemeHolder target, View source) {
    this.target = target;

    // The container is stored as a plain View, so only its presence is checked. The other six
    // views are also checked against their declared types.
    target.llcontainerTheme = Utils.findRequiredView(source, R.id.containerTheme, "field 'llcontainerTheme'");
    target.flTheme = Utils.findRequiredViewAsType(source, R.id.flTheme, "field 'flTheme'", FrameLayout.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    target.ivWhiteRing = Utils.findRequiredViewAsType(source, R.id.ivWhiteRing, "field 'ivWhiteRing'", ImageView.class);
    target.ctlModify = Utils.findRequiredViewAsType(source, R.id.ctlModify, "field 'ctlModify'", ConstraintLayout.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemesAdapter.ThemeHolder target = this.target;
    // The reference is cleared before the fields, so a null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.llcontainerTheme = null;
    target.flTheme = null;
    target.ivTheme = null;
    target.ivWhiteRing = null;
    target.ctlModify = null;
    target.tvTheme = null;
    target.tvModify = null;
  }
}
