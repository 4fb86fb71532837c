/*
 * Connects a HotSpotConnectActivity to its layout. The constructor looks up three views into the
 * activity's fields and routes clicks on ivLeft and btnDone to the activity's single onViewClicked
 * handler, and unbind reverses all of it. Every lookup is required, so the layout must already be
 * inflated when this is built, and unbind may run only once per binding.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HotSpotConnectActivity_ViewBinding implements Unbinder {
  private HotSpotConnectActivity target;

  private View view7f0a056f;

  private View view7f0a0116;

  public HotSpotConnectActivity_ViewBinding(HotSpotConnectActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HotSpotConnectActivity_ViewBinding(final HotSpotConnectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivStateStep6 = Utils.findRequiredViewAsType(source, R.id.ivStateStep6, "field 'ivStateStep6'", ImageView.class);
    // Both clicks share one handler, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    view7f0a0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotConnectActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivStateStep6 = null;

    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a0116.setOnClickListener(null);
    view7f0a0116 = null;
  }
}
