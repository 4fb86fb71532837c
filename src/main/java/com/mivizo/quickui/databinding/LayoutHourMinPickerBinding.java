/*
 * Binds the layout_hour_min_picker resource, a ConstraintLayout root holding two NumberPickers and
 * two TextViews, and exposes them as typed fields. Callers get an instance from inflate or bind,
 * and bind checks that all four children exist before building it.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class LayoutHourMinPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourMinPickerDivider;

  @NonNull
  public final NumberPicker hourMinPickerHour;

  @NonNull
  public final TextView hourMinPickerLabel;

  @NonNull
  public final NumberPicker hourMinPickerMin;

  private LayoutHourMinPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourMinPickerDivider, @NonNull NumberPicker hourMinPickerHour,
      @NonNull TextView hourMinPickerLabel, @NonNull NumberPicker hourMinPickerMin) {
    this.rootView = rootView;
    this.hourMinPickerDivider = hourMinPickerDivider;
    this.hourMinPickerHour = hourMinPickerHour;
    this.hourMinPickerLabel = hourMinPickerLabel;
    this.hourMinPickerMin = hourMinPickerMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourMinPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourMinPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so when it is true parent must be
    // non-null. When it is false, a non-null parent still lets the inflater create matching layout
    // params.
    View root = inflater.inflate(R.layout.layout_hour_min_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHourMinPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go divider, hour, label, then min, and id tracks the current one. A missing
    // hourMinPickerLabel reports that name even though the divider and hour were found.
    missingId: {
      id = R.id.hourMinPickerDivider;
      TextView hourMinPickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourMinPickerDivider == null) {
        break missingId;
      }

      id = R.id.hourMinPickerHour;
      NumberPicker hourMinPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (hourMinPickerHour == null) {
        break missingId;
      }

      id = R.id.hourMinPickerLabel;
      TextView hourMinPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourMinPickerLabel == null) {
        break missingId;
      }

      id = R.id.hourMinPickerMin;
      NumberPicker hourMinPickerMin = ViewBindings.findChildViewById(rootView, id);
      if (hourMinPickerMin == null) {
        break missingId;
      }

      // Every field is non-null at this point; casting the root to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new LayoutHourMinPickerBinding((ConstraintLayout) rootView, hourMinPickerDivider,
          hourMinPickerHour, hourMinPickerLabel, hourMinPickerMin);
    }
    // The message carries the full resource name of the first missing view, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
