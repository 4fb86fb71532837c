/*
 * Binds GroupWhiteFragment's views for ButterKnife. The constructor looks up each required view by
 * id, assigns it to the fragment's field and routes clicks on the toggle to onViewClick. unbind
 * clears those fields and the click listener, and it may be called only once.
 */
package com.lp.teckin.group.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.DorbevoProgressbar;

public class GroupWhiteFragment_ViewBinding implements Unbinder {
  private GroupWhiteFragment target;

  private View ivLampToggleView;

  public GroupWhiteFragment_ViewBinding(final GroupWhiteFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ivLampToggle, "field 'ivLampToggle' and method 'onViewClick'");
    target.ivLampToggle = Utils.castView(view, R.id.ivLampToggle, "field 'ivLampToggle'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    ivLampToggleView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.myWhiteBright = Utils.findRequiredViewAsType(source, R.id.myWhiteBright, "field 'myWhiteBright'", DorbevoProgressbar.class);
    target.myWhiteTemperature = Utils.findRequiredViewAsType(source, R.id.myWhiteTemperature, "field 'myWhiteTemperature'", DorbevoProgressbar.class);
  }

  @Override
  public void unbind() {
    GroupWhiteFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLampToggle = null;
    target.myWhiteBright = null;
    target.myWhiteTemperature = null;

    ivLampToggleView.setOnClickListener(null);
    ivLampToggleView = null;
  }
}
