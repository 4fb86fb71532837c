/*
 * Binds a ScanCameraResultActivity's header views, back text and ConvenientBanner into its fields.
 * It wires two clickable views, the back icon and a remove button, to the same onViewClicked,
 * passing the clicked view as its argument. unbind may run only once; it clears the fields and
 * detaches both listeners.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lp.teckin.R;

public class ScanCameraResultActivity_ViewBinding implements Unbinder {
  private ScanCameraResultActivity target;

  private View view7f0a056f;

  /**
   * btnRemove has no field on the activity, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View view7f0a0145;

  public ScanCameraResultActivity_ViewBinding(ScanCameraResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCameraResultActivity_ViewBinding(final ScanCameraResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.cbDevices = Utils.findRequiredViewAsType(source, R.id.cbDevices, "field 'cbDevices'", ConvenientBanner.class);
    // This view is only a click target: its presence is checked, but it is never cast or stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btnRemove, "method 'onViewClicked'");
    view7f0a0145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCameraResultActivity target = this.target;
    // Reached on a repeated unbind, since the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvBack = null;
    target.cbDevices = null;

    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    // Both listeners capture the activity, so each must be removed for the views to stop
    // referencing it.
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;

  }
}
