/*
 * Connects a DeviceActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the activity's fields. For eight clickable views it also installs a debounced
 * listener that forwards the click to target.onViewClick, and keeps that view in a private field
 * of its own so unbind can later detach the listener. Binding must run on the UI thread after the
 * layout is set. unbind may run only once; a second call throws.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

public class DeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DeviceActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener even after the activity's own field
   * has been nulled.
   */
  private View ivLeftViewRef;

  private View ivRightViewRef;

  private View btnDeviceToggleViewRef;

  private View btnDeviceScheduleViewRef;

  private View btnDeviceScheduleNoTimerViewRef;

  private View btnDeviceCountDownViewRef;

  private View fbtReturnViewRef;

  private View tvPowerViewRef;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a TextView. The description string is used only in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftViewRef = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // clicks are re-enabled on a later main-thread pass, so a quick double tap calls onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceToggle, "field 'btnDeviceToggle' and method 'onViewClick'");
    target.btnDeviceToggle = Utils.castView(view, R.id.btnDeviceToggle, "field 'btnDeviceToggle'", ImageView.class);
    btnDeviceToggleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceSchedule, "field 'btnDeviceSchedule' and method 'onViewClick'");
    // No cast is made for this id, so the view is stored as found.
    target.btnDeviceSchedule = view;
    btnDeviceScheduleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is bound but gets no click listener. Taps on it do not reach onViewClick, and it
    // has no ref field for unbind to clear.
    target.btnDeviceTimer = Utils.findRequiredView(source, R.id.btnDeviceTimer, "field 'btnDeviceTimer'");
    view = Utils.findRequiredView(source, R.id.btnDeviceScheduleNoTimer, "field 'btnDeviceScheduleNoTimer' and method 'onViewClick'");
    target.btnDeviceScheduleNoTimer = view;
    btnDeviceScheduleNoTimerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeviceCountDown, "field 'btnDeviceCountDown' and method 'onViewClick'");
    target.btnDeviceCountDown = view;
    btnDeviceCountDownViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three bindings are display-only and have no listener.
    target.tvDeviceCountdown = Utils.findRequiredViewAsType(source, R.id.tvDeviceCountdown, "field 'tvDeviceCountdown'", TextView.class);
    target.cslOffLine = Utils.findRequiredViewAsType(source, R.id.cslOffLine, "field 'cslOffLine'", ConstraintLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fbtReturn, "field 'fbtReturn' and method 'onViewClick'");
    target.fbtReturn = Utils.castView(view, R.id.fbtReturn, "field 'fbtReturn'", FButton.class);
    fbtReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPower, "field 'tvPower' and method 'onViewClick'");
    target.tvPower = Utils.castView(view, R.id.tvPower, "field 'tvPower'", TextView.class);
    tvPowerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.btnDeviceToggle = null;
    target.btnDeviceSchedule = null;
    target.btnDeviceTimer = null;
    target.btnDeviceScheduleNoTimer = null;
    target.btnDeviceCountDown = null;
    target.tvDeviceCountdown = null;
    target.cslOffLine = null;
    target.tvHelp = null;
    target.fbtReturn = null;
    target.tvPower = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives unbind no longer keeps the activity reachable.
    ivLeftViewRef.setOnClickListener(null);
    ivLeftViewRef = null;
    ivRightViewRef.setOnClickListener(null);
    ivRightViewRef = null;
    btnDeviceToggleViewRef.setOnClickListener(null);
    btnDeviceToggleViewRef = null;
    btnDeviceScheduleViewRef.setOnClickListener(null);
    btnDeviceScheduleViewRef = null;
    btnDeviceScheduleNoTimerViewRef.setOnClickListener(null);
    btnDeviceScheduleNoTimerViewRef = null;
    btnDeviceCountDownViewRef.setOnClickListener(null);
    btnDeviceCountDownViewRef = null;
    fbtReturnViewRef.setOnClickListener(null);
    fbtReturnViewRef = null;
    tvPowerViewRef.setOnClickListener(null);
    tvPowerViewRef = null;
  }
}
