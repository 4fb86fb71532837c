/*
 * Binds ScanAnimView's givScamFrame field to the GifImageView with id givScanFrame, searching a
 * source view that defaults to the target itself, and clears the field on unbind.
 */
package com.lp.teckin.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

import pl.droidsonroids.gif.GifImageView;

public class ScanAnimView_ViewBinding implements Unbinder {
  private ScanAnimView target;

  public ScanAnimView_ViewBinding(ScanAnimView target) {
    this(target, target);
  }

  public ScanAnimView_ViewBinding(ScanAnimView target, View source) {
    this.target = target;

    // Throws if the view is missing or is of another type, naming the field in the message.
    target.givScamFrame = Utils.findRequiredViewAsType(source, R.id.givScanFrame, "field 'givScamFrame'", GifImageView.class);
  }

  @Override
  public void unbind() {
    ScanAnimView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givScamFrame = null;
  }
}
