/*
 * Binds the ManageLampDeviceActivity's views from a root view into its fields. Clicks on tvRight,
 * tvCancel, tvConfirm and ivLeft all go to one onViewClick method, which has to tell them apart by
 * the clicked view. Each listener is a DebouncingOnClickListener, so rapid repeated taps are
 * dropped before they reach the activity. Construction binds everything, and unbind reverses it
 * once by clearing the fields and then removing the four listeners.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ManageLampDeviceActivity_ViewBinding implements Unbinder {
  private ManageLampDeviceActivity target;

  private View viewTvRight;

  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewIvLeft;

  public ManageLampDeviceActivity_ViewBinding(ManageLampDeviceActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManageLampDeviceActivity_ViewBinding(final ManageLampDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // ivRight is bound only as a field, with no click handler. On this screen the clickable
    // control on the right is tvRight.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvSelectDevice = Utils.findRequiredViewAsType(source, R.id.rcvSelectDevice, "field 'rcvSelectDevice'", RecyclerView.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDevice, "field 'tvNoDevice'", TextView.class);
    // tvCancel and tvConfirm share the one handler, so onViewClick must branch on the view's id to
    // tell cancel from confirm.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // ivLeft is wired for clicks only, so viewIvLeft is the sole reference unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ManageLampDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so if a later step throws, this binder still counts
    // as cleared and a retry fails at the check above.
    this.target = null;

    target.ivRight = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.rcvSelectDevice = null;
    target.tvNoDevice = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // These stored views do not depend on the activity fields nulled above, so listener removal
    // still works after the fields are cleared.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
