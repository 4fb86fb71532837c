/*
 * Binds ThemesSelectActivity's title bar, theme grid and back icon by id, and routes back-icon
 * clicks to onViewClick; unbind clears these references once.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.titlebar.TitleBarView;

public class ThemesSelectActivity_ViewBinding implements Unbinder {
  private ThemesSelectActivity target;

  private View ivThemeBackView;

  /**
   * Searches the window's decor view for the bound ids.
   */
  public ThemesSelectActivity_ViewBinding(ThemesSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThemesSelectActivity_ViewBinding(final ThemesSelectActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw if an id is missing or has the wrong type; the strings name
    // the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.rcvTheme = Utils.findRequiredViewAsType(source, R.id.theme_select, "field 'rcvTheme'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivThemeBack, "field 'ivThemeBack' and method 'onViewClick'");
    target.ivThemeBack = Utils.castView(view, R.id.ivThemeBack, "field 'ivThemeBack'", ImageView.class);
    ivThemeBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemesSelectActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rcvTheme = null;
    target.ivThemeBack = null;

    // Removing the listener means the view no longer refers to the activity.
    ivThemeBackView.setOnClickListener(null);
    ivThemeBackView = null;
  }
}
