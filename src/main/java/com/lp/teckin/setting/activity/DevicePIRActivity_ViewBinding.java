/*
 * Connects the views of a detection-settings layout to fields on DevicePIRActivity and sends
 * clicks on six of them to its onViewClicked method. The constructor looks up each view by id in a
 * root view, casts it where the field is typed, and stores it on the activity. It then attaches a
 * debouncing listener to each clickable view and keeps those views in its own fields. unbind
 * reverses all of this and may run only once per binding.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class DevicePIRActivity_ViewBinding implements Unbinder {
  private DevicePIRActivity target;

  /**
   * The clickable views are kept here as well as on the target so that unbind can still reach them
   * after it has nulled the target's fields.
   */
  private View ivLeftClickView;

  private View tvDetectionLowClickView;

  private View tvDetectionMediumClickView;

  private View tvDetectionHighClickView;

  private View vDetectionZoneContainerClickView;

  private View vDetectionScheduleContainerClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise each required lookup fails.
   */
  public DevicePIRActivity_ViewBinding(DevicePIRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevicePIRActivity_ViewBinding(final DevicePIRActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message when the id is absent
    // from the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap produces one handler
    // call. All six listeners call the same onViewClicked, which has to tell the views apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetectionTip = Utils.findRequiredViewAsType(source, R.id.tvDetectionTip, "field 'tvDetectionTip'", TextView.class);
    target.tvDetectionSwitch = Utils.findRequiredViewAsType(source, R.id.tvDetectionSwitch, "field 'tvDetectionSwitch'", TextView.class);
    target.sbDetectionSwitch = Utils.findRequiredViewAsType(source, R.id.sbDetectionSwitch, "field 'sbDetectionSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tvDetectionLow, "field 'tvDetectionLow' and method 'onViewClicked'");
    target.tvDetectionLow = Utils.castView(view, R.id.tvDetectionLow, "field 'tvDetectionLow'", TextView.class);
    tvDetectionLowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetectionMedium, "field 'tvDetectionMedium' and method 'onViewClicked'");
    target.tvDetectionMedium = Utils.castView(view, R.id.tvDetectionMedium, "field 'tvDetectionMedium'", TextView.class);
    tvDetectionMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetectionHigh, "field 'tvDetectionHigh' and method 'onViewClicked'");
    target.tvDetectionHigh = Utils.castView(view, R.id.tvDetectionHigh, "field 'tvDetectionHigh'", TextView.class);
    tvDetectionHighClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This container is stored as a plain View, so it needs no cast. The zone and schedule
    // containers below are assigned the same way.
    target.vDetectionSensitivityContainer = Utils.findRequiredView(source, R.id.vDetectionSensitivityContainer, "field 'vDetectionSensitivityContainer'");
    view = Utils.findRequiredView(source, R.id.vDetectionZoneContainer, "field 'vDetectionZoneContainer' and method 'onViewClicked'");
    target.vDetectionZoneContainer = view;
    vDetectionZoneContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDetectionZoneState = Utils.findRequiredViewAsType(source, R.id.tvDetectionZoneState, "field 'tvDetectionZoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vDetectionScheduleContainer, "field 'vDetectionScheduleContainer' and method 'onViewClicked'");
    target.vDetectionScheduleContainer = view;
    vDetectionScheduleContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDetectionScheduleTime = Utils.findRequiredViewAsType(source, R.id.tvDetectionScheduleTime, "field 'tvDetectionScheduleTime'", TextView.class);
  }

  /**
   * Clears the target's view fields and removes every click listener this binding installed.
   */
  @Override
  public void unbind() {
    DevicePIRActivity target = this.target;
    // A second unbind hits this check because target was nulled on the first call, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference before the other steps means a repeated call is rejected at
    // once, before it reaches the null listener fields.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvDetectionTip = null;
    target.tvDetectionSwitch = null;
    target.sbDetectionSwitch = null;
    target.tvDetectionLow = null;
    target.tvDetectionMedium = null;
    target.tvDetectionHigh = null;
    target.vDetectionSensitivityContainer = null;
    target.vDetectionZoneContainer = null;
    target.tvDetectionZoneState = null;
    target.vDetectionScheduleContainer = null;
    target.tvDetectionScheduleTime = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so
    // these views no longer keep it reachable.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvDetectionLowClickView.setOnClickListener(null);
    tvDetectionLowClickView = null;
    tvDetectionMediumClickView.setOnClickListener(null);
    tvDetectionMediumClickView = null;
    tvDetectionHighClickView.setOnClickListener(null);
    tvDetectionHighClickView = null;
    vDetectionZoneContainerClickView.setOnClickListener(null);
    vDetectionZoneContainerClickView = null;
    vDetectionScheduleContainerClickView.setOnClickListener(null);
    vDetectionScheduleContainerClickView = null;
  }
}
