/*
 * Binds the layout_ios_style_bottom_button resource, a LinearLayout root holding positive and
 * negative TextViews and two line views. The root doubles as buttonPanel, so bind looks up only
 * four children by ID. Both inflate overloads end in bind, which returns a complete binding or
 * throws.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class LayoutIosStyleBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView rather than to a separate child.
   */
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final View line2Middle;

  @NonNull
  public final View lineMiddle;

  @NonNull
  public final TextView txtNegative;

  @NonNull
  public final TextView txtPositive;

  private LayoutIosStyleBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull View line2Middle, @NonNull View lineMiddle,
      @NonNull TextView txtNegative, @NonNull TextView txtPositive) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.line2Middle = line2Middle;
    this.lineMiddle = lineMiddle;
    this.txtNegative = txtNegative;
    this.txtPositive = txtPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIosStyleBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIosStyleBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_ios_style_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIosStyleBottomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without an ID lookup, so it can never reach the missing-view path; a
      // root that is not a LinearLayout throws ClassCastException here first.
      LinearLayout buttonPanel = (LinearLayout) rootView;

      // From here on, id records each lookup in turn, so a break leaves it naming the first child
      // that was not found.
      id = R.id.line2Middle;
      View line2Middle = ViewBindings.findChildViewById(rootView, id);
      if (line2Middle == null) {
        break missingId;
      }

      id = R.id.lineMiddle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.txt_negative;
      TextView txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        break missingId;
      }

      id = R.id.txt_positive;
      TextView txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        break missingId;
      }

      return new LayoutIosStyleBottomButtonBinding((LinearLayout) rootView, buttonPanel,
          line2Middle, lineMiddle, txtNegative, txtPositive);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
