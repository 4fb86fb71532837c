/*
 * Binds the views of a HomeStoreFragment's layout to its fields, sends clicks on the left image
 * and the right text to its onViewClick, and undoes all of this in unbind. The constructor finds
 * each required view by id in the source view and casts it to the field's type. It keeps the two
 * clickable views so unbind can detach their listeners later. unbind may run only once per
 * binding.
 */
package com.lp.teckin.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lp.teckin.R;

public class HomeStoreFragment_ViewBinding implements Unbinder {
  private HomeStoreFragment target;

  private View ivLeftView;
  private View tvRightView;

  public HomeStoreFragment_ViewBinding(final HomeStoreFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can still reach this view after the target's field is set to null.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so a second unbind call hits the exception above.
    this.target = null;

    target.webView = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Removing the listeners drops their references to the fragment, so it is no longer held
    // through views that outlive it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
