/*
 * Connects the naming activity's view fields to its layout. It routes clicks on the back arrow and
 * on Done to onViewClicked, and touches on the six room labels to onTouch. The one-argument
 * constructor binds against the window's decor view, so the layout must already be set. Each view
 * that gets a listener is also kept in a field here, so unbind can detach that listener after
 * clearing the activity's fields.
 */
package com.lp.teckin.scan.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

/**
 * ButterKnife binding for DorbevoNameDeviceActivity. It looks up each required view, stores it on
 * the activity and wires its listener. unbind() undoes all of it in one shot.
 */
public class DorbevoNameDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private DorbevoNameDeviceActivity target;

  /**
   * Views are kept here only so their listeners can be removed. tvTitle, ivDeviceIcon and
   * ipvDeviceName get no listener here and have no field.
   */
  private View ivLeftView;

  private View tvFrontDoorView;

  private View tvOfficeView;

  private View tvLivingRoomView;

  private View tvGarageView;

  private View tvBabyRoomView;

  private View tvKitchenView;

  private View btnDoneView;

  public DorbevoNameDeviceActivity_ViewBinding(DorbevoNameDeviceActivity target) {
    // The decor view holds content only after setContentView, which the activity calls before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public DorbevoNameDeviceActivity_ViewBinding(final DorbevoNameDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores further clicks until its re-enable post has run, so a fast
    // double tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFrontDoor, "field 'tvFrontDoor' and method 'onTouch'");
    target.tvFrontDoor = Utils.castView(view, R.id.tvFrontDoor, "field 'tvFrontDoor'", TextView.class);
    tvFrontDoorView = view;
    // The activity's return value passes straight through; since onTouch returns true, the label
    // consumes the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onTouch'");
    target.tvOffice = Utils.castView(view, R.id.tvOffice, "field 'tvOffice'", TextView.class);
    tvOfficeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLivingRoom, "field 'tvLivingRoom' and method 'onTouch'");
    target.tvLivingRoom = Utils.castView(view, R.id.tvLivingRoom, "field 'tvLivingRoom'", TextView.class);
    tvLivingRoomView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGarage, "field 'tvGarage' and method 'onTouch'");
    target.tvGarage = Utils.castView(view, R.id.tvGarage, "field 'tvGarage'", TextView.class);
    tvGarageView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBabyRoom, "field 'tvBabyRoom' and method 'onTouch'");
    target.tvBabyRoom = Utils.castView(view, R.id.tvBabyRoom, "field 'tvBabyRoom'", TextView.class);
    tvBabyRoomView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The name field gets no listener here; the activity attaches its own filter, editor action
    // listener and text watcher in setupInputFrameView.
    target.ipvDeviceName = Utils.findRequiredViewAsType(source, R.id.ipvDeviceName, "field 'ipvDeviceName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tvKitchen, "field 'tvKitchen' and method 'onTouch'");
    target.tvKitchen = Utils.castView(view, R.id.tvKitchen, "field 'tvKitchen'", TextView.class);
    tvKitchenView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    btnDoneView = view;
    // Done uses the same debouncing; the editor action path in the activity calls onViewClicked
    // directly and does not go through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DorbevoNameDeviceActivity target = this.target;
    // A second call throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so its own null checks see the views as gone.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivDeviceIcon = null;
    target.tvFrontDoor = null;
    target.tvOffice = null;
    target.tvLivingRoom = null;
    target.tvGarage = null;
    target.tvBabyRoom = null;
    target.ipvDeviceName = null;
    target.tvKitchen = null;
    target.btnDone = null;

    // Each listener is detached so the views no longer call back into the activity, and then the
    // stored view is dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvFrontDoorView.setOnTouchListener(null);
    tvFrontDoorView = null;
    tvOfficeView.setOnTouchListener(null);
    tvOfficeView = null;
    tvLivingRoomView.setOnTouchListener(null);
    tvLivingRoomView = null;
    tvGarageView.setOnTouchListener(null);
    tvGarageView = null;
    tvBabyRoomView.setOnTouchListener(null);
    tvBabyRoomView = null;
    tvKitchenView.setOnTouchListener(null);
    tvKitchenView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
