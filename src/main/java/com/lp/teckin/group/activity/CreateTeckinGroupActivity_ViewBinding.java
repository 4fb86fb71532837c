/*
 * Connects a CreateTeckinGroupActivity to its layout by finding the title bar and the device list
 * by id and storing them in the activity's fields. unbind clears both fields and may run only
 * once.
 */
package com.lp.teckin.group.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.titlebar.TitleBarView;

public class CreateTeckinGroupActivity_ViewBinding implements Unbinder {
  private CreateTeckinGroupActivity target;

  public CreateTeckinGroupActivity_ViewBinding(CreateTeckinGroupActivity target) {
    // Uses the window decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CreateTeckinGroupActivity_ViewBinding(CreateTeckinGroupActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBarView.class);
    target.rcvCreateGroupDevice = Utils.findRequiredViewAsType(source, R.id.rcvCreateGroupDevice, "field 'rcvCreateGroupDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateTeckinGroupActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.rcvCreateGroupDevice = null;
  }
}
