/*
 * Binds ForgotPsdActivity's view fields from a root view and sends clicks on the done button, the
 * country label and the back icon to the activity's onViewClicked. unbind clears the bound fields
 * and detaches all three listeners.
 */
package com.lp.teckin.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.InputFrameView;

public class ForgotPsdActivity_ViewBinding implements Unbinder {
  private ForgotPsdActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View btnDoneView;
  private View countrySelectNameView;
  private View ivLeftView;

  public ForgotPsdActivity_ViewBinding(ForgotPsdActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPsdActivity_ViewBinding(final ForgotPsdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on done starts the
    // presenter chain at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.countrySelectName, "field 'countrySelectName' and method 'onViewClicked'");
    // The country label is both a bound field and a click target, which opens the country list.
    target.countrySelectName = Utils.castView(view, R.id.countrySelectName, "field 'countrySelectName'", TextView.class);
    countrySelectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ipvForgetPsdAccount = Utils.findRequiredViewAsType(source, R.id.ipvForgetPsdAccount, "field 'ipvForgetPsdAccount'", InputFrameView.class);
    // The back icon is bound only for its click handler and has no field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPsdActivity target = this.target;
    // Unbinding works once; calling it a second time throws, because the target reference is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnDone = null;
    target.countrySelectName = null;
    target.ipvForgetPsdAccount = null;

    // Detaching the listeners keeps the views from holding references to the activity after
    // unbinding.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    countrySelectNameView.setOnClickListener(null);
    countrySelectNameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
