/*
 * Binds NameHomeActivity's title, home-name input and done button to views under a root view, and
 * sends clicks on the done button and ivLeft to onViewClick. Clickable views are also held here,
 * so unbind can remove their listeners after nulling the activity's fields. unbind can be called
 * only once.
 */
package com.lp.teckin.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class NameHomeActivity_ViewBinding implements Unbinder {
  private NameHomeActivity target;

  private View btnDoneView;

  private View ivLeftView;

  public NameHomeActivity_ViewBinding(NameHomeActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NameHomeActivity_ViewBinding(final NameHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ipvHomeName = Utils.findRequiredViewAsType(source, R.id.ipvHomeName, "field 'ipvHomeName'", InputFrameView.class);
    // btnDone needs both a field and a listener, so it is found once and then cast, sharing one
    // instance.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NameHomeActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ipvHomeName = null;
    target.btnDone = null;

    // The listeners hold the activity captured at construction, so they are detached explicitly.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
