/*
 * Binds the views of a share-device screen into fields of its activity and sends clicks on two of
 * those views to the activity's onViewClicked handler, using ButterKnife's helpers. The
 * constructor looks up every required view under the source view, casts the typed ones, and
 * attaches debouncing click listeners. unbind reverses this exactly once: it nulls the fields,
 * detaches the listeners and drops the target.
 */
package com.lp.teckin.smart.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class DorbevoShareDeviceActivity_ViewBinding implements Unbinder {
  private DorbevoShareDeviceActivity target;

  private View btnDoneView;
  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this binding is created.
   */
  public DorbevoShareDeviceActivity_ViewBinding(DorbevoShareDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is absent under source, and the quoted text names the
   * missing field or method in that error.
   */
  public DorbevoShareDeviceActivity_ViewBinding(final DorbevoShareDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvCameraAlias = Utils.findRequiredViewAsType(source, R.id.tvCameraAlias, "field 'tvCameraAlias'", TextView.class);
    target.ipvShareDeviceAccount = Utils.findRequiredViewAsType(source, R.id.ipvShareDeviceAccount, "field 'ipvShareDeviceAccount'", InputFrameView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    // Kept apart from target.btnDone so unbind can still reach the view to remove its listener.
    btnDoneView = view;
    // Both listeners forward to the same onViewClicked, passing the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeft is wired only for clicks; no activity field receives it.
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
    DorbevoShareDeviceActivity target = this.target;
    // A second unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvCameraAlias = null;
    target.ipvShareDeviceAccount = null;
    target.btnDone = null;

    // Removing the listeners stops the views from keeping target reachable through the anonymous
    // listener classes.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
