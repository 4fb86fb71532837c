/*
 * Wires NothingHappenActivity to its layout. Six fields are filled from a root view. The back icon
 * and the btnSmartLink and btnTry buttons all send clicks to the same onViewClicked method, which
 * has to tell them apart by view id. unbind clears the fields and the three listeners and can run
 * only once.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Keeps the three clickable views so that unbind can detach their listeners. The two buttons are
 * held only here, not on the activity.
 */
public class NothingHappenActivity_ViewBinding implements Unbinder {
  private NothingHappenActivity target;

  private View ivLeftView;

  private View btnSmartLinkView;

  private View btnTryView;

  /**
   * Takes the window's decor view as the root, so it must run after the activity has set its
   * content.
   */
  public NothingHappenActivity_ViewBinding(NothingHappenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NothingHappenActivity_ViewBinding(final NothingHappenActivity target, View source) {
    this.target = target;

    View view;
    // ivLeft is both a field and a click target. It is looked up once, cast to ImageView (throwing
    // if the class differs) and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.ivDistance, "field 'ivDistance'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // These buttons are looked up only to attach a click listener and are not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.btnSmartLink, "method 'onViewClicked'");
    btnSmartLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTry, "method 'onViewClicked'");
    btnTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls the activity's fields first and then strips each
   * listener, so no view keeps a reference to the activity.
   */
  @Override
  public void unbind() {
    NothingHappenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.container = null;
    target.ivDistance = null;
    target.textView4 = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnSmartLinkView.setOnClickListener(null);
    btnSmartLinkView = null;
    btnTryView.setOnClickListener(null);
    btnTryView = null;
  }
}
