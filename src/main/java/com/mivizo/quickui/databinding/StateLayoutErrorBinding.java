/*
 * Binds the state_layout_error layout: a ConstraintLayout root holding a Guideline, an image, a
 * description TextView and a TextView used as a button. Both inflate overloads produce a tree and
 * hand it to bind. bind finds the four children in order and builds the binding, or stops at the
 * first id it cannot find and throws a NullPointerException naming that id.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class StateLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Invisible ConstraintLayout helper that sibling views are constrained against; it is exposed so
   * its position can be changed in code.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final TextView viewErrorBtn;

  @NonNull
  public final ImageView viewErrorImage;

  @NonNull
  public final TextView viewErrorTextDesc;

  private StateLayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMiddle, @NonNull TextView viewErrorBtn,
      @NonNull ImageView viewErrorImage, @NonNull TextView viewErrorTextDesc) {
    this.rootView = rootView;
    this.guidelineMiddle = guidelineMiddle;
    this.viewErrorBtn = viewErrorBtn;
    this.viewErrorImage = viewErrorImage;
    this.viewErrorTextDesc = viewErrorTextDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's own layout attributes have no parent from which to form
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent is used only for LayoutParams, and the addView
    // below attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.state_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run guideline, button, image, then text. Because id is set before each search, a
    // failure at viewErrorTextDesc, for example, reports R.id.viewErrorTextDesc even though the
    // first three views were found.
    missingId: {
      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.viewErrorBtn;
      TextView viewErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorBtn == null) {
        break missingId;
      }

      id = R.id.viewErrorImage;
      ImageView viewErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorImage == null) {
        break missingId;
      }

      id = R.id.viewErrorTextDesc;
      TextView viewErrorTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorTextDesc == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new StateLayoutErrorBinding((ConstraintLayout) rootView, guidelineMiddle, viewErrorBtn,
          viewErrorImage, viewErrorTextDesc);
    }
    // Only a break from the block above reaches this point; the int id is turned into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
