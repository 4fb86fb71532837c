/*
 * Connects AboutActivity's @BindView fields and its @OnClick handler to the views of its layout.
 * The constructor looks up each view by id under a root view and stores it in the activity's
 * fields. For every clickable view it installs a listener that forwards to onViewClicked, and it
 * keeps that view here so unbind can detach it later. unbind reverses both steps and may run only
 * once.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AboutActivity target;

  /**
   * Clickable views are held here only so unbind can clear their listeners. Four of them, the
   * social icons, have no matching activity field.
   */
  private View view7f0b059c;

  private View view7f0b0679;

  private View view7f0b0585;

  private View view7f0b0589;

  private View view7f0b0607;

  private View view7f0b058d;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, lookup starts at the window's decor view, so the activity's content must
    // already be set, as it is after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // so the layout must contain every view listed here.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0b059c = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to the
    // shared onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are looked up and cast in one step, so a view of the wrong type also
    // fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view7f0b0679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    // The social icons are bound for clicks only, and the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ivFaceBook, "method 'onViewClicked'");
    view7f0b0585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInstagram, "method 'onViewClicked'");
    view7f0b0589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYoutube, "method 'onViewClicked'");
    view7f0b0607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReddit, "method 'onViewClicked'");
    view7f0b058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.ivLeft = null;
    target.tvTitle = null;
    target.imageView3 = null;
    target.textView3 = null;
    target.tvVersion = null;
    target.tvWebsite = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvPrivacy = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    view7f0b059c.setOnClickListener(null);
    view7f0b059c = null;
    view7f0b0679.setOnClickListener(null);
    view7f0b0679 = null;
    view7f0b0585.setOnClickListener(null);
    view7f0b0585 = null;
    view7f0b0589.setOnClickListener(null);
    view7f0b0589 = null;
    view7f0b0607.setOnClickListener(null);
    view7f0b0607 = null;
    view7f0b058d.setOnClickListener(null);
    view7f0b058d = null;
  }
}
