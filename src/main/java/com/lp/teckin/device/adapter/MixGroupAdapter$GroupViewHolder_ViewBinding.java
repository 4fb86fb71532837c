/*
 * Finds a group card's icon, name, count, switch and switch-overlay views in the inflated row and
 * assigns them to the holder; unbind sets all of them to null. The constructor runs before any
 * field is read, and unbind can be called only once.
 */
package com.lp.teckin.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class MixGroupAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private MixGroupAdapter.GroupViewHolder target;

  public MixGroupAdapter$GroupViewHolder_ViewBinding(MixGroupAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.ivGroupIcon = Utils.findRequiredViewAsType(source, R.id.ivGroupIcon, "field 'ivGroupIcon'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tvGroupCount, "field 'tvGroupCount'", TextView.class);
    // The switch is looked up as a SwitchButton; a view of a different type under this id makes
    // the lookup throw.
    target.btnGroupSwitch = Utils.findRequiredViewAsType(source, R.id.btnGroupSwitch, "field 'btnGroupSwitch'", SwitchButton.class);
    // The overlay is kept as a plain View, so no type check is applied.
    target.vSwitch = Utils.findRequiredView(source, R.id.vSwitch, "field 'vSwitch'");
  }

  @Override
  public void unbind() {
    MixGroupAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupIcon = null;
    target.tvGroupName = null;
    target.tvGroupCount = null;
    target.btnGroupSwitch = null;
    target.vSwitch = null;
  }
}
