/*
 * Binds ChangePsdActivity's view fields from a root view and sends clicks on the save button and
 * the back icon to the activity's onViewClicked. unbind undoes this: it clears the activity's
 * fields and detaches both listeners.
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

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners later.
   */
  private View btnSaveView;
  private View ivLeftView;

  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap sends at most one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ipvOldPsd = Utils.findRequiredViewAsType(source, R.id.ipvOldPsd, "field 'ipvOldPsd'", InputFrameView.class);
    target.ipvNewPsd = Utils.findRequiredViewAsType(source, R.id.ipvNewPsd, "field 'ipvNewPsd'", InputFrameView.class);
    target.ipvConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ipvConfirmPsd, "field 'ipvConfirmPsd'", InputFrameView.class);
    // The back icon has no field and is bound only for its click handler.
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
    ChangePsdActivity target = this.target;
    // Unbinding works once; calling it a second time throws, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSave = null;
    target.ipvOldPsd = null;
    target.ipvNewPsd = null;
    target.ipvConfirmPsd = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
