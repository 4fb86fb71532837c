/*
 * Connects ConnectInApModeActivity's title, step images, step texts and two scroll views to the
 * layout, and sends clicks on ivLeft, btnNext and btnDone to the activity's onViewClicked. The
 * three clickable views are not stored in activity fields; the binding keeps them only so it can
 * later clear their listeners. unbind nulls every field and listener and throws if called a second
 * time.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class ConnectInApModeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ConnectInApModeActivity target;

  /**
   * References to the clicked views, kept only so unbind can clear their listeners.
   */
  private View ivLeftView;
  private View btnNextView;
  private View btnDoneView;

  public ConnectInApModeActivity_ViewBinding(ConnectInApModeActivity target) {
    // Searches the activity's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectInApModeActivity_ViewBinding(final ConnectInApModeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type,
    // rather than leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // Both scroll views are bound here; which one is shown is left to the activity.
    target.svApModeFirst = Utils.findRequiredViewAsType(source, R.id.svApModeFirst, "field 'svApModeFirst'", ScrollView.class);
    target.svApModeNext = Utils.findRequiredViewAsType(source, R.id.svApModeNext, "field 'svApModeNext'", ScrollView.class);
    target.ivStateStep1 = Utils.findRequiredViewAsType(source, R.id.ivStateStep1, "field 'ivStateStep1'", ImageView.class);
    target.ivStateStep2 = Utils.findRequiredViewAsType(source, R.id.ivStateStep2, "field 'ivStateStep2'", ImageView.class);
    target.ivStateStep3 = Utils.findRequiredViewAsType(source, R.id.ivStateStep3, "field 'ivStateStep3'", ImageView.class);
    target.ivStateStep4 = Utils.findRequiredViewAsType(source, R.id.ivStateStep4, "field 'ivStateStep4'", ImageView.class);
    target.tvApModeStep1 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep1, "field 'tvApModeStep1'", TextView.class);
    target.tvApModeStep2 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep2, "field 'tvApModeStep2'", TextView.class);
    target.tvApModeStep3 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep3, "field 'tvApModeStep3'", TextView.class);
    target.tvApModeStep4 = Utils.findRequiredViewAsType(source, R.id.tvApModeStep4, "field 'tvApModeStep4'", TextView.class);
    target.ivStateStep6 = Utils.findRequiredViewAsType(source, R.id.ivStateStep6, "field 'ivStateStep6'", ImageView.class);
    // The description names only the method, because ivLeft is not assigned to any activity field
    // here.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    // Each of the three listeners passes the clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectInApModeActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's hold on the views.
    target.tvTitle = null;
    target.ivRight = null;
    target.svApModeFirst = null;
    target.svApModeNext = null;
    target.ivStateStep1 = null;
    target.ivStateStep2 = null;
    target.ivStateStep3 = null;
    target.ivStateStep4 = null;
    target.tvApModeStep1 = null;
    target.tvApModeStep2 = null;
    target.tvApModeStep3 = null;
    target.tvApModeStep4 = null;
    target.ivStateStep6 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
