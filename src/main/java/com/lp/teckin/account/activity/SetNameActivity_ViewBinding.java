/*
 * Binds the set-name screen's views to a SetNameActivity: the constructor finds the title, the
 * name input and the done button in the source view and stores them in the activity's fields. It
 * also sends taps on the done button and the back icon to onViewClicked. unbind undoes all of this
 * and may run only once.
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
 * 设置昵称页
 */

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  private View btnDoneView;
  private View ivLeftView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ipvSetName=Utils.findRequiredViewAsType(source,R.id.ipvSetName,"field 'ipvSetName'", InputFrameView.class);
    View view;
    // One view is both the btnDone field and a click source, so it is also kept in btnDoneView;
    // unbind uses that copy to remove its listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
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
    SetNameActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ipvSetName = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
