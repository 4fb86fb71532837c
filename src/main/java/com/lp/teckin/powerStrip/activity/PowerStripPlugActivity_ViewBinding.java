/*
 * Connects PowerStripPlugActivity's view fields to the views in its layout and sends clicks from
 * nine of those views to the activity's onViewClick, using ButterKnife's lookup helpers. The
 * constructor finds each view by id under a root view. Where the activity has a field for the
 * view, the constructor assigns it, and it attaches a debouncing click listener to each clickable
 * view. unbind reverses this by nulling the activity fields and detaching every listener.
 * Construction must happen after the layout exists, and unbind may run only once.
 */
package com.lp.teckin.powerStrip.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class PowerStripPlugActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second call to unbind is
   * detected.
   */
  private PowerStripPlugActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still detach its
   * listener after the activity fields are nulled.
   */
  private View tvTitleView;

  private View ivLeftView;

  private View btnDeviceToggleView;

  private View btnDeviceScheduleView;

  private View btnDeviceTimerView;

  private View btnDeviceCountDownView;

  private View btnDeviceScheduleNoTimerView;

  private View flPlugListView;

  private View fbtReturnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public PowerStripPlugActivity_ViewBinding(PowerStripPlugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerStripPlugActivity_ViewBinding(final PowerStripPlugActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted text names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClick'");
    // castView throws if the found view is not a TextView, naming the field in the error.
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Every listener in this class forwards to the same onViewClick, so the activity has to tell
    // the views apart, for example by v.getId(). The debouncing listener drops rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceToggle, "field 'btnDeviceToggle' and method 'onViewClick'");
    target.btnDeviceToggle = Utils.castView(view, R.id.btnDeviceToggle, "field 'btnDeviceToggle'", ImageView.class);
    btnDeviceToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceSchedule, "field 'btnDeviceSchedule' and method 'onViewClick'");
    // Assigned without a cast, so any View type with this id is accepted.
    target.btnDeviceSchedule = view;
    btnDeviceScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceTimer, "field 'btnDeviceTimer' and method 'onViewClick'");
    target.btnDeviceTimer = view;
    btnDeviceTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceCountDown, "field 'btnDeviceCountDown' and method 'onViewClick'");
    target.btnDeviceCountDown = view;
    btnDeviceCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceScheduleNoTimer, "field 'btnDeviceScheduleNoTimer' and method 'onViewClick'");
    target.btnDeviceScheduleNoTimer = view;
    btnDeviceScheduleNoTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and get no stored reference
    // here, because unbind only needs to null the activity field.
    target.tvDeviceCountdown = Utils.findRequiredViewAsType(source, R.id.tvDeviceCountdown, "field 'tvDeviceCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flPlugList, "field 'flPlugList' and method 'onViewClick'");
    target.flPlugList = Utils.castView(view, R.id.flPlugList, "field 'flPlugList'", FrameLayout.class);
    flPlugListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rcvPlugList = Utils.findRequiredViewAsType(source, R.id.rcvPlugList, "field 'rcvPlugList'", RecyclerView.class);
    target.cslOffLine = Utils.findRequiredViewAsType(source, R.id.cslOffLine, "field 'cslOffLine'", ConstraintLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    // Only the click handler is bound for this view. The activity has no field for it, so
    // fbtReturnView is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.fbtReturn, "method 'onViewClick'");
    fbtReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the rest of unbind can still use it after the field is
    // cleared.
    PowerStripPlugActivity target = this.target;
    // A repeated call finds target null and throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it no longer references the layout after
    // unbinding.
    target.tvTitle = null;
    target.ivLeft = null;
    target.btnDeviceToggle = null;
    target.btnDeviceSchedule = null;
    target.btnDeviceTimer = null;
    target.btnDeviceCountDown = null;
    target.btnDeviceScheduleNoTimer = null;
    target.tvDeviceCountdown = null;
    target.flPlugList = null;
    target.rcvPlugList = null;
    target.cslOffLine = null;
    target.tvHelp = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnDeviceToggleView.setOnClickListener(null);
    btnDeviceToggleView = null;
    btnDeviceScheduleView.setOnClickListener(null);
    btnDeviceScheduleView = null;
    btnDeviceTimerView.setOnClickListener(null);
    btnDeviceTimerView = null;
    btnDeviceCountDownView.setOnClickListener(null);
    btnDeviceCountDownView = null;
    btnDeviceScheduleNoTimerView.setOnClickListener(null);
    btnDeviceScheduleNoTimerView = null;
    flPlugListView.setOnClickListener(null);
    flPlugListView = null;
    fbtReturnView.setOnClickListener(null);
    fbtReturnView = null;
  }
}
