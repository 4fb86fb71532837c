/*
 * Gives typed access to a row layout holding a title TextView, an info TextView, a left and a
 * right ImageView and a divider View. The inflate overloads create the view tree, optionally
 * attach it, and then call bind. bind walks five child ids in a fixed order, checking each against
 * null, and constructs the holder only after all five are present. Otherwise it throws a
 * NullPointerException naming the first id that was missing. The root ConstraintLayout is stored
 * twice, as rootView and as ivLabelTextContainer.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class LayoutLabelTextInfoIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ivLabelTextContainer;

  @NonNull
  public final View ivLabelTextDividerLine;

  @NonNull
  public final ImageView ivLabelTextLeftIcon;

  @NonNull
  public final ImageView ivLabelTextRightIcon;

  @NonNull
  public final TextView tvLabelTextInfo;

  @NonNull
  public final TextView tvLabelTextTitle;

  /**
   * Reachable only from bind, after every lookup has succeeded, so none of these arguments is
   * null.
   */
  private LayoutLabelTextInfoIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLabelTextContainer, @NonNull View ivLabelTextDividerLine,
      @NonNull ImageView ivLabelTextLeftIcon, @NonNull ImageView ivLabelTextRightIcon,
      @NonNull TextView tvLabelTextInfo, @NonNull TextView tvLabelTextTitle) {
    this.rootView = rootView;
    this.ivLabelTextContainer = ivLabelTextContainer;
    this.ivLabelTextDividerLine = ivLabelTextDividerLine;
    this.ivLabelTextLeftIcon = ivLabelTextLeftIcon;
    this.ivLabelTextRightIcon = ivLabelTextRightIcon;
    this.tvLabelTextInfo = tvLabelTextInfo;
    this.tvLabelTextTitle = tvLabelTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTextInfoIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: there is no parent to derive layout params from, and the
    // row is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextInfoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than parent;
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_label_text_info_icon, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but a true flag with a null parent makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextInfoIconBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to the view that was not found.
    int id;
    missingId: {
      // Casts before any lookup, so a wrong root type surfaces as ClassCastException and not as a
      // missing-id error.
      ConstraintLayout ivLabelTextContainer = (ConstraintLayout) rootView;

      id = R.id.ivLabelTextDividerLine;
      View ivLabelTextDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextDividerLine == null) {
        break missingId;
      }

      id = R.id.ivLabelTextLeftIcon;
      ImageView ivLabelTextLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivLabelTextRightIcon;
      ImageView ivLabelTextRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextRightIcon == null) {
        break missingId;
      }

      // Fourth of five checks. When only tvLabelTextInfo is absent, the three earlier views are
      // found, id is left at R.id.tvLabelTextInfo, and the title lookup below is skipped.
      id = R.id.tvLabelTextInfo;
      TextView tvLabelTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelTextTitle;
      TextView tvLabelTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextTitle == null) {
        break missingId;
      }

      return new LayoutLabelTextInfoIconBinding((ConstraintLayout) rootView, ivLabelTextContainer,
          ivLabelTextDividerLine, ivLabelTextLeftIcon, ivLabelTextRightIcon, tvLabelTextInfo,
          tvLabelTextTitle);
    }
    // Turns the int id into package:id/entry form for the message. Only the first missing view is
    // reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
