/*
 * Binds HelpActivity. The title view is assigned to its field, and the back arrow and the three
 * help entries each get a debouncing listener that calls onViewClicked. These four views have no
 * activity fields, so this object keeps them in order to detach their listeners in unbind. unbind
 * throws if it is called a second time.
 */
package com.lp.teckin.help.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View ivLeftClickView;

  private View helpUserGuideClickView;

  private View helpFaqClickView;

  private View helpSendUsMessageClickView;

  /**
   * Roots the lookup at the decor view, which holds the layout that onCreate sets before binding.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Click-only binding: the view must exist, and its absence throws naming onViewClicked.
    // Nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpUserGuide, "method 'onViewClicked'");
    helpUserGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpFaq, "method 'onViewClicked'");
    helpFaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpSendUsMessage, "method 'onViewClicked'");
    helpSendUsMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tvTitle is the only activity field to clear.
    target.tvTitle = null;

    // Each listener is removed before its reference is dropped, so later clicks no longer reach
    // the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    helpUserGuideClickView.setOnClickListener(null);
    helpUserGuideClickView = null;
    helpFaqClickView.setOnClickListener(null);
    helpFaqClickView = null;
    helpSendUsMessageClickView.setOnClickListener(null);
    helpSendUsMessageClickView = null;
  }
}
