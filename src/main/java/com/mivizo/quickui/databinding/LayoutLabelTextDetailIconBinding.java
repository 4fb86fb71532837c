/*
 * Binds the layout_label_text_detail_icon resource, a ConstraintLayout root with a divider view,
 * left and right ImageViews, and title and detail TextViews. ivLabelTextContainer is the root
 * itself, so bind casts the root for it and resolves only the five children by ID. Both inflate
 * overloads create the tree and pass it to bind, which either returns a complete binding or
 * throws.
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

public final class LayoutLabelTextDetailIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout ivLabelTextContainer;

  @NonNull
  public final View ivLabelTextDividerLine;

  @NonNull
  public final ImageView ivLabelTextLeftIcon;

  @NonNull
  public final ImageView ivLabelTextRightIcon;

  @NonNull
  public final TextView tvLabelTextDetail;

  @NonNull
  public final TextView tvLabelTextTitle;

  private LayoutLabelTextDetailIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLabelTextContainer, @NonNull View ivLabelTextDividerLine,
      @NonNull ImageView ivLabelTextLeftIcon, @NonNull ImageView ivLabelTextRightIcon,
      @NonNull TextView tvLabelTextDetail, @NonNull TextView tvLabelTextTitle) {
    this.rootView = rootView;
    this.ivLabelTextContainer = ivLabelTextContainer;
    this.ivLabelTextDividerLine = ivLabelTextDividerLine;
    this.ivLabelTextLeftIcon = ivLabelTextLeftIcon;
    this.ivLabelTextRightIcon = ivLabelTextRightIcon;
    this.tvLabelTextDetail = tvLabelTextDetail;
    this.tvLabelTextTitle = tvLabelTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTextDetailIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextDetailIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the parent only informs the layout params. Attachment is done explicitly
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_label_text_detail_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextDetailIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // instead of reporting a missing ID.
      ConstraintLayout ivLabelTextContainer = (ConstraintLayout) rootView;

      // Lookups go divider, left icon, right icon, detail, then title. If both icons were absent,
      // id would stop at ivLabelTextLeftIcon and only that name would be reported.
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

      id = R.id.tvLabelTextDetail;
      TextView tvLabelTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextDetail == null) {
        break missingId;
      }

      id = R.id.tvLabelTextTitle;
      TextView tvLabelTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextTitle == null) {
        break missingId;
      }

      return new LayoutLabelTextDetailIconBinding((ConstraintLayout) rootView,
          ivLabelTextContainer, ivLabelTextDividerLine, ivLabelTextLeftIcon, ivLabelTextRightIcon,
          tvLabelTextDetail, tvLabelTextTitle);
    }
    // getResourceName converts the integer held in id into its resource name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
