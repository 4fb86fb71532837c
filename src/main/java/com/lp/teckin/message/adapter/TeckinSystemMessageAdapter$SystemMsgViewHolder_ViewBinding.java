/*
 * Connects each view field of a system-message row holder to its child view in the row layout, and
 * later releases those fields. The constructor looks up every field by its resource id through
 * Utils.findRequiredViewAsType and stores the holder as target. That lookup fails at once if a
 * required id is missing or the view has a different class. unbind clears the same fields and the
 * target so the holder stops referring to the views. The holder's container field is not touched
 * here, because the holder assigns it itself.
 */
package com.lp.teckin.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class TeckinSystemMessageAdapter$SystemMsgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being set. It becomes null after unbind, which is how a second unbind
   * call is detected and rejected.
   */
  private TeckinSystemMessageAdapter.SystemMsgViewHolder target;

  public TeckinSystemMessageAdapter$SystemMsgViewHolder_ViewBinding(TeckinSystemMessageAdapter.SystemMsgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description so a failed lookup names the field whose view could
    // not be found or cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.ivUnread, "field 'ivUnread'", ImageView.class);
    target.tvMsgDay = Utils.findRequiredViewAsType(source, R.id.tvMsgDay, "field 'tvMsgDay'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.ivMsgTimePoint = Utils.findRequiredViewAsType(source, R.id.ivMsgTimePoint, "field 'ivMsgTimePoint'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeckinSystemMessageAdapter.SystemMsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above instead of clearing the fields again.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.tvAccept = null;
    target.tvReject = null;
    target.tvState = null;
    target.ivUnread = null;
    target.tvMsgDay = null;
    target.tvMsgTime = null;
    target.ivMsgTimePoint = null;
    target.ivSelect = null;
  }
}
