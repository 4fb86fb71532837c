/*
 * Binds the view_preference_category layout, whose root is itself a TextView with no children to
 * look up. inflate creates that view and calls bind. bind only checks for null and casts, so the
 * root and viewTextCategory refer to the same TextView.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivizo.quickui.R;

public final class ViewPreferenceCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; no child search is made to obtain it.
   */
  @NonNull
  public final TextView viewTextCategory;

  private ViewPreferenceCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView viewTextCategory) {
    this.rootView = rootView;
    this.viewTextCategory = viewTextCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView root gets no LayoutParams from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The addView below runs when attachToParent is true,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_preference_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceCategoryBinding bind(@NonNull View rootView) {
    // There is no id lookup, so this explicit null test is the only check. A non-null root that is
    // not a TextView fails instead with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView viewTextCategory = (TextView) rootView;

    return new ViewPreferenceCategoryBinding((TextView) rootView, viewTextCategory);
  }
}
