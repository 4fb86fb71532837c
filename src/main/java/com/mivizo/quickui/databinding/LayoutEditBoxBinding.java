/*
 * Binds the layout_edit_box resource, a LinearLayout root with a ConstraintLayout edit area, an
 * AppCompatEditText, four ImageViews, a right-hand button group, a status ImageView and several
 * TextViews. inflate creates the view tree and delegates to bind. bind resolves all eleven
 * children by ID in a fixed order and builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class LayoutEditBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout editRoot;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgVisible;

  @NonNull
  public final LinearLayout rightBtnGroup;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as ImageView, matching how bind looks up txt_title_status.
   */
  @NonNull
  public final ImageView txtTitleStatus;

  private LayoutEditBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout editRoot, @NonNull AppCompatEditText editText,
      @NonNull ImageView imgArrowDown, @NonNull ImageView imgClear, @NonNull ImageView imgLeft,
      @NonNull ImageView imgVisible, @NonNull LinearLayout rightBtnGroup,
      @NonNull TextView rightText, @NonNull TextView txtTips, @NonNull TextView txtTitle,
      @NonNull ImageView txtTitleStatus) {
    this.rootView = rootView;
    this.editRoot = editRoot;
    this.editText = editText;
    this.imgArrowDown = imgArrowDown;
    this.imgClear = imgClear;
    this.imgLeft = imgLeft;
    this.imgVisible = imgVisible;
    this.rightBtnGroup = rightBtnGroup;
    this.rightText = rightText;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
    this.txtTitleStatus = txtTitleStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a given parent only shapes the layout
    // params. addView below attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_edit_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit_root, edit_text, img_arrow_down, img_clear and onward, and id is
    // overwritten before each search. If img_clear is absent, the break leaves id equal to
    // R.id.img_clear, and only that view is named even when later views are also missing.
    missingId: {
      id = R.id.edit_root;
      ConstraintLayout editRoot = ViewBindings.findChildViewById(rootView, id);
      if (editRoot == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_visible;
      ImageView imgVisible = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible == null) {
        break missingId;
      }

      id = R.id.right_btn_group;
      LinearLayout rightBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnGroup == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_status;
      ImageView txtTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new LayoutEditBoxBinding((LinearLayout) rootView, editRoot, editText, imgArrowDown,
          imgClear, imgLeft, imgVisible, rightBtnGroup, rightText, txtTips, txtTitle,
          txtTitleStatus);
    }
    // Converts the failing integer ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
