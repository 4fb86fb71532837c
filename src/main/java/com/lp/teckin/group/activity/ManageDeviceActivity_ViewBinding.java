/*
 * Finds the ManageDeviceActivity's title, right icon, device list and share-tip views in a root
 * view and stores them in the activity's fields. Clicks on ivRight and ivLeft both go to the
 * activity's single onViewClick through debouncing listeners. The constructor does all the
 * binding, and unbind must then be called at most once to clear the fields and detach both
 * listeners.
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

public class ManageDeviceActivity_ViewBinding implements Unbinder {
  private ManageDeviceActivity target;

  private View viewIvRight;

  private View viewIvLeft;

  public ManageDeviceActivity_ViewBinding(ManageDeviceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ManageDeviceActivity_ViewBinding(final ManageDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // Kept separately so unbind can detach the listener without relying on the activity field,
    // which it clears first.
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rcvCreateGroupDevice = Utils.findRequiredViewAsType(source, R.id.rcvCreateGroupDevice, "field 'rcvCreateGroupDevice'", RecyclerView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tvShareTip, "field 'tvShareTip'", TextView.class);
    // ivLeft has a click handler but no activity field, so this reference is the only handle
    // unbind has on it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ManageDeviceActivity target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rcvCreateGroupDevice = null;
    target.tvShareTip = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
