/*
 * Connects GroupColourFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's field and, for the three preset buttons, installs a debouncing click
 * listener that forwards to onViewClick. unbind reverses this by nulling the fragment's fields and
 * detaching the listeners, and it succeeds only once per binding.
 */
package com.lp.teckin.group.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;

public class GroupColourFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private GroupColourFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view7f0a0537;

  private View view7f0a0536;

  private View view7f0a0538;

  @UiThread
  public GroupColourFragment_ViewBinding(final GroupColourFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given description, if the id is not found under source,
    // so a layout missing any bound view fails here.
    view = Utils.findRequiredView(source, R.id.ivColourLeft, "field 'ivColourLeft' and method 'onViewClick'");
    target.ivColourLeft = Utils.castView(view, R.id.ivColourLeft, "field 'ivColourLeft'", ImageView.class);
    view7f0a0537 = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps reach
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColourCenter, "field 'ivColourCenter' and method 'onViewClick'");
    target.ivColourCenter = Utils.castView(view, R.id.ivColourCenter, "field 'ivColourCenter'", ImageView.class);
    view7f0a0536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColourRight, "field 'ivColourRight' and method 'onViewClick'");
    target.ivColourRight = Utils.castView(view, R.id.ivColourRight, "field 'ivColourRight'", ImageView.class);
    view7f0a0538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three controls without click handlers are looked up and cast in one step.
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorWheelPalette.class);
    target.myColorBright = Utils.findRequiredViewAsType(source, R.id.myColorBright, "field 'myColorBright'", DorbevoProgressbar.class);
    target.myColorSaturation = Utils.findRequiredViewAsType(source, R.id.myColorSaturation, "field 'myColorSaturation'", DorbevoProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupColourFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColourLeft = null;
    target.ivColourCenter = null;
    target.ivColourRight = null;
    target.colorPicker = null;
    target.myColorBright = null;
    target.myColorSaturation = null;

    // Listeners are removed through the kept views, because the fragment's fields were already
    // nulled above.
    view7f0a0537.setOnClickListener(null);
    view7f0a0537 = null;
    view7f0a0536.setOnClickListener(null);
    view7f0a0536 = null;
    view7f0a0538.setOnClickListener(null);
    view7f0a0538 = null;
  }
}
