/*
 * Connects AddCamSelectActivity to its layout. It fills tvTitle and attaches a debouncing click
 * listener to five views, each of which calls onViewClick with the clicked view so the activity's
 * switch can tell them apart. References to the clicked views are kept so that unbind can detach
 * their listeners and drop every reference to the activity and its views.
 */
package com.lp.teckin.cam.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class AddCamSelectActivity_ViewBinding implements Unbinder {
  private AddCamSelectActivity target;

  private View view2131364689;
  private View view2131364690;
  private View view2131364836;
  private View view2131364564;
  private View view2131363183;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public AddCamSelectActivity_ViewBinding(AddCamSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCamSelectActivity_ViewBinding(final AddCamSelectActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is absent or, for typed lookups, of the wrong class, so
    // a layout missing any of these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIpc, "method 'onViewClick'");
    view2131364689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIpc360, "method 'onViewClick'");
    view2131364690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShoot, "method 'onViewClick'");
    view2131364836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBall, "method 'onViewClick'");
    view2131364564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    view2131363183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCamSelectActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Clearing the listeners stops clicks from reaching an activity that has been unbound.
    view2131364689.setOnClickListener(null);
    view2131364689 = null;
    view2131364690.setOnClickListener(null);
    view2131364690 = null;
    view2131364836.setOnClickListener(null);
    view2131364836 = null;
    view2131364564.setOnClickListener(null);
    view2131364564 = null;
    view2131363183.setOnClickListener(null);
    view2131363183 = null;
  }
}
