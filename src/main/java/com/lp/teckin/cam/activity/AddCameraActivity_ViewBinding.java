/*
 * Connects AddCameraActivity to its layout. Six fields are filled, and three of those views (the
 * back arrow, the no-light text and the done button) also get a debouncing listener that calls
 * onViewClicked. The three clickable views are also held here so that unbind can detach their
 * listeners before nulling the activity's fields.
 */
package com.lp.teckin.cam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

public class AddCameraActivity_ViewBinding implements Unbinder {
  private AddCameraActivity target;

  private View view2131362070;
  private View view2131363183;
  private View view2131364713;

  /**
   * Resolves views from the window's decor view, so setContentView must have run first.
   */
  public AddCameraActivity_ViewBinding(AddCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCameraActivity_ViewBinding(final AddCameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // Views that are both fields and click targets are found once and then cast, which throws if
    // the layout's view is not of the declared class.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131363183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLightNoRight, "field 'tvLightNoRight' and method 'onViewClicked'");
    target.tvLightNoRight = Utils.castView(view, R.id.tvLightNoRight, "field 'tvLightNoRight'", TextView.class);
    view2131364713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'fButton' and method 'onViewClicked'");
    // btnDone is stored in the field named fButton, so the id and the field name differ.
    target.fButton = Utils.castView(view, R.id.btnDone, "field 'fButton'", FButton.class);
    view2131362070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivState = null;
    target.tvLightNoRight = null;
    target.fButton = null;

    // Listeners are cleared so a late click cannot reach the unbound activity.
    view2131363183.setOnClickListener(null);
    view2131363183 = null;
    view2131364713.setOnClickListener(null);
    view2131364713 = null;
    view2131362070.setOnClickListener(null);
    view2131362070 = null;
  }
}
