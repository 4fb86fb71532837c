/*
 * Binds tvTitle and sends clicks on ivLeft and btnRemove to WrongDeviceActivity.onViewClicked, and
 * unbind reverses this once. The two clickable views have no activity fields and are held here
 * only so their listeners can be removed.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class WrongDeviceActivity_ViewBinding implements Unbinder {
  private WrongDeviceActivity target;

  private View viewIvLeft;

  private View viewBtnRemove;

  public WrongDeviceActivity_ViewBinding(WrongDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongDeviceActivity_ViewBinding(final WrongDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Only the method is named because ivLeft has no field here, and the view is kept solely to
    // clear its listener later.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemove, "method 'onViewClicked'");
    viewBtnRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WrongDeviceActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnRemove.setOnClickListener(null);
    viewBtnRemove = null;
  }
}
