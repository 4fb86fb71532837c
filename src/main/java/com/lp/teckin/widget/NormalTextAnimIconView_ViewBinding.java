/*
 * ButterKnife binding for NormalTextAnimIconView. The constructor looks up the icon and title
 * children by id under source and writes them into the target's fields. unbind clears those fields
 * and the target reference.
 */
package com.lp.teckin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class NormalTextAnimIconView_ViewBinding implements Unbinder {
  private NormalTextAnimIconView target;

  public NormalTextAnimIconView_ViewBinding(NormalTextAnimIconView target) {
    // The view itself is used as the root for the lookup.
    this(target, target);
  }

  public NormalTextAnimIconView_ViewBinding(NormalTextAnimIconView target, View source) {
    this.target = target;

    target.ivTextIcon = Utils.findRequiredViewAsType(source, R.id.ivTextIcon, "field 'ivTextIcon'", IconAnimView.class);
    target.tvTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTextTitle, "field 'tvTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalTextAnimIconView target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextIcon = null;
    target.tvTextTitle = null;
  }
}
