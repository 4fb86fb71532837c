/*
 * Wraps a row layout with a title TextView, three selection TextViews and a divider View, exposing
 * each as a final typed field. Inflating the layout and binding an existing view both go through
 * bind. bind checks the five child ids in a fixed order and fails on the first absent one with a
 * NullPointerException that carries the id's resource name. The root ConstraintLayout is both
 * rootView and ivLabelTextContainer.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class LayoutLabelTextSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ivLabelTextContainer;

  @NonNull
  public final View ivLabelTextDividerLine;

  @NonNull
  public final TextView tvLabelTextSelection1;

  @NonNull
  public final TextView tvLabelTextSelection2;

  @NonNull
  public final TextView tvLabelTextSelection3;

  @NonNull
  public final TextView tvLabelTextTitle;

  /**
   * Private, and called only once all five children have been found, so every field set here is
   * non-null for the life of the binding.
   */
  private LayoutLabelTextSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLabelTextContainer, @NonNull View ivLabelTextDividerLine,
      @NonNull TextView tvLabelTextSelection1, @NonNull TextView tvLabelTextSelection2,
      @NonNull TextView tvLabelTextSelection3, @NonNull TextView tvLabelTextTitle) {
    this.rootView = rootView;
    this.ivLabelTextContainer = ivLabelTextContainer;
    this.ivLabelTextDividerLine = ivLabelTextDividerLine;
    this.tvLabelTextSelection1 = tvLabelTextSelection1;
    this.tvLabelTextSelection2 = tvLabelTextSelection2;
    this.tvLabelTextSelection3 = tvLabelTextSelection3;
    this.tvLabelTextTitle = tvLabelTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTextSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so the call hands back the layout root rather than
    // parent, and parent only supplies layout params. The manual addView below then attaches it
    // when asked.
    View root = inflater.inflate(R.layout.layout_label_text_selection, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to the view that was not found.
    int id;
    missingId: {
      // The same root object becomes the container field; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException first.
      ConstraintLayout ivLabelTextContainer = (ConstraintLayout) rootView;

      id = R.id.ivLabelTextDividerLine;
      View ivLabelTextDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextDividerLine == null) {
        break missingId;
      }

      // Resource ids use underscores, as in tvLabelTextSelection_1, while fields drop them, as in
      // tvLabelTextSelection1. A missing view is reported under the id name, not the field name.
      id = R.id.tvLabelTextSelection_1;
      TextView tvLabelTextSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSelection1 == null) {
        break missingId;
      }

      // Checked in numeric order. If _1 exists but _2 does not, id stays
      // R.id.tvLabelTextSelection_2, and _3 and the title are never looked up.
      id = R.id.tvLabelTextSelection_2;
      TextView tvLabelTextSelection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSelection2 == null) {
        break missingId;
      }

      id = R.id.tvLabelTextSelection_3;
      TextView tvLabelTextSelection3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSelection3 == null) {
        break missingId;
      }

      id = R.id.tvLabelTextTitle;
      TextView tvLabelTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextTitle == null) {
        break missingId;
      }

      return new LayoutLabelTextSelectionBinding((ConstraintLayout) rootView, ivLabelTextContainer,
          ivLabelTextDividerLine, tvLabelTextSelection1, tvLabelTextSelection2, tvLabelTextSelection3,
          tvLabelTextTitle);
    }
    // The message gives the resource entry name in package:id/entry form, so a missing second
    // selection reads as tvLabelTextSelection_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
