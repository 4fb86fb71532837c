/*
 * Binds the layout_label_text_detail_selection resource, a ConstraintLayout root with title and
 * detail TextViews, four numbered selection TextViews and a divider view. The root is reused as
 * ivLabelTextContainer, so bind casts it once and looks up the seven children by ID. inflate
 * builds the tree and delegates to bind. bind returns a binding only when all seven are present;
 * otherwise it throws, naming the first absent one.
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

public final class LayoutLabelTextDetailSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view, the same reference as rootView, not a nested container.
   */
  @NonNull
  public final ConstraintLayout ivLabelTextContainer;

  @NonNull
  public final View ivLabelTextDividerLine;

  @NonNull
  public final TextView tvLabelTextDetail;

  /**
   * Resolved from R.id.tvLabelTextSelection_1; the field name drops the underscore, as do the
   * other three selection fields.
   */
  @NonNull
  public final TextView tvLabelTextSelection1;

  @NonNull
  public final TextView tvLabelTextSelection2;

  @NonNull
  public final TextView tvLabelTextSelection3;

  @NonNull
  public final TextView tvLabelTextSelection4;

  @NonNull
  public final TextView tvLabelTextTitle;

  private LayoutLabelTextDetailSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLabelTextContainer, @NonNull View ivLabelTextDividerLine,
      @NonNull TextView tvLabelTextDetail, @NonNull TextView tvLabelTextSelection1,
      @NonNull TextView tvLabelTextSelection2, @NonNull TextView tvLabelTextSelection3,
      @NonNull TextView tvLabelTextSelection4, @NonNull TextView tvLabelTextTitle) {
    this.rootView = rootView;
    this.ivLabelTextContainer = ivLabelTextContainer;
    this.ivLabelTextDividerLine = ivLabelTextDividerLine;
    this.tvLabelTextDetail = tvLabelTextDetail;
    this.tvLabelTextSelection1 = tvLabelTextSelection1;
    this.tvLabelTextSelection2 = tvLabelTextSelection2;
    this.tvLabelTextSelection3 = tvLabelTextSelection3;
    this.tvLabelTextSelection4 = tvLabelTextSelection4;
    this.tvLabelTextTitle = tvLabelTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTextDetailSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the result is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextDetailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a non-null parent only supplies layout params. addView
    // below attaches when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_label_text_detail_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextDetailSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no ID lookup, but the cast requires the root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      ConstraintLayout ivLabelTextContainer = (ConstraintLayout) rootView;

      id = R.id.ivLabelTextDividerLine;
      View ivLabelTextDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextDividerLine == null) {
        break missingId;
      }

      id = R.id.tvLabelTextDetail;
      TextView tvLabelTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextDetail == null) {
        break missingId;
      }

      // The four selection views are checked in numeric order. If tvLabelTextSelection_3 and _4
      // are both missing, the break leaves id at _3, and only that one is reported.
      id = R.id.tvLabelTextSelection_1;
      TextView tvLabelTextSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSelection1 == null) {
        break missingId;
      }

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

      id = R.id.tvLabelTextSelection_4;
      TextView tvLabelTextSelection4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSelection4 == null) {
        break missingId;
      }

      id = R.id.tvLabelTextTitle;
      TextView tvLabelTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextTitle == null) {
        break missingId;
      }

      return new LayoutLabelTextDetailSelectionBinding((ConstraintLayout) rootView,
          ivLabelTextContainer, ivLabelTextDividerLine, tvLabelTextDetail, tvLabelTextSelection1,
          tvLabelTextSelection2, tvLabelTextSelection3, tvLabelTextSelection4, tvLabelTextTitle);
    }
    // Only reached through a break, with id holding the ID whose lookup returned null; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
