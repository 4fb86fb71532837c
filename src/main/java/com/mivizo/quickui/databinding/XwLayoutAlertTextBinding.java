/*
 * Wraps the xw_layout_alert_text layout, a LinearLayout holding a single required TextView with ID
 * tvAlertContent: inflate builds the tree, bind finds that text view, and getRoot hands back the
 * LinearLayout.
 */
package com.mivizo.quickui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivizo.quickui.R;

public final class XwLayoutAlertTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlertContent;

  private XwLayoutAlertTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlertContent) {
    this.rootView = rootView;
    this.tvAlertContent = tvAlertContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwLayoutAlertTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwLayoutAlertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView call guarded
    // by attachToParent.
    View root = inflater.inflate(R.layout.xw_layout_alert_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwLayoutAlertTextBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, id always names tvAlertContent when the break is taken, so the
    // exception always reports that view.
    missingId: {
      id = R.id.tvAlertContent;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a missing text view is reported before a wrong
      // root type.
      return new XwLayoutAlertTextBinding((LinearLayout) rootView, tvAlertContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
