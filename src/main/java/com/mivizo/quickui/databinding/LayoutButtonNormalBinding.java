/*
 * Binds the layout_button_normal resource, a ConstraintLayout root that holds an AppCompatButton
 * and a loading ImageView, to typed fields. Both inflate overloads end in bind, which looks up
 * each child by ID and throws if either is absent.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class LayoutButtonNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNormalView;

  @NonNull
  public final ImageView ivLoading;

  private LayoutButtonNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNormalView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.btnNormalView = btnNormalView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attachment happens below, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_button_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonNormalBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips construction and reaches the throw with id set to
    // the view that was not found.
    missingId: {
      id = R.id.btnNormalView;
      AppCompatButton btnNormalView = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalView == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException.
      return new LayoutButtonNormalBinding((ConstraintLayout) rootView, btnNormalView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
