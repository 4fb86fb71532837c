/*
 * Connects NoRedLightActivity's header and picture views to the layout and sends clicks on the
 * back icon and the Next button to onViewClicked. Each lookup is required, so a missing id makes
 * ButterKnife throw during construction. unbind nulls the six fields, detaches both listeners, and
 * may run only once.
 */
package com.lp.teckin.cam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds NoRedLightActivity's views and routes back and next to onViewClicked.
 */
public class NoRedLightActivity_ViewBinding implements Unbinder {
  private NoRedLightActivity target;

  private View ivLeftView;
  /**
   * btnNext has no field on the activity, so this is its only holder for detaching the listener.
   */
  private View btnNextView;

  public NoRedLightActivity_ViewBinding(NoRedLightActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public NoRedLightActivity_ViewBinding(final NoRedLightActivity target, View source) {
    this.target = target;

    View view;
    // ivLeft comes from one lookup and is both a typed field and a click source.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned; none of them gets a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivIpc = Utils.findRequiredViewAsType(source, R.id.ivIpc, "field 'ivIpc'", ImageView.class);
    target.ivReset = Utils.findRequiredViewAsType(source, R.id.ivReset, "field 'ivReset'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoRedLightActivity target = this.target;
    // A second call fails fast instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivIpc = null;
    target.ivReset = null;
    target.textView4 = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
