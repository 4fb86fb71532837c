/*
 * Binds GroupActivity's title text, right and left icons and device list from its layout, and
 * routes clicks on both icons to the activity's onViewClick through debounced listeners. The
 * constructor must run before the activity uses these fields, and unbind clears them and detaches
 * the listeners, after which this binder cannot be reused.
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

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View ivRightView;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the root, so the IDs are looked up across the activity's whole
   * layout.
   */
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // The raw view is kept so unbind can remove its listener later.
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rcvGroupDevice = Utils.findRequiredViewAsType(source, R.id.rcvGroupDevice, "field 'rcvGroupDevice'", RecyclerView.class);
    // ivLeft has no field on the activity, so ivLeftView is the binder's only reference to it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rcvGroupDevice = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
