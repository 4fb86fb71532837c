/*
 * Binds TeckinSmartSceneActivity's view fields and sends clicks on ivLeft, ivRight and tvRight to
 * its onViewClicked. The constructor looks up each required view in `source`, failing when one is
 * missing or has the wrong type. It keeps the three clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class TeckinSmartSceneActivity_ViewBinding implements Unbinder {
  private TeckinSmartSceneActivity target;
  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvRightView;

  public TeckinSmartSceneActivity_ViewBinding(TeckinSmartSceneActivity target) {
    // Lookups start at the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TeckinSmartSceneActivity_ViewBinding(final TeckinSmartSceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoScene = Utils.findRequiredViewAsType(source, R.id.tvNoScene, "field 'tvNoScene'", TextView.class);
    target.tvLaunchTitle = Utils.findRequiredViewAsType(source, R.id.tvLaunchTitle, "field 'tvLaunchTitle'", TextView.class);
    target.rcvLaunch = Utils.findRequiredViewAsType(source, R.id.rcvLaunch, "field 'rcvLaunch'", RecyclerView.class);
    target.tvAutomationTitle = Utils.findRequiredViewAsType(source, R.id.tvAutomationTitle, "field 'tvAutomationTitle'", TextView.class);
    target.rcvAutomation = Utils.findRequiredViewAsType(source, R.id.rcvAutomation, "field 'rcvAutomation'", RecyclerView.class);
    // ivLeft has no field in the activity, only the click handler.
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
    TeckinSmartSceneActivity target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvNoScene = null;
    target.tvLaunchTitle = null;
    target.rcvLaunch = null;
    target.tvAutomationTitle = null;
    target.rcvAutomation = null;

    // The listeners capture target, so clearing them releases the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
