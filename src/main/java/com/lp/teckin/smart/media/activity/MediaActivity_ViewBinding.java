/*
 * Connects a MediaActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, casts it into the matching activity field, and gives six of them debounced
 * click listeners that all forward to the activity's onViewClick. Those six views are also kept in
 * this object's own fields so unbind can detach their listeners later. Binding must happen before
 * unbind, and unbind can run only once; a second call throws.
 */
package com.lp.teckin.smart.media.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.TagLabelView;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  /**
   * Holds the bound view so unbind can clear its click listener; the five similar fields below
   * serve the same purpose.
   */
  private View view7f0a056f;

  private View view7f0a0a9a;

  private View view7f0a0a99;

  private View view7f0a0578;

  private View view7f0a057b;

  private View view7f0a012d;

  public MediaActivity_ViewBinding(MediaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source tree, and the description
    // string goes into that error message; castView then checks the view against the expected
    // class.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlvMediaVideo, "field 'tlvMediaVideo' and method 'onViewClick'");
    target.tlvMediaVideo = Utils.castView(view, R.id.tlvMediaVideo, "field 'tlvMediaVideo'", TagLabelView.class);
    view7f0a0a9a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlvMediaImage, "field 'tlvMediaImage' and method 'onViewClick'");
    target.tlvMediaImage = Utils.castView(view, R.id.tlvMediaImage, "field 'tlvMediaImage'", TagLabelView.class);
    view7f0a0a99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMediaCancel, "field 'ivMediaCancel' and method 'onViewClick'");
    target.ivMediaCancel = Utils.castView(view, R.id.ivMediaCancel, "field 'ivMediaCancel'", ImageView.class);
    view7f0a0578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tvTitle gets no listener, so it is found and cast in one step and no reference is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMediaSelect, "field 'ivMediaSelect' and method 'onViewClick'");
    target.ivMediaSelect = Utils.castView(view, R.id.ivMediaSelect, "field 'ivMediaSelect'", ImageView.class);
    view7f0a057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMediaDelete, "field 'btnMediaDelete' and method 'onViewClick'");
    target.btnMediaDelete = Utils.castView(view, R.id.btnMediaDelete, "field 'btnMediaDelete'", ImageButton.class);
    view7f0a012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // rcvMedias, like tvTitle, is bound without a click handler.
    target.rcvMedias = Utils.findRequiredViewAsType(source, R.id.rcvMedias, "field 'rcvMedias'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaActivity target = this.target;
    // The null check detects a repeated unbind. target is cleared first, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to views from this layout.
    target.ivLeft = null;
    target.tlvMediaVideo = null;
    target.tlvMediaImage = null;
    target.ivMediaCancel = null;
    target.tvTitle = null;
    target.ivMediaSelect = null;
    target.btnMediaDelete = null;
    target.rcvMedias = null;

    // Each anonymous listener captures the activity as target, so it is removed from its view
    // before the reference is dropped.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
    view7f0a0a9a.setOnClickListener(null);
    view7f0a0a9a = null;
    view7f0a0a99.setOnClickListener(null);
    view7f0a0a99 = null;
    view7f0a0578.setOnClickListener(null);
    view7f0a0578 = null;
    view7f0a057b.setOnClickListener(null);
    view7f0a057b = null;
    view7f0a012d.setOnClickListener(null);
    view7f0a012d = null;
  }
}
