/*
 * Wires the six views of a message row into a SystemMessageAdapter.SystemMsgViewHolder. Each view
 * is looked up by id in the row view and cast to its type; findRequiredViewAsType fails if a view
 * is missing or has another type. unbind nulls those same six fields and clears target, so it may
 * run only once per binding.
 */
package com.lp.teckin.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SystemMessageAdapter$SystemMsgViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.SystemMsgViewHolder target;

  @UiThread
  public SystemMessageAdapter$SystemMsgViewHolder_ViewBinding(
      SystemMessageAdapter.SystemMsgViewHolder target, View source) {
    this.target = target;

    // All six lookups must succeed before the holder is usable, since onBindViewHolder writes to
    // every field without null checks.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.SystemMsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvMonth = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.ivSelect = null;
  }
}
