/*
 * Looks up the six child views of a theme list item by id and stores them into ThemeHolder's
 * package-visible fields, then nulls them on unbind. ThemeHolder's constructor calls
 * ButterKnife.bind, which reaches this constructor. Each lookup fails with the quoted field name
 * when the id is absent from the item layout.
 */
package com.lp.teckin.group.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class GroupThemesAdapter$ThemeHolder_ViewBinding implements Unbinder {
  private GroupThemesAdapter.ThemeHolder target;

  public GroupThemesAdapter$ThemeHolder_ViewBinding(GroupThemesAdapter.ThemeHolder target,
      View source) {
    this.target = target;

    // The container is kept as a plain View because the adapter only attaches a click listener to
    // it.
    target.llcontainerTheme = Utils.findRequiredView(source, R.id.containerTheme, "field 'llcontainerTheme'");
    target.flTheme = Utils.findRequiredViewAsType(source, R.id.flTheme, "field 'flTheme'", FrameLayout.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    target.ctlModify = Utils.findRequiredViewAsType(source, R.id.ctlModify, "field 'ctlModify'", ConstraintLayout.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupThemesAdapter.ThemeHolder target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llcontainerTheme = null;
    target.flTheme = null;
    target.ivTheme = null;
    target.ctlModify = null;
    target.tvTheme = null;
    target.tvModify = null;
  }
}
