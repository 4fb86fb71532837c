/*
 * Binds a layout whose root is a single PreferenceView, exposing it as both rootView and
 * viewPreference, which are the same object. inflate creates the view, attaches it on request and
 * calls bind, which only checks for null and casts.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivizo.quickui.R;
import com.mivizo.quickui.preference.PreferenceView;

public final class LayoutPreferenceviewBinding implements ViewBinding {
  @NonNull
  private final PreferenceView rootView;

  @NonNull
  public final PreferenceView viewPreference;

  private LayoutPreferenceviewBinding(@NonNull PreferenceView rootView,
      @NonNull PreferenceView viewPreference) {
    this.rootView = rootView;
    this.viewPreference = viewPreference;
  }

  @Override
  @NonNull
  public PreferenceView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the PreferenceView root, not parent; a true flag
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_preferenceview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceviewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null view is rejected here with the argument name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    PreferenceView viewPreference = (PreferenceView) rootView;

    return new LayoutPreferenceviewBinding((PreferenceView) rootView, viewPreference);
  }
}
