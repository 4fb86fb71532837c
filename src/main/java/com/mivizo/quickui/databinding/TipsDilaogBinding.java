/*
 * Binds the tips_dilaog layout. Its ConstraintLayout root holds an AppCompatButton, a LinearLayout
 * button panel, a header image, a small image, a content text, and negative and positive
 * TextViews. inflate builds the tree and calls bind, which looks up seven children by id in a
 * fixed order. The root is exposed both through getRoot and the parent field. The first child that
 * is not found stops the lookups, and its resource name goes into a NullPointerException.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class TipsDilaogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgTextLeft;

  /**
   * Not a child view: it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNegative;

  @NonNull
  public final TextView txtPositive;

  private TipsDilaogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAction,
      @NonNull LinearLayout buttonPanel, @NonNull ImageView imgHeader,
      @NonNull ImageView imgTextLeft, @NonNull ConstraintLayout parent,
      @NonNull TextView txtContent, @NonNull TextView txtNegative, @NonNull TextView txtPositive) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.buttonPanel = buttonPanel;
    this.imgHeader = imgHeader;
    this.imgTextLeft = imgTextLeft;
    this.parent = parent;
    this.txtContent = txtContent;
    this.txtNegative = txtNegative;
    this.txtPositive = txtPositive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout attributes have no parent from which to
    // form LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; parent only contributes LayoutParams. The addView
    // below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.tips_dilaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsDilaogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, with btn_action and buttonPanel present but
    // img_header absent, the break leaves id at R.id.img_header and the remaining four lookups
    // never run.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_text_left;
      ImageView imgTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLeft == null) {
        break missingId;
      }

      // parent is the root cast, not a lookup, so id is not updated and a failure report can never
      // name it.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_negative;
      TextView txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        break missingId;
      }

      id = R.id.txt_positive;
      TextView txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        break missingId;
      }

      // rootView is cast again, so the private root field and parent refer to one
      // ConstraintLayout. A root of another type would already have thrown ClassCastException at
      // the cast above.
      return new TipsDilaogBinding((ConstraintLayout) rootView, btnAction, buttonPanel, imgHeader,
          imgTextLeft, parent, txtContent, txtNegative, txtPositive);
    }
    // Only a break reaches this point; the stored id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
