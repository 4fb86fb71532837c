/*
 * Binds the views of the home-manager layout to fields of HomeManagerActivity and sends taps on
 * six of them to its onViewClick. The constructor looks up each view once under the given root,
 * and a missing id makes the lookup throw. Clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after the activity's fields are cleared. The object
 * must be built once and unbound once, because a second unbind throws.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HomeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already released and another
   * unbind fails.
   */
  private HomeManagerActivity target;

  /**
   * Holds the tvTitle view only so unbind can still reach it and detach its listener.
   */
  private View view7f0a0c03;

  private View view7f0a056f;

  private View view7f0a05a1;

  private View view7f0a011f;

  private View view7f0a011e;

  private View view7f0a03f8;

  /**
   * Uses the window's decor view as the search root, so every id inside the activity's content
   * view can be found.
   */
  public HomeManagerActivity_ViewBinding(HomeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeManagerActivity_ViewBinding(final HomeManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view7f0a0c03 = view;
    // All six clickable views share one handler, so the activity's onViewClick has to tell them
    // apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view7f0a05a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHomeManagerOwnerAdd, "field 'btnHomeManagerOwnerAdd' and method 'onViewClick'");
    target.btnHomeManagerOwnerAdd = Utils.castView(view, R.id.btnHomeManagerOwnerAdd, "field 'btnHomeManagerOwnerAdd'", TextView.class);
    view7f0a011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHomeManagerGuestAdd, "field 'btnHomeManagerGuestAdd' and method 'onViewClick'");
    target.btnHomeManagerGuestAdd = Utils.castView(view, R.id.btnHomeManagerGuestAdd, "field 'btnHomeManagerGuestAdd'", TextView.class);
    view7f0a011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four lists are bound without a listener, so this object keeps no reference of its own
    // to them.
    target.rcvHomeManagerDevice = Utils.findRequiredViewAsType(source, R.id.rcvHomeManagerDevice, "field 'rcvHomeManagerDevice'", RecyclerView.class);
    target.rcvHomeManagerOwner = Utils.findRequiredViewAsType(source, R.id.rcvHomeManagerOwner, "field 'rcvHomeManagerOwner'", RecyclerView.class);
    target.rcvHomeManagerGuest = Utils.findRequiredViewAsType(source, R.id.rcvHomeManagerGuest, "field 'rcvHomeManagerGuest'", RecyclerView.class);
    target.rcvHomeList = Utils.findRequiredViewAsType(source, R.id.rcvHomeList, "field 'rcvHomeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flHomeList, "field 'flHomeList' and method 'onViewClick'");
    target.flHomeList = Utils.castView(view, R.id.flHomeList, "field 'flHomeList'", FrameLayout.class);
    view7f0a03f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after the field is cleared, so the lines below can
    // still null its view fields.
    HomeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.btnHomeManagerOwnerAdd = null;
    target.btnHomeManagerGuestAdd = null;
    target.rcvHomeManagerDevice = null;
    target.rcvHomeManagerOwner = null;
    target.rcvHomeManagerGuest = null;
    target.rcvHomeList = null;
    target.flHomeList = null;

    // Removing the listener drops the anonymous class that captures the activity, so the view no
    // longer points back to it.
    view7f0a0c03.setOnClickListener(null);
    view7f0a0c03 = null;
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a05a1.setOnClickListener(null);
    view7f0a05a1 = null;
    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a011e.setOnClickListener(null);
    view7f0a011e = null;
    view7f0a03f8.setOnClickListener(null);
    view7f0a03f8 = null;
  }
}
