/*
 * Binds the select_dilaog layout. Its ConstraintLayout root holds a header image, a close image, a
 * title, a RecyclerView, an inner ConstraintLayout and an included bottom button panel. bind looks
 * up the children by id in a fixed order and wraps the included panel in its own
 * LayoutIosStyleBottomButtonBinding. It then passes everything to the private constructor. A child
 * that is not found ends the lookups and throws a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class SelectDilaogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included panel; that panel's own views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutIosStyleBottomButtonBinding buttonPanelInclude;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The root ConstraintLayout itself, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTitle;

  private SelectDilaogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIosStyleBottomButtonBinding buttonPanelInclude, @NonNull ImageView imgClose,
      @NonNull ImageView imgHeader, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.buttonPanelInclude = buttonPanelInclude;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.mainLayout = mainLayout;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter named parent is the container argument and is unrelated to the parent field.
    // It only supplies layout params; the addView below does the attaching, when requested.
    View root = inflater.inflate(R.layout.select_dilaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDilaogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPanel_include;
      View buttonPanelInclude = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelInclude == null) {
        break missingId;
      }
      // The included view is found by its include id and then passed to
      // LayoutIosStyleBottomButtonBinding.bind. If a later lookup in this method fails, this
      // nested binding is discarded along with everything else.
      LayoutIosStyleBottomButtonBinding binding_buttonPanelInclude = LayoutIosStyleBottomButtonBinding.bind(buttonPanelInclude);

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // parent gets no lookup and no id update because it is the root cast to ConstraintLayout, so
      // the error message can never name it.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so the private root field and parent hold one
      // ConstraintLayout. A root of another type throws ClassCastException before this point.
      return new SelectDilaogBinding((ConstraintLayout) rootView, binding_buttonPanelInclude,
          imgClose, imgHeader, mainLayout, parent, recyclerView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
