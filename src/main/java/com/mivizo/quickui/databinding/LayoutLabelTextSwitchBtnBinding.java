/*
 * Binds a row layout with a title TextView, a SwitchButton and a divider View to typed final
 * fields. Both inflate overloads produce the view tree and pass it to bind. bind casts the root to
 * ConstraintLayout, looks up the three children in order and either returns the holder or throws,
 * naming the first missing id. rootView and ivLabelTextContainer refer to the same root object.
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

public final class LayoutLabelTextSwitchBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ivLabelTextContainer;

  @NonNull
  public final View ivLabelTextDividerLine;

  @NonNull
  public final SwitchButton sbLabelText;

  @NonNull
  public final TextView tvLabelTextTitle;

  private LayoutLabelTextSwitchBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLabelTextContainer, @NonNull View ivLabelTextDividerLine,
      @NonNull SwitchButton sbLabelText, @NonNull TextView tvLabelTextTitle) {
    this.rootView = rootView;
    this.ivLabelTextContainer = ivLabelTextContainer;
    this.ivLabelTextDividerLine = ivLabelTextDividerLine;
    this.sbLabelText = sbLabelText;
    this.tvLabelTextTitle = tvLabelTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTextSwitchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container-derived layout params are applied and the row stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind casts, while
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_label_text_switch_btn, parent, false);
    // A true flag needs a non-null parent; a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextSwitchBtnBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to the view that was not found.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child lookup.
      ConstraintLayout ivLabelTextContainer = (ConstraintLayout) rootView;

      id = R.id.ivLabelTextDividerLine;
      View ivLabelTextDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTextDividerLine == null) {
        break missingId;
      }

      // If the divider exists but the switch does not, the block exits with id equal to
      // R.id.sbLabelText and the title is never searched.
      id = R.id.sbLabelText;
      SwitchButton sbLabelText = ViewBindings.findChildViewById(rootView, id);
      if (sbLabelText == null) {
        break missingId;
      }

      id = R.id.tvLabelTextTitle;
      TextView tvLabelTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextTitle == null) {
        break missingId;
      }

      return new LayoutLabelTextSwitchBtnBinding((ConstraintLayout) rootView, ivLabelTextContainer,
          ivLabelTextDividerLine, sbLabelText, tvLabelTextTitle);
    }
    // The int id is turned into its package:id/entry name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
