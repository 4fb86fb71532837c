/*
 * ButterKnife binding for NormalTextIconView. The constructor finds the icon ImageView and the
 * title TextView by id under source and assigns them to the target. unbind clears both fields and
 * the stored target.
 */
package com.lp.teckin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class NormalTextIconView_ViewBinding implements Unbinder {
  private NormalTextIconView target;

  public NormalTextIconView_ViewBinding(NormalTextIconView target) {
    // With one argument, the lookup runs within the target view itself.
    this(target, target);
  }

  public NormalTextIconView_ViewBinding(NormalTextIconView target, View source) {
    this.target = target;

    target.ivTextIcon = Utils.findRequiredViewAsType(source, R.id.ivTextIcon, "field 'ivTextIcon'", ImageView.class);
    target.tvTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTextTitle, "field 'tvTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalTextIconView target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextIcon = null;
    target.tvTextTitle = null;
  }
}
