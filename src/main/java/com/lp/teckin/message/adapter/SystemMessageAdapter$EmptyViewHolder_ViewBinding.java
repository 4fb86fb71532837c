/*
 * Binds and clears the one text view of the placeholder row of SystemMessageAdapter. The
 * constructor assigns tvContent from the row view, and unbind releases it. Calling unbind twice
 * throws.
 */
package com.lp.teckin.message.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SystemMessageAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.EmptyViewHolder target;

  @UiThread
  public SystemMessageAdapter$EmptyViewHolder_ViewBinding(SystemMessageAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.EmptyViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
