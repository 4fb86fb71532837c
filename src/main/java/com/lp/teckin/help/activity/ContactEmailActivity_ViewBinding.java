/*
 * Wires ContactEmailActivity's views. The constructor finds the title, input and done views under
 * the given root and assigns them to the activity's fields. It routes clicks on done and the back
 * arrow to onViewClick through debouncing listeners. unbind reverses this and throws if it is
 * called a second time.
 */
package com.lp.teckin.help.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class ContactEmailActivity_ViewBinding implements Unbinder {
  private ContactEmailActivity target;

  private View btnDoneClickView;

  private View ivLeftClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ContactEmailActivity_ViewBinding(ContactEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactEmailActivity_ViewBinding(final ContactEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ipvContactEmail = Utils.findRequiredViewAsType(source, R.id.ipvContactEmail, "field 'ipvContactEmail'", InputFrameView.class);
    // One lookup serves both the btnDone field and its click handler. A missing view throws, with
    // this description in the message.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    btnDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContactEmailActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ipvContactEmail = null;
    target.btnDone = null;

    // Detaching the listeners drops the views' references back to the activity.
    btnDoneClickView.setOnClickListener(null);
    btnDoneClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
