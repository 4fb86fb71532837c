/*
 * Binds a layout whose root is itself a PreferenceBar, so rootView and pbBar are the same object.
 * There are no child lookups: bind only checks for null and casts the root.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivizo.quickui.R;
import com.mivizo.quickui.preference.PreferenceBar;

public final class LayoutPreferenceBarBinding implements ViewBinding {
  @NonNull
  private final PreferenceBar rootView;

  @NonNull
  public final PreferenceBar pbBar;

  private LayoutPreferenceBarBinding(@NonNull PreferenceBar rootView, @NonNull PreferenceBar pbBar) {
    this.rootView = rootView;
    this.pbBar = pbBar;
  }

  @Override
  @NonNull
  public PreferenceBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the PreferenceBar root, not parent; a true flag with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_preference_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceBarBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at runtime, so an explicit check is made;
    // it reports the argument name rather than a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PreferenceBar throws ClassCastException here.
    PreferenceBar pbBar = (PreferenceBar) rootView;

    return new LayoutPreferenceBarBinding((PreferenceBar) rootView, pbBar);
  }
}
