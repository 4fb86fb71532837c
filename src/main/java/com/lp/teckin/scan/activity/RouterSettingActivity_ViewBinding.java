/*
 * Binds a RouterSettingActivity's back icon, title text and RecyclerView into its fields and
 * forwards back-icon clicks to onViewClicked. unbind may run only once; it nulls those fields and
 * detaches the click listener.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class RouterSettingActivity_ViewBinding implements Unbinder {
  private RouterSettingActivity target;

  private View view7f0a056f;

  public RouterSettingActivity_ViewBinding(RouterSettingActivity target) {
    // The decor view is the search root, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RouterSettingActivity_ViewBinding(final RouterSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the clicked view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvRouterConfigure = Utils.findRequiredViewAsType(source, R.id.rcvRouterConfigure, "field 'rcvRouterConfigure'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RouterSettingActivity target = this.target;
    // Nulling this.target below is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rcvRouterConfigure = null;

    // Goes through the saved view because the activity's field is already null; this also stops
    // the listener from holding the activity.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;

  }
}
