/*
 * Binds the state_layout_loading layout, whose LinearLayout root holds a single Lottie animation
 * view. inflate builds the tree and calls bind, which finds that one child by id. If the child is
 * absent, bind throws a NullPointerException naming it; otherwise the root and the animation view
 * are kept in final fields.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivizo.quickui.R;

public final class StateLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; starting or stopping the animation is left to
   * the code that holds this binding.
   */
  @NonNull
  public final LottieAnimationView loadingAnimationView;

  private StateLayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingAnimationView) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, the addView below
    // runs and parent must be non-null.
    View root = inflater.inflate(R.layout.state_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.loadingAnimationView when the throw below is
    // reached.
    missingId: {
      id = R.id.loadingAnimationView;
      LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new StateLayoutLoadingBinding((LinearLayout) rootView, loadingAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
