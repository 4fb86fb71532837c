/*
 * Connects a NameDeviceActivity to its layout with ButterKnife. Seven activity fields are filled
 * from views found by id, and clicks on ivLeft and btnRename are sent to the activity's
 * onViewClicked. The binding keeps those two clickable views in private fields so that unbind can
 * remove their listeners after it nulls the activity's fields. unbind is allowed once per
 * instance.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class NameDeviceActivity_ViewBinding implements Unbinder {
  private NameDeviceActivity target;

  private View view7f0a056f;

  private View view7f0a0147;

  public NameDeviceActivity_ViewBinding(NameDeviceActivity target) {
    // Uses the decor view as the lookup root, which assumes the activity's content view is already
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public NameDeviceActivity_ViewBinding(final NameDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // editNameContainer is bound as a plain View, so any view type at that id is accepted.
    target.editNameContainer = Utils.findRequiredView(source, R.id.editNameContainer, "field 'editNameContainer'");
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    // ipvDeviceName and btnRename use the app's own widget classes; the cast throws if the layout
    // puts a different type at those ids.
    target.ipvDeviceName = Utils.findRequiredViewAsType(source, R.id.ipvDeviceName, "field 'ipvDeviceName'", InputFrameView.class);
    view = Utils.findRequiredView(source, R.id.btnRename, "field 'btnRename' and method 'onViewClicked'");
    target.btnRename = Utils.castView(view, R.id.btnRename, "field 'btnRename'", FButton.class);
    view7f0a0147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NameDeviceActivity target = this.target;
    // target is cleared before the fields are, so calling unbind twice throws rather than
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.editNameContainer = null;
    target.ivDeviceIcon = null;
    target.ipvDeviceName = null;
    target.btnRename = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a0147.setOnClickListener(null);
    view7f0a0147 = null;
  }
}
