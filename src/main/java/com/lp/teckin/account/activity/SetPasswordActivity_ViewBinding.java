/*
 * Binds SetPasswordActivity to its layout: the title, the done button and both password inputs are
 * found in the source view and stored in the activity's fields. Taps on the done button and the
 * back icon are passed to onViewClicked. Each required lookup throws if its id is missing from the
 * layout. unbind clears those fields and listeners and may run only once.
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

/**
 * Activity_set_password
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View btnDoneView;
  private View ivLeftView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the decor view, so setContentView must already have run, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ipvSetPasswordNew = Utils.findRequiredViewAsType(source, R.id.ipvSetPasswordNew, "field 'ipvSetPasswordNew'", InputFrameView.class);
    target.ipvSetPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ipvSetPasswordConfirm, "field 'ipvSetPasswordConfirm'", InputFrameView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    // The back icon has no field on the activity; it is kept only in ivLeftView so that unbind can
    // remove its listener.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.tvTitle = null;
    target.ipvSetPasswordNew = null;
    target.ipvSetPasswordConfirm = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
