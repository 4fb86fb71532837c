/*
 * Attaches the views of a CustomizeThemeActivity layout to the activity's fields and sends clicks
 * from three of them to the activity's onViewClick, and unbind undoes both. The constructor looks
 * up each view by id under a source view, casts it into the target field, and keeps the clickable
 * views so their listeners can later be removed. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;

public class CustomizeThemeActivity_ViewBinding implements Unbinder {
  private CustomizeThemeActivity target;

  /**
   * Holds the ivLeft view so unbind can detach its click listener.
   */
  private View view7f0a056f;

  /**
   * Holds the ivRight view so unbind can detach its click listener.
   */
  private View view7f0a05a1;

  /**
   * Holds the cslRoot view so unbind can detach its click listener.
   */
  private View view7f0a0306;

  public CustomizeThemeActivity_ViewBinding(CustomizeThemeActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeThemeActivity_ViewBinding(final CustomizeThemeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only serves the error that findRequiredView raises when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view7f0a05a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorWheelPalette.class);
    target.npbBrightBar = Utils.findRequiredViewAsType(source, R.id.npbBrightBar, "field 'npbBrightBar'", DorbevoProgressbar.class);
    target.npbSaturationBar = Utils.findRequiredViewAsType(source, R.id.npbSaturationBar, "field 'npbSaturationBar'", DorbevoProgressbar.class);
    // cslRoot has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.cslRoot, "method 'onViewClick'");
    view7f0a0306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeThemeActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind call fails here instead
    // of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.etTitle = null;
    target.ivRight = null;
    target.colorPicker = null;
    target.npbBrightBar = null;
    target.npbSaturationBar = null;

    // Removing the listeners matters because each one captures target, and the views would
    // otherwise keep the activity reachable.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a05a1.setOnClickListener(null);
    view7f0a05a1 = null;
    view7f0a0306.setOnClickListener(null);
    view7f0a0306 = null;
  }
}
