/*
 * Connects a HotSpotTipsActivity to its layout. The constructor fills ten view fields (title,
 * right icon, four ivStateStep icons and four tvApModeStep texts) and routes clicks on ivLeft and
 * btnNext to the activity's onViewClicked, and unbind clears all of them. Every lookup is
 * required, so construction fails if the layout lacks any id or a view has another type.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HotSpotTipsActivity_ViewBinding implements Unbinder {
  private HotSpotTipsActivity target;

  private View view7f0a056f;

  private View view7f0a0130;

  public HotSpotTipsActivity_ViewBinding(HotSpotTipsActivity target) {
    // The one-argument form searches the whole window, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HotSpotTipsActivity_ViewBinding(final HotSpotTipsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivStateStep1 = Utils.findRequiredViewAsType(source, R.id.ivStateStep1, "field 'ivStateStep1'", ImageView.class);
    target.ivStateStep2 = Utils.findRequiredViewAsType(source, R.id.ivStateStep2, "field 'ivStateStep2'", ImageView.class);
    target.ivStateStep3 = Utils.findRequiredViewAsType(source, R.id.ivStateStep3, "field 'ivStateStep3'", ImageView.class);
    target.ivStateStep4 = Utils.findRequiredViewAsType(source, R.id.ivStateStep4, "field 'ivStateStep4'", ImageView.class);
    target.tvApModeStep1 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep1, "field 'tvApModeStep1'", TextView.class);
    target.tvApModeStep2 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep2, "field 'tvApModeStep2'", TextView.class);
    target.tvApModeStep3 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep3, "field 'tvApModeStep3'", TextView.class);
    target.tvApModeStep4 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep4, "field 'tvApModeStep4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    // The view is kept in a field only so unbind can detach its listener later.
    view7f0a056f = view;
    // The debouncing listener suppresses taps in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    view7f0a0130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivStateStep1 = null;
    target.ivStateStep2 = null;
    target.ivStateStep3 = null;
    target.ivStateStep4 = null;
    target.tvApModeStep1 = null;
    target.tvApModeStep2 = null;
    target.tvApModeStep3 = null;
    target.tvApModeStep4 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a0130.setOnClickListener(null);
    view7f0a0130 = null;
  }
}
