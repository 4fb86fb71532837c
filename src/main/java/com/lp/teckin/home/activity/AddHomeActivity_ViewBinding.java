/*
 * Binds the add-home screen's two clickable images, its title and its home-name input to activity
 * fields, and sends clicks on both images to onViewClicked. The paired unbind clears every field
 * and listener the constructor set and can run only once.
 */
package com.lp.teckin.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.InputFrameView;

public class AddHomeActivity_ViewBinding implements Unbinder {
  private AddHomeActivity target;

  private View ivLeftView;

  private View ivRightView;

  public AddHomeActivity_ViewBinding(AddHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHomeActivity_ViewBinding(final AddHomeActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found as a plain view first, so the same reference can be cast into its
    // field, stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners are found and cast in one step; a widget of another type at this id
    // throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ipvHomeName = Utils.findRequiredViewAsType(source, R.id.ipvHomeName, "field 'ipvHomeName'", InputFrameView.class);
  }

  @Override
  public void unbind() {
    AddHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind throws instead of touching views that are
    // already nulled.
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.ipvHomeName = null;

    // Detaching the listeners drops the inner classes that hold the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
