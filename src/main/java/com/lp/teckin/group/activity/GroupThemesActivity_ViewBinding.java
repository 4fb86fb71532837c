/*
 * Binds the activity's title bar, theme grid and back image from a root view, which is the decor
 * view when none is given, and routes back-image clicks to onViewClick. unbind clears those fields
 * and the click listener, and a second call throws.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.titlebar.TitleBarView;

public class GroupThemesActivity_ViewBinding implements Unbinder {
  private GroupThemesActivity target;

  private View view2131363283;

  public GroupThemesActivity_ViewBinding(GroupThemesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupThemesActivity_ViewBinding(final GroupThemesActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.rcvTheme = Utils.findRequiredViewAsType(source, R.id.theme_select, "field 'rcvTheme'", RecyclerView.class);
    // Throws if the layout lacks the view, so this binding must run after setContentView.
    view = Utils.findRequiredView(source, R.id.ivThemeBack, "field 'ivThemeBack' and method 'onViewClick'");
    target.ivThemeBack = Utils.castView(view, R.id.ivThemeBack, "field 'ivThemeBack'", ImageView.class);
    view2131363283 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupThemesActivity target = this.target;
    // The cleared target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rcvTheme = null;
    target.ivThemeBack = null;

    view2131363283.setOnClickListener(null);
    view2131363283 = null;
  }
}
