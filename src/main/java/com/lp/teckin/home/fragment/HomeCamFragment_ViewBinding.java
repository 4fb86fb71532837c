/*
 * Binds HomeCamFragment's refresh layout, device list, list placeholder view and title bar into
 * its fields. ivLeft, ivRight and ivCloseIcon taps go to onViewClick through debouncing listeners.
 * The three clickable views are kept here so that unbind can detach their listeners. unbind nulls
 * the fields it set, and a second call throws.
 */
package com.lp.teckin.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds HomeCamFragment's camera list, its refresh layout and title bar; ivLeft, ivRight and
 * ivCloseIcon call onViewClick. unbind() may run only once.
 */
public class HomeCamFragment_ViewBinding implements Unbinder {
  private HomeCamFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivLeftView;

  private View ivRightView;

  /**
   * ivCloseIcon has no field on the fragment; this reference is the only one used to unhook it.
   */
  private View ivCloseIconView;

  /**
   * There is only a constructor taking a source view, because a fragment supplies its own root
   * rather than a window.
   */
  public HomeCamFragment_ViewBinding(final HomeCamFragment target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.sl_device_list, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvDevice'", RecyclerView.class);
    // Bound as a plain View, with no type check.
    target.nwtDeviceList = Utils.findRequiredView(source, R.id.nwtDeviceList, "field 'nwtDeviceList'");
    // ivLeft is both a field and a click target, so it is found once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Looked up only to attach the click handler; no field is assigned.
    view = Utils.findRequiredView(source, R.id.ivCloseIcon, "method 'onViewClick'");
    ivCloseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCamFragment target = this.target;
    // The first unbind sets target to null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.rvDevice = null;
    target.nwtDeviceList = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;

    // Each kept view loses its listener, so the listeners no longer refer to the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivCloseIconView.setOnClickListener(null);
    ivCloseIconView = null;
  }
}
