/*
 * The constructor looks up three views into the activity's fields. It wires btnRetry and ivLeft to
 * onViewClicked with debouncing listeners and keeps its own references to those two views. The
 * one-argument constructor binds against the window's decor view. unbind nulls the activity's
 * fields and detaches both listeners, and the target field doubles as the flag that says whether
 * binding is still live.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

/**
 * Binds the pairing screen's views and sends ivLeft and btnRetry clicks to onViewClicked. unbind
 * may run only once.
 */
public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  private View viewIvLeft;

  private View viewBtnRetry;

  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    // Searches the decor view, so setContentView must already have run; findRequiredView throws if
    // a required id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.flScanAnim = Utils.findRequiredViewAsType(source, R.id.flScanAnim, "field 'flScanAnim'", FrameLayout.class);
    target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tvScanTip, "field 'tvScanTip'", TextView.class);
    // btnRetry is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", FButton.class);
    viewBtnRetry = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap on retry starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivLeft has no field in the activity; only its listener is bound, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDeviceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flScanAnim = null;
    target.tvScanTip = null;
    target.btnRetry = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
