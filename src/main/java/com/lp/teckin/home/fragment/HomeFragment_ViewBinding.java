/*
 * Wires HomeFragment's views to its fields and click handler. The constructor looks up each view
 * by id in source, casts it to the field's type and stores it on the fragment. For each clickable
 * view it also keeps the View in a private field and attaches a debouncing listener that forwards
 * to target.onViewClick. unbind() undoes both steps: it nulls the fragment's fields, then detaches
 * the listeners through the kept Views, so the fragment holds no view references once its view is
 * gone.
 */
package com.lp.teckin.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds HomeFragment's header, home switcher, device/group pager and refresh views; flHomeList,
 * tvTitleLeft, ivRight, ivSwitchSortStyle and clSmart call onViewClick. unbind() may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(); a null here is how a repeated unbind() is
   * detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here only so unbind() can clear their listeners.
   */
  private View flHomeListView;

  private View tvTitleView;

  private View ivRightView;

  private View ivSwitchSortStyleView;

  private View clSmartView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source, with a message naming the field,
    // so a layout change that drops a view fails at bind time.
    target.containerTitleLeft = Utils.findRequiredView(source, R.id.containerTitleLeft, "field 'containerTitleLeft'");
    target.containerTitle = Utils.findRequiredView(source, R.id.containerTitle, "field 'containerTitle'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The view is looked up once and reused for the cast, the listener and flHomeListView, so all
    // three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.flHomeList, "field 'flHomeList' and method 'onViewClick'");
    target.flHomeList = Utils.castView(view, R.id.flHomeList, "field 'flHomeList'", FrameLayout.class);
    flHomeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rcvHomeList = Utils.findRequiredViewAsType(source, R.id.rcvHomeList, "field 'rcvHomeList'", RecyclerView.class);
    // The tvTitle field is bound to the tvTitleLeft id, not to an id named tvTitle.
    view = Utils.findRequiredView(source, R.id.tvTitleLeft, "field 'tvTitle' and method 'onViewClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitleLeft, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tlSwitchType = Utils.findRequiredViewAsType(source, R.id.tlSwitchType, "field 'tlSwitchType'", TabLayout.class);
    target.vpSwitchType = Utils.findRequiredViewAsType(source, R.id.vpSwitchType, "field 'vpSwitchType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchSortStyle, "field 'ivSwitchSortStyle' and method 'onViewClick'");
    target.ivSwitchSortStyle = Utils.castView(view, R.id.ivSwitchSortStyle, "field 'ivSwitchSortStyle'", ImageView.class);
    ivSwitchSortStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // clSmart only gets a click listener and nothing is stored on the fragment for it, so
    // clSmartView is its sole reference.
    view = Utils.findRequiredView(source, R.id.clSmart, "method 'onViewClick'");
    clSmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second unbind() fails at the check above instead of
    // touching nulled fields.
    this.target = null;

    target.containerTitleLeft = null;
    target.containerTitle = null;
    target.ivLeft = null;
    target.flHomeList = null;
    target.rcvHomeList = null;
    target.tvTitle = null;
    target.tvWeather = null;
    target.tvTemp = null;
    target.ivRight = null;
    target.tlSwitchType = null;
    target.vpSwitchType = null;
    target.ivSwitchSortStyle = null;
    target.srlRefresh = null;

    // Removing the listeners stops a click on a view that outlives the binding from calling
    // onViewClick on the unbound fragment.
    flHomeListView.setOnClickListener(null);
    flHomeListView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSwitchSortStyleView.setOnClickListener(null);
    ivSwitchSortStyleView = null;
    clSmartView.setOnClickListener(null);
    clSmartView = null;
  }
}
