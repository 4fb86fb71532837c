/*
 * Connects AppSettingsActivity's bound fields and its onViewClicked handler to the layout. The
 * constructor resolves each id under the root view and fills the three activity fields. It
 * attaches a forwarding click listener to the back arrow and the three setting rows, keeping those
 * views so unbind can detach them. unbind clears the fields and listeners, and it fails if called
 * a second time.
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

public class AppSettingsActivity_ViewBinding implements Unbinder {
  private AppSettingsActivity target;

  /**
   * The back arrow is also an activity field. The three rows held after it are bound for clicks
   * only and have no field in the activity.
   */
  private View view7f0b059c;

  private View view7f0b041c;

  private View view7f0b0438;

  private View view7f0b0437;

  @UiThread
  public AppSettingsActivity_ViewBinding(AppSettingsActivity target) {
    // Lookup starts at the decor view, so this constructor needs the activity's content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0b059c = view;
    // Each listener passes the clicked view to onViewClicked, whose switch tells the four sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Field tvCacheSize is filled from the view with id tvAppSettingCache, so renaming either side
    // must keep this pairing.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvAppSettingCache, "field 'tvCacheSize'", TextView.class);
    // A missing id makes findRequiredView throw at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.containerCache, "method 'onViewClicked'");
    view7f0b041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerTermsofService, "method 'onViewClicked'");
    view7f0b0438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerPrivacyPolicy, "method 'onViewClicked'");
    view7f0b0437 = view;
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
    AppSettingsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views of a destroyed layout.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvCacheSize = null;

    // Listeners are removed so the views no longer reference the activity through the forwarding
    // listeners.
    view7f0b059c.setOnClickListener(null);
    view7f0b059c = null;
    view7f0b041c.setOnClickListener(null);
    view7f0b041c = null;
    view7f0b0438.setOnClickListener(null);
    view7f0b0438 = null;
    view7f0b0437.setOnClickListener(null);
    view7f0b0437 = null;
  }
}
