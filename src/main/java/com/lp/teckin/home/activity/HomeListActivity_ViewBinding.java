/*
 * Binds the title and list views into HomeListActivity's fields and routes ivLeft taps to
 * onViewClick through a debouncing listener. The ivLeft view is kept so that unbind can detach its
 * listener. unbind clears the target first, so a second call throws.
 */
package com.lp.teckin.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds HomeListActivity's title and home list; ivLeft calls onViewClick. unbind() may run only once.
 */
public class HomeListActivity_ViewBinding implements Unbinder {
  private HomeListActivity target;

  private View ivLeftView;

  public HomeListActivity_ViewBinding(HomeListActivity target) {
    // For an activity, the window's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public HomeListActivity_ViewBinding(final HomeListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from the layout or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvHomes = Utils.findRequiredViewAsType(source, R.id.rcvHomes, "field 'rcvHomes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeListActivity target = this.target;
    // Guards against a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvHomes = null;

    // The listener is removed so that the view no longer refers to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
