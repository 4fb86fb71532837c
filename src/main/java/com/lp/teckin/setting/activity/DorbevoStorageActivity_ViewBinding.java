/*
 * Looks up the storage screen's views inside a given root view and stores them in the activity's
 * package-visible fields. It hooks the four clickable views to a debouncing listener, and unbind()
 * later undoes both steps. Both constructors run the whole binding at once, and a missing or
 * wrongly typed view fails right away rather than leaving a null field. unbind() may be called
 * only once per instance, and the activity must not use its bound fields after that.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.suke.widget.SwitchButton;

/**
 * Binds DorbevoStorageActivity's views and routes four clicks to its onViewClicked, which has to
 * tell them apart by view id.
 */
public class DorbevoStorageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes a second unbind() throw.
   */
  private DorbevoStorageActivity target;

  /**
   * The click views are kept only so unbind() can remove their listeners; the activity's own
   * fields are cleared separately.
   */
  private View ivLeftClickView;

  private View tvCloudUnsubscribeClickView;

  private View ivBuyCloudClickView;

  private View btnFormatSDCardClickView;

  /**
   * Binds against the activity's whole window decor view, so every id below must exist somewhere
   * in the content view that is already set.
   */
  public DorbevoStorageActivity_ViewBinding(DorbevoStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field if the id is absent, so
   * a layout change that drops or renames one of these ids fails here, at bind time.
   */
  public DorbevoStorageActivity_ViewBinding(final DorbevoStorageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener lets only one click through per frame across all bound views, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.switchLoopRecording = Utils.findRequiredViewAsType(source, R.id.switchLoopRecording, "field 'switchLoopRecording'", SwitchButton.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
    target.tvContactUsTime = Utils.findRequiredViewAsType(source, R.id.tvContactUsTime, "field 'tvContactUsTime'", TextView.class);
    // The field name and the layout id differ here: tvSubscribe is bound from the view whose id is
    // textView4, so renaming either one must keep this pairing.
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvSubscribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCloudUnsubscribe, "field 'tvCloudUnsubscribe' and method 'onViewClicked'");
    target.tvCloudUnsubscribe = Utils.castView(view, R.id.tvCloudUnsubscribe, "field 'tvCloudUnsubscribe'", TextView.class);
    tvCloudUnsubscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCloudStatus = Utils.findRequiredViewAsType(source, R.id.tvCloudStatus, "field 'tvCloudStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBuyCloud, "field 'ivBuyCloud' and method 'onViewClicked'");
    target.ivBuyCloud = Utils.castView(view, R.id.ivBuyCloud, "field 'ivBuyCloud'", ImageView.class);
    ivBuyCloudClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View without a cast, so the field can be any view type while its id stays
    // textView3.
    target.tvCloudTitle = Utils.findRequiredView(source, R.id.textView3, "field 'tvCloudTitle'");
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    view = Utils.findRequiredView(source, R.id.btnFormatSDCard, "field 'btnFormatSDCard' and method 'onViewClicked'");
    target.btnFormatSDCard = Utils.castView(view, R.id.btnFormatSDCard, "field 'btnFormatSDCard'", FButton.class);
    btnFormatSDCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DorbevoStorageActivity target = this.target;
    // Reads the target before clearing it, so a repeated unbind() fails loudly instead of writing
    // nulls into an unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.textView5 = null;
    target.textView6 = null;
    target.tvCapacity = null;
    target.textView7 = null;
    target.switchLoopRecording = null;
    target.tvExpireDate = null;
    target.tvContactUs = null;
    target.tvContactUsTime = null;
    target.tvSubscribe = null;
    target.tvCloudUnsubscribe = null;
    target.tvCloudStatus = null;
    target.ivBuyCloud = null;
    target.tvCloudTitle = null;
    target.divideLine = null;
    target.btnFormatSDCard = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvCloudUnsubscribeClickView.setOnClickListener(null);
    tvCloudUnsubscribeClickView = null;
    ivBuyCloudClickView.setOnClickListener(null);
    ivBuyCloudClickView = null;
    btnFormatSDCardClickView.setOnClickListener(null);
    btnFormatSDCardClickView = null;
  }
}
