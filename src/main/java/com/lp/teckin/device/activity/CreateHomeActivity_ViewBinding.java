/*
 * Finds CreateHomeActivity's two text views in a source view and assigns them to its fields;
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind nulls those
 * fields.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds CreateHomeActivity's title and progress text. unbind() may run only once.
 */
public class CreateHomeActivity_ViewBinding implements Unbinder {
  private CreateHomeActivity target;

  public CreateHomeActivity_ViewBinding(CreateHomeActivity target) {
    // With no source given, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CreateHomeActivity_ViewBinding(final CreateHomeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second call hit the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
