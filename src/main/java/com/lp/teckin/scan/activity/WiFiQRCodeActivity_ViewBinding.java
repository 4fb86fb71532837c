/*
 * Connects the views of a WiFiQRCodeActivity layout to the activity's fields and sends clicks to
 * its onViewClicked, then undoes this in unbind. The constructor looks up each view under the
 * given root and casts it to the field's type. For ivLeft, containerQRCode, ivBigQRCode and
 * btnDone it also installs a debouncing click listener and keeps the view here. unbind clears
 * every target field and removes those listeners, and it may run only once.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

public class WiFiQRCodeActivity_ViewBinding implements Unbinder {
  private WiFiQRCodeActivity target;

  /**
   * Each of these four view fields exists only so unbind can remove the click listener set on that
   * view.
   */
  private View viewIvLeft;

  private View viewContainerQRCode;

  private View viewIvBigQRCode;

  private View viewBtnDone;

  public WiFiQRCodeActivity_ViewBinding(WiFiQRCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WiFiQRCodeActivity_ViewBinding(final WiFiQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so that a missing id produces a
    // clear error message.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops repeat clicks until the current one has been handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share onViewClicked, which must tell them apart by the view it
        // is passed, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.containerQRCode, "field 'containerQRCode' and method 'onViewClicked'");
    target.containerQRCode = Utils.castView(view, R.id.containerQRCode, "field 'containerQRCode'", FrameLayout.class);
    viewContainerQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCnr1 = Utils.findRequiredViewAsType(source, R.id.ivCnr1, "field 'ivCnr1'", ImageView.class);
    target.ivCnr2 = Utils.findRequiredViewAsType(source, R.id.ivCnr2, "field 'ivCnr2'", ImageView.class);
    target.ivCnr3 = Utils.findRequiredViewAsType(source, R.id.ivCnr3, "field 'ivCnr3'", ImageView.class);
    target.ivCnr4 = Utils.findRequiredViewAsType(source, R.id.ivCnr4, "field 'ivCnr4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBigQRCode, "field 'ivBigQRCode' and method 'onViewClicked'");
    target.ivBigQRCode = Utils.castView(view, R.id.ivBigQRCode, "field 'ivBigQRCode'", ImageView.class);
    viewIvBigQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // The layout ids tv1 and tv2 feed fields with different names, so renaming either id in the
    // layout breaks these two lookups.
    target.tvWifiQrTopTip = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvWifiQrTopTip'", TextView.class);
    target.tvWifiQrSubTip = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvWifiQrSubTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WiFiQRCodeActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivQRCode = null;
    target.containerQRCode = null;
    target.ivCnr1 = null;
    target.ivCnr2 = null;
    target.ivCnr3 = null;
    target.ivCnr4 = null;
    target.ivBigQRCode = null;
    target.btnDone = null;
    target.tvNothing = null;
    target.container = null;
    target.tvWifiQrTopTip = null;
    target.tvWifiQrSubTip = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewContainerQRCode.setOnClickListener(null);
    viewContainerQRCode = null;
    viewIvBigQRCode.setOnClickListener(null);
    viewIvBigQRCode = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
