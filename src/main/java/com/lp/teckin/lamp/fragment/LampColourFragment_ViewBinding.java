/*
 * Connects LampColourFragment's annotated fields and click handler to its inflated view. The
 * constructor looks up each required view by id, casts it to the field's type, and gives the three
 * preset views a debouncing click listener that forwards to onViewClick. unbind reverses this by
 * clearing the fragment's fields and those listeners, and it may run only once.
 */
package com.lp.teckin.lamp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;

public class LampColourFragment_ViewBinding implements Unbinder {
  private LampColourFragment target;

  /**
   * Kept so unbind can still detach the click listeners after the fragment's fields are nulled.
   */
  private View ivColourLeftView;
  private View ivColourCenterView;
  private View ivColourRightView;

  public LampColourFragment_ViewBinding(final LampColourFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ivColourLeft, "field 'ivColourLeft' and method 'onViewClick'");
    target.ivColourLeft = Utils.castView(view, R.id.ivColourLeft, "field 'ivColourLeft'", ImageView.class);
    ivColourLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColourCenter, "field 'ivColourCenter' and method 'onViewClick'");
    target.ivColourCenter = Utils.castView(view, R.id.ivColourCenter, "field 'ivColourCenter'", ImageView.class);
    ivColourCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColourRight, "field 'ivColourRight' and method 'onViewClick'");
    target.ivColourRight = Utils.castView(view, R.id.ivColourRight, "field 'ivColourRight'", ImageView.class);
    ivColourRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three need only the lookup and cast, as no click handler is bound to them.
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorWheelPalette.class);
    target.myColorBright = Utils.findRequiredViewAsType(source, R.id.myColorBright, "field 'myColorBright'", DorbevoProgressbar.class);
    target.myColorSaturation = Utils.findRequiredViewAsType(source, R.id.myColorSaturation, "field 'myColorSaturation'", DorbevoProgressbar.class);
  }

  @Override
  public void unbind() {
    LampColourFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColourLeft = null;
    target.ivColourCenter = null;
    target.ivColourRight = null;
    target.colorPicker = null;
    target.myColorBright = null;
    target.myColorSaturation = null;

    // Detaching the listeners keeps the views from calling onViewClick on a fragment whose fields
    // are gone.
    ivColourLeftView.setOnClickListener(null);
    ivColourLeftView = null;
    ivColourCenterView.setOnClickListener(null);
    ivColourCenterView = null;
    ivColourRightView.setOnClickListener(null);
    ivColourRightView = null;
  }
}
