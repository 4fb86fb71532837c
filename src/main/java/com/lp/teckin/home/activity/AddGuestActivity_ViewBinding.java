/*
 * Binds the add-guest screen's views to activity fields and sends clicks on the done button, the
 * country selector and ivLeft to one handler, onViewClicked. The constructor finds each required
 * view by id and casts it where a field holds it. It also keeps the three clicked views so unbind
 * can detach their listeners and null every reference. Unbind works once; a second call throws.
 */
package com.lp.teckin.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class AddGuestActivity_ViewBinding implements Unbinder {
  private AddGuestActivity target;

  private View btnDoneView;

  private View countrySelectNameView;

  private View ivLeftView;

  public AddGuestActivity_ViewBinding(AddGuestActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddGuestActivity_ViewBinding(final AddGuestActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddMemberTip = Utils.findRequiredViewAsType(source, R.id.tvAddMemberTip, "field 'tvAddMemberTip'", TextView.class);
    target.ipvEmail = Utils.findRequiredViewAsType(source, R.id.ipvEmail, "field 'ipvEmail'", InputFrameView.class);
    target.ipvConfirmEmail = Utils.findRequiredViewAsType(source, R.id.ipvConfirmEmail, "field 'ipvConfirmEmail'", InputFrameView.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    // Kept so unbind can remove the listener later; for ivLeft this stored view is the only
    // reference, since there is no field.
    btnDoneView = view;
    // The debouncing wrapper suppresses a click that arrives before the previous one is processed.
    // All three views reach the same onViewClicked, which has to tell them apart from the passed
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.countrySelectName, "field 'countrySelectName' and method 'onViewClicked'");
    target.countrySelectName = Utils.castView(view, R.id.countrySelectName, "field 'countrySelectName'", TextView.class);
    countrySelectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGuestActivity target = this.target;
    // The first call nulls target, so any repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddMemberTip = null;
    target.ipvEmail = null;
    target.ipvConfirmEmail = null;
    target.btnDone = null;
    target.countrySelectName = null;

    // Removing the listeners releases the anonymous classes that capture target, so they no longer
    // keep the activity reachable.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    countrySelectNameView.setOnClickListener(null);
    countrySelectNameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
