/*
 * Fills the activity's bound view fields from a root view when constructed and clears them again
 * in unbind. The back-icon view is kept in ivLeftView only so that unbind can remove its click
 * listener.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.RoundProgressBar;

/**
 * This is the ButterKnife binding for DorbevoScanActivity. It looks up six views and routes ivLeft
 * clicks to onViewClick.
 */
public class DorbevoScanActivity_ViewBinding implements Unbinder {
  private DorbevoScanActivity target;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public DorbevoScanActivity_ViewBinding(DorbevoScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DorbevoScanActivity_ViewBinding(final DorbevoScanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. The layout must therefore contain every id listed here.
    target.scanFailedContainer = Utils.findRequiredViewAsType(source, R.id.scanFailedContainer, "field 'scanFailedContainer'", ScrollView.class);
    target.btnScanConnectAp = Utils.findRequiredViewAsType(source, R.id.btnScanConnectAp, "field 'btnScanConnectAp'", Button.class);
    target.tvScanFailedGuideInfo3 = Utils.findRequiredViewAsType(source, R.id.tvScanFailedGuideInfo3, "field 'tvScanFailedGuideInfo3'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DorbevoScanActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanFailedContainer = null;
    target.btnScanConnectAp = null;
    target.tvScanFailedGuideInfo3 = null;
    target.tvTitle = null;
    target.roundProgressBar = null;
    target.tvConnect = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
