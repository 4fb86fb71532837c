/*
 * Looks up ivLeft, tvTitle and ivRight into the activity's fields. It puts a debouncing click
 * listener on ivLeft, btnTry and tvBack, and each listener calls onViewClicked with the clicked
 * view, whose id picks the branch. It keeps its own references to all three clicked views, since
 * btnTry and tvBack have no activity field. unbind clears the fields and detaches every listener,
 * and it may run only once.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds ScanFailedActivity's title bar and routes back, try again and home to onViewClicked.
 */
public class ScanFailedActivity_ViewBinding implements Unbinder {
  private ScanFailedActivity target;

  private View ivLeftView;
  private View btnTryView;
  private View tvBackView;

  public ScanFailedActivity_ViewBinding(ScanFailedActivity target) {
    // Binds against the decor view, so setContentView must have run first; a missing required id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScanFailedActivity_ViewBinding(final ScanFailedActivity target, View source) {
    this.target = target;

    View view;
    // ivLeft is found once as a View, kept for unbind and cast for the field; the message names
    // both uses so a lookup error points at either.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // btnTry and tvBack are found only for their clicks; holding the views lets unbind remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnTry, "method 'onViewClicked'");
    btnTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target becomes null before the fields are cleared, so a repeated unbind throws
    // IllegalStateException instead of acting twice.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;

    // Detaching the listeners drops the anonymous classes that still hold the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTryView.setOnClickListener(null);
    btnTryView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
