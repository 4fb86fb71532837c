/*
 * Binds the views of a second native-ad layout whose ids carry the yr_normal_native_ad_ prefix,
 * exposing its nine asset views as typed fields. inflate builds the view tree and hands the root
 * to bind. bind resolves each child by id, stopping at the first one that is absent, and only then
 * constructs the binding around a root cast to NativeAdView. Field names follow the layout ids, so
 * renaming an id in the XML changes both the constant used in bind and the field callers use.
 */
package com.braderix.yradmob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braderix.yradmob.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of R.layout.layout_yr_normal_native_ad, whose root is the NativeAdView that
 * YRNormalNativeAdView registers each asset view on.
 */
public final class LayoutYrNormalNativeAdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a NativeAdView, so callers can register assets on it
   * without casting.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView yrNormalNativeAdAdvertiser;

  @NonNull
  public final ImageView yrNormalNativeAdAppIcon;

  @NonNull
  public final TextView yrNormalNativeAdBody;

  @NonNull
  public final Button yrNormalNativeAdCallToAction;

  @NonNull
  public final TextView yrNormalNativeAdHeadline;

  @NonNull
  public final MediaView yrNormalNativeAdMedia;

  @NonNull
  public final TextView yrNormalNativeAdPrice;

  @NonNull
  public final RatingBar yrNormalNativeAdStars;

  @NonNull
  public final TextView yrNormalNativeAdStore;

  /**
   * Reachable only through bind, which guarantees every argument is non-null before construction.
   */
  private LayoutYrNormalNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView yrNormalNativeAdAdvertiser,
      @NonNull ImageView yrNormalNativeAdAppIcon,
      @NonNull TextView yrNormalNativeAdBody,
      @NonNull Button yrNormalNativeAdCallToAction,
      @NonNull TextView yrNormalNativeAdHeadline,
      @NonNull MediaView yrNormalNativeAdMedia,
      @NonNull TextView yrNormalNativeAdPrice,
      @NonNull RatingBar yrNormalNativeAdStars,
      @NonNull TextView yrNormalNativeAdStore) {
    this.rootView = rootView;
    this.yrNormalNativeAdAdvertiser = yrNormalNativeAdAdvertiser;
    this.yrNormalNativeAdAppIcon = yrNormalNativeAdAppIcon;
    this.yrNormalNativeAdBody = yrNormalNativeAdBody;
    this.yrNormalNativeAdCallToAction = yrNormalNativeAdCallToAction;
    this.yrNormalNativeAdHeadline = yrNormalNativeAdHeadline;
    this.yrNormalNativeAdMedia = yrNormalNativeAdMedia;
    this.yrNormalNativeAdPrice = yrNormalNativeAdPrice;
    this.yrNormalNativeAdStars = yrNormalNativeAdStars;
    this.yrNormalNativeAdStore = yrNormalNativeAdStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYrNormalNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root keeps no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYrNormalNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Inflating with
    // attach true would return parent, which bind cannot read as a NativeAdView.
    View root = inflater.inflate(R.layout.layout_yr_normal_native_ad, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, despite the @Nullable mark on the
      // parameter.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYrNormalNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it holds the id that failed
    // and the code below can name it.
    missingId: {
      id = R.id.yr_normal_native_ad_advertiser;
      // The lookup order decides which id the exception reports when several are absent: the
      // advertiser first, the store last.
      TextView yrNormalNativeAdAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdAdvertiser == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_app_icon;
      ImageView yrNormalNativeAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdAppIcon == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_body;
      TextView yrNormalNativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdBody == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_call_to_action;
      Button yrNormalNativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_headline;
      TextView yrNormalNativeAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdHeadline == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_media;
      MediaView yrNormalNativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdMedia == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_price;
      TextView yrNormalNativeAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdPrice == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_stars;
      RatingBar yrNormalNativeAdStars = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdStars == null) {
        break missingId;
      }

      id = R.id.yr_normal_native_ad_store;
      TextView yrNormalNativeAdStore = ViewBindings.findChildViewById(rootView, id);
      if (yrNormalNativeAdStore == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root of another type still fails here with
      // ClassCastException.
      return new LayoutYrNormalNativeAdBinding((NativeAdView) rootView, yrNormalNativeAdAdvertiser, yrNormalNativeAdAppIcon, yrNormalNativeAdBody, yrNormalNativeAdCallToAction, yrNormalNativeAdHeadline, yrNormalNativeAdMedia, yrNormalNativeAdPrice, yrNormalNativeAdStars, yrNormalNativeAdStore);
    }
    // Turns the numeric id back into its resource name, e.g.
    // "com.braderix.yradmob:id/yr_normal_native_ad_stars", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
