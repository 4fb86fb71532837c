/*
 * Binds the rv_awesome_item layout: a ConstraintLayout root that holds a title TextView and a
 * plain View. inflate builds the tree and passes it to bind, which looks up the two children by
 * id. If either is absent, bind throws a NullPointerException that names the first id not found.
 * The root is exposed twice, through getRoot and through viewRoot.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class RvAwesomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewDateCateTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout viewRoot;

  private RvAwesomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewDateCateTitle, @NonNull View viewLine,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.viewDateCateTitle = viewDateCateTitle;
    this.viewLine = viewLine;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAwesomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_width and layout_height get no parent from
    // which to build LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAwesomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, and parent only supplies LayoutParams. The
    // addView below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_awesome_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAwesomeItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the throw after the block reports exactly the id that
    // was not found.
    missingId: {
      id = R.id.viewDateCateTitle;
      TextView viewDateCateTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDateCateTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // viewRoot needs no lookup because it is the root view itself; viewRoot and getRoot() return
      // the same object.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new RvAwesomeItemBinding((ConstraintLayout) rootView, viewDateCateTitle, viewLine,
          viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
