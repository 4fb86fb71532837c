/*
 * Connects the activity's view fields to views found by id under a root view and sends
 * btnAddDevice clicks to onViewClick through a debouncing listener. unbind undoes this once: it
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class AddDeviceSelectActivity_ViewBinding implements Unbinder {
  private AddDeviceSelectActivity target;

  private View btnAddDevice;

  public AddDeviceSelectActivity_ViewBinding(AddDeviceSelectActivity target) {
    // The one-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceSelectActivity_ViewBinding(final AddDeviceSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and names the field
    // in the error.
    target.vpSwitchType = Utils.findRequiredViewAsType(source, R.id.vpSwitchType, "field 'vpSwitchType'", CanScrollViewPager.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBarView'", TitleBarView.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.tvLearnMore = Utils.findRequiredViewAsType(source, R.id.tvLearnMore, "field 'tvLearnMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddDevice, "method 'onViewClick'");
    // Kept so that unbind can remove its listener.
    btnAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeat call hits the check above.
    this.target = null;

    target.vpSwitchType = null;
    target.mTitleBarView = null;
    target.viewPagerIndicator = null;
    target.tvLearnMore = null;

    btnAddDevice.setOnClickListener(null);
    btnAddDevice = null;
  }
}
