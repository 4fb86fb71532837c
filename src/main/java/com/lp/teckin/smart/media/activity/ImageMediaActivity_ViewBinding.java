/*
 * Binds the activity's title text, two image buttons and preview banner to views found under a
 * source view, and sends clicks on both image buttons to one click handler on the activity. The
 * constructor looks up each required view by id and stores it in the activity's fields. A single
 * later call to unbind clears those fields and detaches the click listeners.
 */
package com.lp.teckin.smart.media.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lp.teckin.R;

public class ImageMediaActivity_ViewBinding implements Unbinder {
  private ImageMediaActivity target;

  private View ivLeftView;

  private View ivRightView;

  public ImageMediaActivity_ViewBinding(ImageMediaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageMediaActivity_ViewBinding(final ImageMediaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // cleared.
    ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks before calling the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cbPreviewImage = Utils.findRequiredViewAsType(source, R.id.cbPreviewImage, "field 'cbPreviewImage'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    ImageMediaActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.cbPreviewImage = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
