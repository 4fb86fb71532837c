/*
 * Wires a SceneSortActivity to its layout by assigning its title text, right icon and sort list
 * fields. Clicks on the right and left header icons both go to the activity's single
 * onViewClicked, each through a debouncing listener, so that method must tell them apart by the
 * clicked view. Both view lookups fail if the ids are absent. unbind nulls the fields and detaches
 * both listeners, and a repeated call throws.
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

public class SceneSortActivity_ViewBinding implements Unbinder {
  private SceneSortActivity target;

  private View ivRightView;

  private View ivLeftView;

  public SceneSortActivity_ViewBinding(SceneSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneSortActivity_ViewBinding(final SceneSortActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The right icon is both a field and a click target, so it is found once as a plain View, cast
    // to ImageView for the activity field, and kept here so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvSort = Utils.findRequiredViewAsType(source, R.id.rcvSort, "field 'rcvSort'", RecyclerView.class);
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
    SceneSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rcvSort = null;

    // Each anonymous listener holds the activity directly, so clearing them stops later clicks on
    // either icon from calling onViewClicked on an unbound activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
