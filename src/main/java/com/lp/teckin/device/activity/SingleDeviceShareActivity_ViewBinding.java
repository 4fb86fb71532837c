/*
 * Binds the device-sharing form's text, input and button views to its fields, and sends clicks on
 * the country label and the back icon to onViewClick. The lookups run once against the window's
 * decor view and throw if any id is missing. unbind undoes them once and throws on a repeat call.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class SingleDeviceShareActivity_ViewBinding implements Unbinder {
  private SingleDeviceShareActivity target;

  /**
   * Kept only so that unbind can detach the country label's listener.
   */
  private View countrySelectNameView;

  private View ivLeftView;

  public SingleDeviceShareActivity_ViewBinding(SingleDeviceShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleDeviceShareActivity_ViewBinding(final SingleDeviceShareActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddMemberTip = Utils.findRequiredViewAsType(source, R.id.tvAddMemberTip, "field 'tvAddMemberTip'", TextView.class);
    target.ipvName = Utils.findRequiredViewAsType(source, R.id.ipvName, "field 'ipvName'", InputFrameView.class);
    target.ipvEmail = Utils.findRequiredViewAsType(source, R.id.ipvEmail, "field 'ipvEmail'", InputFrameView.class);
    target.ipvConfirmEmail = Utils.findRequiredViewAsType(source, R.id.ipvConfirmEmail, "field 'ipvConfirmEmail'", InputFrameView.class);
    // btnDone gets no listener from this binder; only the country label and the back icon do.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", FButton.class);
    view = Utils.findRequiredView(source, R.id.countrySelectName, "field 'countrySelectName' and method 'onViewClick'");
    target.countrySelectName = Utils.castView(view, R.id.countrySelectName, "field 'countrySelectName'", TextView.class);
    countrySelectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as a plain View with no cast and no listener, so any View subclass with this id
    // satisfies it.
    target.signUpSelectCountry = Utils.findRequiredView(source, R.id.signUpSelectCountry, "field 'signUpSelectCountry'");
    // Like the country label, the back icon calls the same onViewClick, passing the clicked view
    // as the argument.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleDeviceShareActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddMemberTip = null;
    target.ipvName = null;
    target.ipvEmail = null;
    target.ipvConfirmEmail = null;
    target.btnDone = null;
    target.countrySelectName = null;
    target.signUpSelectCountry = null;

    // Only the two clicked views need their listeners removed; the other fields were just nulled.
    countrySelectNameView.setOnClickListener(null);
    countrySelectNameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
