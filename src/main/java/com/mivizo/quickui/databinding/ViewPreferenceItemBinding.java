/*
 * Wraps the view_preference_item layout: inflate builds the view tree and passes it to bind, which
 * finds the textTitle, tvValue, txtSubTitle, viewArrowRight, viewImage, viewSelected and
 * viewSwitch children by ID and stores them in final fields. The top LinearLayout is used directly
 * as both rootView and root, so no lookup is made for it. bind either returns a binding with every
 * field filled or throws.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;
import com.suke.widget.SwitchButton;

public final class ViewPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final ImageView viewArrowRight;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final ImageView viewSelected;

  @NonNull
  public final SwitchButton viewSwitch;

  private ViewPreferenceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView textTitle, @NonNull TextView tvValue, @NonNull TextView txtSubTitle,
      @NonNull ImageView viewArrowRight, @NonNull ImageView viewImage,
      @NonNull ImageView viewSelected, @NonNull SwitchButton viewSwitch) {
    this.rootView = rootView;
    this.root = root;
    this.textTitle = textTitle;
    this.tvValue = tvValue;
    this.txtSubTitle = txtSubTitle;
    this.viewArrowRight = viewArrowRight;
    this.viewImage = viewImage;
    this.viewSelected = viewSelected;
    this.viewSwitch = viewSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; the explicit addView below is what attaches the view.
    View root = inflater.inflate(R.layout.view_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a child is absent the break leaves
    // id naming that child; the checks run in the listed order and stop at the first miss.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.txt_subTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.viewArrowRight;
      ImageView viewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (viewArrowRight == null) {
        break missingId;
      }

      id = R.id.viewImage;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.viewSwitch;
      SwitchButton viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      return new ViewPreferenceItemBinding((LinearLayout) rootView, root, textTitle, tvValue,
          txtSubTitle, viewArrowRight, viewImage, viewSelected, viewSwitch);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at the layout entry that lacks the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
