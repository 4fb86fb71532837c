/*
 * Binds the two child views of a TagLabelView into its fields by id and clears them again on
 * unbind. The one-argument constructor looks the views up inside the target itself.
 */
package com.lp.teckin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class TagLabelView_ViewBinding implements Unbinder {
  private TagLabelView target;

  @UiThread
  public TagLabelView_ViewBinding(TagLabelView target) {
    this(target, target);
  }

  @UiThread
  public TagLabelView_ViewBinding(TagLabelView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.tvTagLabel = Utils.findRequiredViewAsType(source, R.id.tvTagLabel, "field 'tvTagLabel'", TextView.class);
    target.vTagLabelBottom = Utils.findRequiredView(source, R.id.vTagLabelBottom, "field 'vTagLabelBottom'");
  }

  @Override
  public void unbind() {
    TagLabelView target = this.target;
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagLabel = null;
    target.vTagLabelBottom = null;
  }
}
