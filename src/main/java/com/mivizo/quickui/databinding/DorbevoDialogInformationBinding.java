/*
 * Wraps the information dialog layout so callers get its RelativeLayout root, OK button and two
 * text views as typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each child by id and hands them to the private constructor. A caller can either
 * inflate a fresh tree or bind a tree that was inflated elsewhere.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;
import com.mivizo.quickui.button.DorbevoButton;

/**
 * Holds the views of R.layout.dorbevo_dialog_information; each field is set once in bind and is
 * never null.
 */
public final class DorbevoDialogInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DorbevoButton btnOk;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DorbevoDialogInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull DorbevoButton btnOk, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was passed to bind, so putting it into a window or dialog
    // shows the bound children.
    return rootView;
  }

  @NonNull
  public static DorbevoDialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's LayoutParams,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorbevoDialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater only borrows parent for the root's layout params and
    // never attaches. Attaching happens below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dorbevo_dialog_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorbevoDialogInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so after a break, id names the first view that was
    // not found. For example, if btnOk is found but tvMessage is not, the exception names
    // R.id.tvMessage and tvTitle is never searched.
    missingId: {
      id = R.id.btnOk;
      DorbevoButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DorbevoDialogInformationBinding((RelativeLayout) rootView, btnOk, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
