/*
 * Connects SignInActivity to its layout: looks up the bound views, stores them in the activity's
 * fields, and sends clicks on six views to onViewClick through debounced listeners. unbind
 * reverses this, clearing every field and listener, and it may run only once for each binding.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which lets a second unbind call be detected.
   */
  private SignInActivity target;

  /**
   * Each of these holds one clickable view only so unbind can remove its listener; this one is the
   * country name view.
   */
  private View view2131363291;

  private View view2131363116;

  private View view2131362138;

  private View view2131362710;

  private View view2131362798;

  private View view2131362702;

  /**
   * With only the activity given, views are looked up from the window's decor view.
   */
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the text names the field and method to
    // help trace such a failure.
    view = Utils.findRequiredView(source, R.id.countrySelectName, "field 'countrySelectName' and method 'onViewClick'");
    target.countrySelectName = Utils.castView(view, R.id.countrySelectName, "field 'countrySelectName'", TextView.class);
    view2131363291 = view;
    // The debouncing listener drops quick repeat clicks, so one tap does not start the sign-in or
    // a login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountTitle, "field 'tvAccountTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.ivClearAccount, "field 'ivClearAccount' and method 'onViewClick'");
    target.ivClearAccount = Utils.castView(view, R.id.ivClearAccount, "field 'ivClearAccount'", ImageView.class);
    view2131363116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tvPwdTitle, "field 'tvPwdTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", AutoCompleteTextView.class);
    target.ivShowPsd = Utils.findRequiredViewAsType(source, R.id.ivShowPsd, "field 'ivShowPsd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClick'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    view2131362138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tvForgetPsd, "field 'tvForgetPsd'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    // The two third-party buttons and the back view have no field in the activity, so only their
    // listeners are set and kept.
    view = Utils.findRequiredView(source, R.id.ivFaceBookSignIn, "method 'onViewClick'");
    view2131362710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwitterSignIn, "method 'onViewClick'");
    view2131362798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    view2131362702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countrySelectName = null;
    target.tvAccountTitle = null;
    target.etAccount = null;
    target.ivClearAccount = null;
    target.tvPwdTitle = null;
    target.etPwd = null;
    target.ivShowPsd = null;
    target.btnSignIn = null;
    target.tvForgetPsd = null;
    target.tvRegister = null;

    // Each listener is removed so the views no longer reach the activity after unbinding.
    view2131363291.setOnClickListener(null);
    view2131363291 = null;
    view2131363116.setOnClickListener(null);
    view2131363116 = null;
    view2131362138.setOnClickListener(null);
    view2131362138 = null;
    view2131362710.setOnClickListener(null);
    view2131362710 = null;
    view2131362798.setOnClickListener(null);
    view2131362798 = null;
    view2131362702.setOnClickListener(null);
    view2131362702 = null;
  }
}
