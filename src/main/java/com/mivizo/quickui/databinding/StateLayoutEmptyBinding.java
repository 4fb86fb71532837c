/*
 * Binds the state_layout_empty layout: a ConstraintLayout root with a Guideline, an image, a
 * description text and a TextView used as a button. inflate creates the tree and defers to bind.
 * bind resolves the four children in declaration order and passes them to the private constructor.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id it could
 * not find.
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

public final class StateLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions sibling views and draws nothing itself; holding it
   * lets code move the layout's dividing line at run time.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final TextView viewEmptyBtn;

  @NonNull
  public final ImageView viewEmptyImage;

  @NonNull
  public final TextView viewEmptyTextDesc;

  private StateLayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMiddle, @NonNull TextView viewEmptyBtn,
      @NonNull ImageView viewEmptyImage, @NonNull TextView viewEmptyTextDesc) {
    this.rootView = rootView;
    this.guidelineMiddle = guidelineMiddle;
    this.viewEmptyBtn = viewEmptyBtn;
    this.viewEmptyImage = viewEmptyImage;
    this.viewEmptyTextDesc = viewEmptyTextDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation has no container from which to build the root's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. When attachToParent is true, the addView below
    // attaches instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.state_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the failing lookup. For example,
    // if viewEmptyImage is absent, the guideline and button have already been found, and the
    // exception names R.id.viewEmptyImage.
    missingId: {
      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.viewEmptyBtn;
      TextView viewEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBtn == null) {
        break missingId;
      }

      id = R.id.viewEmptyImage;
      ImageView viewEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyImage == null) {
        break missingId;
      }

      id = R.id.viewEmptyTextDesc;
      TextView viewEmptyTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTextDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException instead of NullPointerException.
      return new StateLayoutEmptyBinding((ConstraintLayout) rootView, guidelineMiddle, viewEmptyBtn,
          viewEmptyImage, viewEmptyTextDesc);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
