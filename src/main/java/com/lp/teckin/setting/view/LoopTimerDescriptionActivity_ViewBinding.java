/*
 * Connects LoopTimerDescriptionActivity to its layout. The constructor looks up the three
 * annotated views, stores them in the activity's fields, and attaches debounced click listeners to
 * the back arrow and the done button that forward to onViewClick. unbind reverses this and may run
 * only once. Views are searched under the window's decor view unless a source view is passed in.
 */
package com.lp.teckin.setting.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.base.BaseLoopAnimView;

public class LoopTimerDescriptionActivity_ViewBinding implements Unbinder {
  private LoopTimerDescriptionActivity target;

  private View ivLeftView;
  private View btnDoneView;

  @UiThread
  public LoopTimerDescriptionActivity_ViewBinding(LoopTimerDescriptionActivity target) {
    // The single-argument form searches the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoopTimerDescriptionActivity_ViewBinding(final LoopTimerDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLoopTimerDescExample = Utils.findRequiredViewAsType(source, R.id.tvLoopTimerDescExample, "field 'tvLoopTimerDescExample'", TextView.class);
    target.blvLoopTimer = Utils.findRequiredViewAsType(source, R.id.blvLoopTimer, "field 'blvLoopTimer'", BaseLoopAnimView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoopTimerDescDone, "method 'onViewClick'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopTimerDescriptionActivity target = this.target;
    // A second call finds target null and throws, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLoopTimerDescExample = null;
    target.blvLoopTimer = null;

    // The click views are kept in fields only so their listeners can be cleared here, which
    // removes the listeners' references to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
