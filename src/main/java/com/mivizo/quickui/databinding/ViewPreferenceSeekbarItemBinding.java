/*
 * Wraps the view_preference_seekbar_item layout: inflate builds the tree and bind fetches seekBar,
 * textTitle, tvDegree, tvUnit and viewImage by ID into final fields. The top LinearLayout itself
 * serves as both rootView and root, so no lookup is made for it. bind either returns a fully
 * populated binding or throws, naming the first required child it could not find.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class ViewPreferenceSeekbarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ImageView viewImage;

  private ViewPreferenceSeekbarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull SeekBar seekBar, @NonNull TextView textTitle,
      @NonNull TextView tvDegree, @NonNull TextView tvUnit, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.root = root;
    this.seekBar = seekBar;
    this.textTitle = textTitle;
    this.tvDegree = tvDegree;
    this.tvUnit = tvUnit;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceSeekbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceSeekbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching later keeps parent-derived layout params while leaving the
    // attaching itself to the attachToParent flag.
    View root = inflater.inflate(R.layout.view_preference_seekbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceSeekbarItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break carries the ID of the missing child;
    // seek_bar is searched first, so if it is missing along with others, only seek_bar is
    // reported.
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails here with
      // ClassCastException before any child is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.viewImage;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new ViewPreferenceSeekbarItemBinding((LinearLayout) rootView, root, seekBar, textTitle,
          tvDegree, tvUnit, viewImage);
    }
    // getResourceName yields the readable entry name that the exception message shows in place of
    // the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
