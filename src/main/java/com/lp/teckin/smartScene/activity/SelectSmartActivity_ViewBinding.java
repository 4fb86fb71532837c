/*
 * Binds SelectSmartActivity to its layout with Butter Knife. The constructor looks up three views
 * into the activity's fields. It registers debounced click listeners on ivLeft, clLaunch and
 * clAutomation, and each one forwards to onViewClicked. unbind must come after construction and
 * works only once: it nulls the fields and detaches the listeners from the stored views.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SelectSmartActivity_ViewBinding implements Unbinder {
  private SelectSmartActivity target;

  private View view7f0a056f;

  private View view7f0a0238;

  private View view7f0a022f;

  public SelectSmartActivity_ViewBinding(SelectSmartActivity target) {
    // With no explicit root, lookups run from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSmartActivity_ViewBinding(final SelectSmartActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLaunch = Utils.findRequiredViewAsType(source, R.id.tvLaunch, "field 'tvLaunch'", TextView.class);
    target.ivLaunch = Utils.findRequiredViewAsType(source, R.id.ivLaunch, "field 'ivLaunch'", ImageView.class);
    // All three clicked views share one onViewClicked, so that method must tell them apart by the
    // id of the view passed in.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0a056f = view;
    // The debouncing listener drops further clicks in the same rapid burst, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clLaunch, "method 'onViewClicked'");
    view7f0a0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAutomation, "method 'onViewClicked'");
    view7f0a022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSmartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above before any view is
    // touched.
    this.target = null;

    target.tvTitle = null;
    target.tvLaunch = null;
    target.ivLaunch = null;

    // The listener holds target, so removing it stops the view from keeping the activity
    // reachable.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a0238.setOnClickListener(null);
    view7f0a0238 = null;
    view7f0a022f.setOnClickListener(null);
    view7f0a022f = null;
  }
}
