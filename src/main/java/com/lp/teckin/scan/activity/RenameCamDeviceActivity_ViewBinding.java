/*
 * Connects RenameCamDeviceActivity's annotated fields and handlers to views in a layout tree. The
 * constructor looks up each view by id and assigns it to the activity. It routes ivLeft and
 * btnDone clicks to onViewClicked and touches on the six room labels to onTouch. Each view that
 * has a listener is also kept in a field so unbind can detach the listener and clear every
 * reference.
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

public class RenameCamDeviceActivity_ViewBinding implements Unbinder {
  private RenameCamDeviceActivity target;

  private View viewSource;

  private View viewSource7;

  private View viewSource3;

  private View viewSource2;

  private View viewSource6;

  private View viewSource5;

  private View viewSource4;

  private View viewSource1;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set.
   */
  public RenameCamDeviceActivity_ViewBinding(RenameCamDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that is missing or has the wrong type fails at bind time with the quoted
   * description instead of leaving a null field.
   */
  public RenameCamDeviceActivity_ViewBinding(final RenameCamDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept only so unbind can remove this click listener later.
    viewSource = view;
    // ButterKnife's debouncing listener drops a second click delivered in quick succession, so a
    // double tap on back or Done calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFrontDoor, "field 'tvFrontDoor' and method 'onTouch'");
    target.tvFrontDoor = Utils.castView(view, R.id.tvFrontDoor, "field 'tvFrontDoor'", TextView.class);
    viewSource7 = view;
    // The return value of the activity's onTouch is passed straight through, so its true result
    // consumes the event for the label.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onTouch'");
    target.tvOffice = Utils.castView(view, R.id.tvOffice, "field 'tvOffice'", TextView.class);
    viewSource3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLivingRoom, "field 'tvLivingRoom' and method 'onTouch'");
    target.tvLivingRoom = Utils.castView(view, R.id.tvLivingRoom, "field 'tvLivingRoom'", TextView.class);
    viewSource2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGarage, "field 'tvGarage' and method 'onTouch'");
    target.tvGarage = Utils.castView(view, R.id.tvGarage, "field 'tvGarage'", TextView.class);
    viewSource6 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBabyRoom, "field 'tvBabyRoom' and method 'onTouch'");
    target.tvBabyRoom = Utils.castView(view, R.id.tvBabyRoom, "field 'tvBabyRoom'", TextView.class);
    viewSource5 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKitchen, "field 'tvKitchen' and method 'onTouch'");
    target.tvKitchen = Utils.castView(view, R.id.tvKitchen, "field 'tvKitchen'", TextView.class);
    viewSource4 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The text field gets no listener here; the activity attaches its editor and text listeners
    // itself.
    target.ipvDeviceName = Utils.findRequiredViewAsType(source, R.id.ipvDeviceName, "field 'ipvDeviceName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: a second call throws because target has already been nulled. The target is
   * cleared before its fields so the binding no longer holds the activity.
   */
  @Override
  public void unbind() {
    RenameCamDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivDeviceIcon = null;
    target.tvFrontDoor = null;
    target.tvOffice = null;
    target.tvLivingRoom = null;
    target.tvGarage = null;
    target.tvBabyRoom = null;
    target.tvKitchen = null;
    target.ipvDeviceName = null;
    target.btnDone = null;

    // Listeners are removed before each stored view is dropped so the views stop calling into the
    // unbound activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource7.setOnTouchListener(null);
    viewSource7 = null;
    viewSource3.setOnTouchListener(null);
    viewSource3 = null;
    viewSource2.setOnTouchListener(null);
    viewSource2 = null;
    viewSource6.setOnTouchListener(null);
    viewSource6 = null;
    viewSource5.setOnTouchListener(null);
    viewSource5 = null;
    viewSource4.setOnTouchListener(null);
    viewSource4 = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
