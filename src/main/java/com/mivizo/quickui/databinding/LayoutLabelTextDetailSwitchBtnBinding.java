/*
 * Holds typed references to the views of one row layout: a title TextView, a detail TextView, a
 * SwitchButton and a divider View. Both inflate overloads end in bind, which casts the root, looks
 * up each child id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find. The root also serves as ivLabelTextContainer, so that field and getRoot() return
 * the same object.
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
import com.suke.widget.SwitchButton;

public final class LayoutLabelTextDetailSwitchBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ivLabelTextContainer;

  @NonNull
  public final View ivLabelTextDividerLine;

  @NonNull
  public final SwitchButton sbLabelText;

  @NonNull
  public final TextView tvLabelTextDetail;

  @NonNull
  public final TextView tvLabelTextTitle;

  private LayoutLabelTextDetailSwitchBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLabelTextContainer, @NonNull View ivLabelTextDividerLine,
      @NonNull SwitchButton sbLabelText, @NonNull TextView tvLabelTextDetail,
      @NonNull TextView tvLabelTextTitle) {
    this.rootView = rootView;
    this.ivLabelTextContainer = ivLabelTextContainer;
    this.ivLabelTextDividerLine = ivLabelTextDividerLine;
    this.sbLabelText = sbLabelText;
    this.tvLabelTextDetail = tvLabelTextDetail;
    this.tvLabelTextTitle = tvLabelTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTextDetailSwitchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextDetailSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the inflater returns the layout's own
    // root rather than parent and uses parent only to build layout params; that way bind always
    // receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.layout_label_text_detail_switch_btn, parent, false);
    // If the flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextDetailSwitchBtnBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to the view that was not found.
    int id;
    missingId: {
      // The root doubles as the container; a layout whose root is another type fails this cast
      // with ClassCastException before any lookup runs.
      ConstraintLayout ivLabelTextContainer = (ConstraintLayout) rootView;

      id = R.id.ivLabelTextDividerLine;
      View ivLabelTextDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextDividerLine == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if the divider is found but the switch is
      // not, id stays R.id.sbLabelText and neither text view is searched.
      id = R.id.sbLabelText;
      SwitchButton sbLabelText = ViewBindings.findChildViewById(rootView, id);
      if (sbLabelText == null) {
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

      return new LayoutLabelTextDetailSwitchBtnBinding((ConstraintLayout) rootView,
          ivLabelTextContainer, ivLabelTextDividerLine, sbLabelText, tvLabelTextDetail,
          tvLabelTextTitle);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry, so the
    // message shows the layout id, such as sbLabelText, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
