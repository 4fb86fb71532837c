/*
 * Binds the views of an InputWiFiPsdActivity layout to that activity's fields through ButterKnife,
 * and routes clicks on four views to its onViewClicked method. The constructor looks up each view
 * by resource id under the given root. Where a field needs a concrete widget type, it casts the
 * view. It keeps the four clickable views in private fields so that unbind can later detach their
 * listeners. unbind clears the activity's fields and those listeners, and it may run only once per
 * instance; a second call throws.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class InputWiFiPsdActivity_ViewBinding implements Unbinder {
  private InputWiFiPsdActivity target;

  private View view7f0a056f;

  private View view7f0a0122;

  private View view7f0a0116;

  private View view7f0a0be9;

  public InputWiFiPsdActivity_ViewBinding(InputWiFiPsdActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InputWiFiPsdActivity_ViewBinding(final InputWiFiPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the description string
    // names the field and method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvInputWifiPsdTip = Utils.findRequiredViewAsType(source, R.id.tvInputWifiPsdTip, "field 'tvInputWifiPsdTip'", TextView.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.etSsid, "field 'etSsid'", AutoCompleteTextView.class);
    // vSSidLine is kept as a plain View, so no type check is made, and its id ssid_divider does
    // not match the field name.
    target.vSSidLine = Utils.findRequiredView(source, R.id.ssid_divider, "field 'vSSidLine'");
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tvInputTitle, "field 'tvPwdTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etPwd'", AutoCompleteTextView.class);
    // ivShowPwd is bound from the id btnInput; castView throws if the view found there is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btnInput, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.btnInput, "field 'ivShowPwd'", ImageView.class);
    view7f0a0122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view7f0a0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    target.ivWifiList = Utils.findRequiredViewAsType(source, R.id.ivWifiList, "field 'ivWifiList'", ImageView.class);
    target.clInputWifiPsdContainer = Utils.findRequiredViewAsType(source, R.id.clInputWifiPsdContainer, "field 'clInputWifiPsdContainer'", ConstraintLayout.class);
    // tvSsidChange has no field on the activity: only its listener is attached, and the view is
    // held here just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tvSsidChange, "method 'onViewClicked'");
    view7f0a0be9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputWiFiPsdActivity target = this.target;
    // Because target is cleared before anything else, a repeated unbind fails here instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view hierarchy.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvInputWifiPsdTip = null;
    target.etSsid = null;
    target.vSSidLine = null;
    target.tvPwdTitle = null;
    target.etPwd = null;
    target.ivShowPwd = null;
    target.btnDone = null;
    target.ivWifi = null;
    target.tvWifi = null;
    target.ivWifiList = null;
    target.clInputWifiPsdContainer = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a0116.setOnClickListener(null);
    view7f0a0116 = null;
    view7f0a0be9.setOnClickListener(null);
    view7f0a0be9 = null;
  }
}
