/*
 * Binds CloudMoreActivity's title, back arrow and description views from its layout, and routes
 * back-arrow clicks to the activity's onViewClick. Only the back arrow gets a listener. unbind,
 * which may run once, clears the three fields and that listener.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class CloudMoreActivity_ViewBinding implements Unbinder {
  private CloudMoreActivity target;

  /**
   * Kept so unbind can remove the listener attached in the constructor.
   */
  private View view7f0b059c;

  @UiThread
  public CloudMoreActivity_ViewBinding(CloudMoreActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudMoreActivity_ViewBinding(final CloudMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The handler here is onViewClick, not onViewClicked, so a rename in the activity must keep
    // this name.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0b059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCloudMoreDescribe = Utils.findRequiredViewAsType(source, R.id.tvCloudMoreDescribe, "field 'tvCloudMoreDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudMoreActivity target = this.target;
    // A null target means unbind has already run, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvCloudMoreDescribe = null;

    view7f0b059c.setOnClickListener(null);
    view7f0b059c = null;
  }
}
