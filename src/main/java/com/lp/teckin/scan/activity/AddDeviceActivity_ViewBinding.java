/*
 * Connects AddDeviceActivity's fields to the views in its layout and routes clicks on ivLeft,
 * tvRight, tvLightNoRight and btnDone to onViewClicked. The constructor looks up each view by id
 * under a source view and fails if one is missing or has the wrong type. unbind reverses every
 * assignment and listener.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AddDeviceActivity target;

  /**
   * Kept so that unbind can remove the click listeners set below.
   */
  private View ivLeftView;
  private View tvRightView;
  private View tvLightNoRightView;
  private View btnDoneView;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Searches the activity's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLightNoRight, "field 'tvLightNoRight' and method 'onViewClicked'");
    target.tvLightNoRight = Utils.castView(view, R.id.tvLightNoRight, "field 'tvLightNoRight'", TextView.class);
    tvLightNoRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddDeviceGuideInfo = Utils.findRequiredViewAsType(source, R.id.tvAddDeviceGuideInfo, "field 'tvAddDeviceGuideInfo'", TextView.class);
    // The btnDone view is stored in the field fButton, so the id and field names differ here.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'fButton' and method 'onViewClicked'");
    target.fButton = Utils.castView(view, R.id.btnDone, "field 'fButton'", FButton.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after it is unbound.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivState = null;
    target.tvLightNoRight = null;
    target.tvAddDeviceGuideInfo = null;
    target.fButton = null;

    // Removes the listeners so the views no longer call back into the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLightNoRightView.setOnClickListener(null);
    tvLightNoRightView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
