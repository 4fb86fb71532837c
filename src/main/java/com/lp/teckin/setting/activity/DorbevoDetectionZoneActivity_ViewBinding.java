/*
 * Attaches the detection-zone screen's views to the fields of DorbevoDetectionZoneActivity. It
 * wires three of them (ivLeft, ivRight and tvRight) to the activity's onViewClick. The constructor
 * can only succeed once the activity's layout holds every id, because each lookup is required and
 * throws when the id is absent. unbind is the matching teardown and may run only once.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.steelkiwi.cropiwa.SelectAreaIwaView;
import com.suke.widget.SwitchButton;

public class DorbevoDetectionZoneActivity_ViewBinding implements Unbinder {
  private DorbevoDetectionZoneActivity target;

  /**
   * Only the clickable views are kept here, so that unbind can take off their listeners; views
   * without listeners need no handle.
   */
  private View ivLeftView;

  private View ivRightView;

  private View tvRightView;

  /**
   * Uses the window's decor view as the root, so the ids below may sit anywhere in the activity's
   * view hierarchy.
   */
  public DorbevoDetectionZoneActivity_ViewBinding(DorbevoDetectionZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DorbevoDetectionZoneActivity_ViewBinding(final DorbevoDetectionZoneActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread. That guard is shared by every such listener, so quick taps
    // on ivLeft and then ivRight produce one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvDetectionZoneTip = Utils.findRequiredViewAsType(source, R.id.tvDetectionZoneTip, "field 'tvDetectionZoneTip'", TextView.class);
    target.sbDetectionZoneSwitch = Utils.findRequiredViewAsType(source, R.id.sbDetectionZoneSwitch, "field 'sbDetectionZoneSwitch'", SwitchButton.class);
    // The field ciwaSelectArea is bound from the id iwaSelectArea; the error text names the field,
    // so a missing view is reported as 'ciwaSelectArea'.
    target.ciwaSelectArea = Utils.findRequiredViewAsType(source, R.id.iwaSelectArea, "field 'ciwaSelectArea'", SelectAreaIwaView.class);
    target.ivDetectionTarget = Utils.findRequiredViewAsType(source, R.id.ivDetectionTarget, "field 'ivDetectionTarget'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a second unbind throw instead of running
    // again on references that are already null.
    DorbevoDetectionZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvDetectionZoneTip = null;
    target.sbDetectionZoneSwitch = null;
    target.ciwaSelectArea = null;
    target.ivDetectionTarget = null;

    // Removing the listeners frees the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
