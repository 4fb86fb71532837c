/*
 * Binds SelectFunctionActivity to its layout with Butter Knife. The constructor fills tvTitle and
 * rcvDev by id and sends clicks on ivLeft to onViewClicked. unbind undoes this exactly once.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SelectFunctionActivity_ViewBinding implements Unbinder {
  private SelectFunctionActivity target;

  private View view7f0a056f;

  public SelectFunctionActivity_ViewBinding(SelectFunctionActivity target) {
    // Searches from the window's decor view, so both ids must exist somewhere in the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFunctionActivity_ViewBinding(final SelectFunctionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvDev = Utils.findRequiredViewAsType(source, R.id.rvDev, "field 'rcvDev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectFunctionActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvDev = null;

    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
  }
}
