/*
 * Binds a layout whose root is a PreferenceCategory, exposing it both through getRoot() and
 * through viewCategory, which point to the same object. bind does no child lookups, so the
 * missing-view error path found in the label-row bindings does not apply here.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivizo.quickui.R;
import com.mivizo.quickui.preference.PreferenceCategory;

public final class LayoutPreferenceCategoryBinding implements ViewBinding {
  @NonNull
  private final PreferenceCategory rootView;

  @NonNull
  public final PreferenceCategory viewCategory;

  private LayoutPreferenceCategoryBinding(@NonNull PreferenceCategory rootView,
      @NonNull PreferenceCategory viewCategory) {
    this.rootView = rootView;
    this.viewCategory = viewCategory;
  }

  @Override
  @NonNull
  public PreferenceCategory getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the category gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the category root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_preference_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceCategoryBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because @NonNull is not checked at runtime; the message names
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException at this cast.
    PreferenceCategory viewCategory = (PreferenceCategory) rootView;

    return new LayoutPreferenceCategoryBinding((PreferenceCategory) rootView, viewCategory);
  }
}
