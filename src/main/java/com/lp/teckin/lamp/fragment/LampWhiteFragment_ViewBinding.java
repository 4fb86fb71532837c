/*
 * Connects LampWhiteFragment's view fields to views in the inflated layout and routes clicks on
 * the toggle image to onViewClick through a debouncing listener. The constructor does every lookup
 * and fails if a required view is missing. unbind clears the fields and the click listener; a
 * second call throws IllegalStateException.
 */
package com.lp.teckin.lamp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.DorbevoProgressbar;

public class LampWhiteFragment_ViewBinding implements Unbinder {
  private LampWhiteFragment target;

  private View ivLampToggleView;

  public LampWhiteFragment_ViewBinding(final LampWhiteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLampToggle, "field 'ivLampToggle' and method 'onViewClick'");
    target.ivLampToggle = Utils.castView(view, R.id.ivLampToggle, "field 'ivLampToggle'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivLampToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.myWhiteBright = Utils.findRequiredViewAsType(source, R.id.myWhiteBright, "field 'myWhiteBright'", DorbevoProgressbar.class);
    target.myWhiteTemperature = Utils.findRequiredViewAsType(source, R.id.myWhiteTemperature, "field 'myWhiteTemperature'", DorbevoProgressbar.class);
    target.llWhiteTemperature = Utils.findRequiredView(source, R.id.llWhiteTemperature, "field 'llWhiteTemperature'");
  }

  @Override
  public void unbind() {
    LampWhiteFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLampToggle = null;
    target.myWhiteBright = null;
    target.myWhiteTemperature = null;
    target.llWhiteTemperature = null;

    ivLampToggleView.setOnClickListener(null);
    ivLampToggleView = null;
  }
}
