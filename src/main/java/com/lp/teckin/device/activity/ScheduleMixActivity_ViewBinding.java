/*
 * Binds the title bar, tab layout and pager of ScheduleMixActivity to its fields by id, checking
 * each view's type. unbind nulls those fields again. No click listeners are set up here.
 */
package com.lp.teckin.device.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lp.teckin.R;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;

public class ScheduleMixActivity_ViewBinding implements Unbinder {
  private ScheduleMixActivity target;

  public ScheduleMixActivity_ViewBinding(ScheduleMixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleMixActivity_ViewBinding(ScheduleMixActivity target, View source) {
    this.target = target;

    target.mTitlebarView = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebarView'", TitleBarView.class);
    target.tlScheduleType = Utils.findRequiredViewAsType(source, R.id.tlSwitchType, "field 'tlScheduleType'", TabLayout.class);
    target.vpSwitchType = Utils.findRequiredViewAsType(source, R.id.vpSwitchType, "field 'vpSwitchType'", CanScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ScheduleMixActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarView = null;
    target.tlScheduleType = null;
    target.vpSwitchType = null;
  }
}
