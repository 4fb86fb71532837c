/*
 * Wraps the view_preference_recyclerview layout, whose top view is itself the RecyclerView:
 * inflate builds it and bind casts it without any child lookups, so getRoot and recyclerview
 * return the same object.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivizo.quickui.R;

public final class ViewPreferenceRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private ViewPreferenceRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // through addView when requested.
    View root = inflater.inflate(R.layout.view_preference_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceRecyclerviewBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently in Java, so without this check a null view would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerview = (RecyclerView) rootView;

    return new ViewPreferenceRecyclerviewBinding((RecyclerView) rootView, recyclerview);
  }
}
