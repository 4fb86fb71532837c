/*
 * Wraps the view_super_toolbar layout: inflate builds the tree and bind finds imgReturn, imgRight,
 * txtTitle, viewLine and a FrameLayout with ID root below the top LinearLayout. Unlike the
 * preference bindings, root here is a separate child container rather than the top view, and
 * getRoot returns the LinearLayout. Any missing child makes bind throw instead of returning.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class ViewSuperToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so whatever widget class carries this ID in the layout is accepted.
   */
  @NonNull
  public final View viewLine;

  private ViewSuperToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgReturn,
      @NonNull ImageView imgRight, @NonNull FrameLayout root, @NonNull TextView txtTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.imgRight = imgRight;
    this.root = root;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_super_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched for, so a break exits with the missing child's ID; the checks
    // stop at the first missing view.
    missingId: {
      id = R.id.imgReturn;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all five lookups succeed, so a missing child is
      // reported before a wrong root type, which fails here with ClassCastException.
      return new ViewSuperToolbarBinding((LinearLayout) rootView, imgReturn, imgRight, root,
          txtTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
