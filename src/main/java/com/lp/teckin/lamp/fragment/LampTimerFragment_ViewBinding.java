/*
 * Connects the fragment's four view fields to views found in the inflated layout and sends
 * btnCancel clicks to onViewClick through a debouncing listener. unbind reverses these steps and
 * may run only once.
 */
package com.lp.teckin.lamp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class LampTimerFragment_ViewBinding implements Unbinder {
  private LampTimerFragment target;

  private View btnCancelView;

  @UiThread
  public LampTimerFragment_ViewBinding(final LampTimerFragment target, View source) {
    this.target = target;

    View view;
    target.rcvSelectTimer = Utils.findRequiredViewAsType(source, R.id.rcvSelectTimer, "field 'rcvSelectTimer'", RecyclerView.class);
    target.cslTimer = Utils.findRequiredView(source, R.id.cslTimer, "field 'cslTimer'");
    target.tvLampCountdown = Utils.findRequiredViewAsType(source, R.id.tvLampCountdown, "field 'tvLampCountdown'", TextView.class);
    // The text names the field and method, and appears in the error raised if the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // The button view is kept so unbind can remove its click listener later.
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LampTimerFragment target = this.target;
    // A second unbind call fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSelectTimer = null;
    target.cslTimer = null;
    target.tvLampCountdown = null;
    target.btnCancel = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
